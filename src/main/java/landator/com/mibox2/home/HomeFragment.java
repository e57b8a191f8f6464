/*
 * Home screen menu: inflates ten buttons and sends each click to a HomeScreenButtonListener as one
 * of the interface's integer codes, keeping the chapter 2 to 5 buttons behind a purchase flag. One
 * shared instance is kept statically. getInstance replaces its listener on every call,
 * onCreateView falls back to the host activity cast to MainActivity when none is set, and
 * onDestroyView clears both the views and the listener. The purchase flag is read on each click,
 * but the button images only change in onCreateView, so setHasPurchased must run before the view
 * is built for the images to match.
 */
package landator.com.mibox2.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import landator.com.mibox2.MainActivity;
import landator.com.mibox2.R;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private static HomeFragment homeFragment;


    /**
     * These are assigned in onCreateView and set back to null in onDestroyView, so they are only
     * usable while a view exists.
     */
    Button bt_about_guide, bt_chap1,
            bt_chap2,
            bt_chap3,
            bt_chap4,
            bt_chap5,
            bt_chap6,bt_feedback,
            bt_copyright,bt_rateus;

    HomeScreenButtonListener homeScreenButtonListener=null;
    /**
     * Defaults to false, so chapters 2 to 5 stay gated until setHasPurchased(true) is called;
     * chapters 1 and 6 always open.
     */
    boolean hasPurchased=false;
    /**
     * Single shared instance. Each call hands it the listener of the activity that shows it.
     */
    public static HomeFragment getInstance(HomeScreenButtonListener homeScreenButtonListener){
        if(homeFragment ==null){
            homeFragment =new HomeFragment();
        }
        homeFragment.homeScreenButtonListener=homeScreenButtonListener;
        return homeFragment;
    }

    /**
     * Takes effect on the next click straight away. The button images are only updated during
     * onCreateView, so a view that already exists keeps its current images.
     */
    public void setHasPurchased(boolean hasPurchased){
        this.hasPurchased=hasPurchased;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Runs every time the view is created, so coming back to the home screen sets the title
        // back to the app name.
        getActivity().setTitle(R.string.app_name);
        View view=  inflater.inflate(R.layout.fragment_home, container, false);

        bt_about_guide = view.findViewById(R.id.bt_about_guide);
        bt_about_guide.setOnClickListener(this);

        bt_chap1 = view.findViewById(R.id.bt_chap1);
        bt_chap1.setOnClickListener(this);

        bt_chap2 = view.findViewById(R.id.bt_chap2);
        bt_chap2.setOnClickListener(this);

        bt_chap3 = view.findViewById(R.id.bt_chap3);
        bt_chap3.setOnClickListener(this);

        bt_chap4 = view.findViewById(R.id.bt_chap4);
        bt_chap4.setOnClickListener(this);

        bt_chap5 = view.findViewById(R.id.bt_chap5);
        bt_chap5.setOnClickListener(this);

        bt_chap6 = view.findViewById(R.id.bt_chap6);
        bt_chap6.setOnClickListener(this);

        bt_rateus = view.findViewById(R.id.bt_rateus);
        bt_rateus.setOnClickListener(this);

        bt_feedback = view.findViewById(R.id.bt_feedback);
        bt_feedback.setOnClickListener(this);

        bt_copyright = view.findViewById(R.id.bt_copyrights);
        bt_copyright.setOnClickListener(this);

        // Must come after all buttons are looked up, because removeLockImageFromButtons uses four
        // of them.
        if(hasPurchased)
            removeLockImageFromButtons();
        // Restores the listener after onDestroyView cleared it. The cast throws ClassCastException
        // if the host activity is not a MainActivity.
        if(homeScreenButtonListener ==null)
            homeScreenButtonListener=(MainActivity)getActivity();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared instance outlives its view and activity: let go of the buttons and of the
        // listener, which getInstance or onCreateView hands it again.
        bt_about_guide = bt_chap1 = bt_chap2 = bt_chap3 = bt_chap4 = bt_chap5 = bt_chap6 = bt_feedback
                = bt_copyright = bt_rateus = null;
        homeScreenButtonListener = null;
    }

    @Override
    public void onClick(View view) {
        int buttonId=view.getId();
        // While hasPurchased is false, a click on bt_chap3 only calls purchase() and opens
        // nothing; a click on bt_chap6 falls through to the switch and sends CHAPTER6.
        if (!hasPurchased&& (buttonId == R.id.bt_chap2
                || buttonId == R.id.bt_chap3
                || buttonId == R.id.bt_chap4
                || buttonId == R.id.bt_chap5
                )) {
            homeScreenButtonListener.purchase();

        } else {
            // A click on any id without a case here is ignored.
            switch (buttonId) {
                case R.id.bt_about_guide:
                    homeScreenButtonListener.onHomeScreenButtonClick(HomeScreenButtonListener.ABOUT_GUIDE);
                    break;
                case R.id.bt_chap1:
                    homeScreenButtonListener.onHomeScreenButtonClick(HomeScreenButtonListener.CHAPTER1);
                    break;
                case R.id.bt_chap2:
                    homeScreenButtonListener.onHomeScreenButtonClick(HomeScreenButtonListener.CHAPTER2);
                    break;
                case R.id.bt_chap3:
                    homeScreenButtonListener.onHomeScreenButtonClick(HomeScreenButtonListener.CHAPTER3);
                    break;
                case R.id.bt_chap4:
                    homeScreenButtonListener.onHomeScreenButtonClick(HomeScreenButtonListener.CHAPTER4);
                    break;
                case R.id.bt_chap5:
                    homeScreenButtonListener.onHomeScreenButtonClick(HomeScreenButtonListener.CHAPTER5);
                    break;
                case R.id.bt_chap6:
                    homeScreenButtonListener.onHomeScreenButtonClick(HomeScreenButtonListener.CHAPTER6);
                    break;
                case R.id.bt_feedback:
                    homeScreenButtonListener.onHomeScreenButtonClick(HomeScreenButtonListener.FEEDBACK_EMAIL);
                    break;
                case R.id.bt_copyrights:
                    homeScreenButtonListener.onHomeScreenButtonClick(HomeScreenButtonListener.COPYRIGHT);
                    break;
                case R.id.bt_rateus:
                    homeScreenButtonListener.onHomeScreenButtonClick(HomeScreenButtonListener.RATE_US);

                    break;
            }
        }
    }

    /**
     * Non-chapter screens use small codes and chapters use 100 plus the chapter number, so chapter
     * 4 is 104. HOME is never sent by this class.
     */
    public interface HomeScreenButtonListener {
        public int HOME = 0;
        public int ABOUT_GUIDE = 1;
        public int FEEDBACK_EMAIL = 2;
        public int COPYRIGHT = 3;
        public int RATE_US = 4;
        public int CHAPTER1 = 101;
        public int CHAPTER2 = 102;
        public int CHAPTER3 = 103;
        public int CHAPTER4 = 104;
        public int CHAPTER5 = 105;
        public int CHAPTER6 = 106;

        void onHomeScreenButtonClick(int id);
         void purchase();

    }

    /**
     * Passing null for all four sides removes every compound drawable from the four gated buttons.
     */
    private void removeLockImageFromButtons() {
        bt_chap2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        bt_chap3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        bt_chap4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        bt_chap5.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
