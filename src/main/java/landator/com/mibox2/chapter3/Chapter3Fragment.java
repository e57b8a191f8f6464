package landator.com.mibox2.chapter3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import landator.com.mibox2.R;
import landator.com.mibox2.util.ZoomOutPageTransformer;

/**
 * Shows the pages of chapter 3 in a ViewPager. getInstance always hands out one shared instance.
 */
public class Chapter3Fragment extends Fragment {

        private static Chapter3Fragment chapterFragment = null;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private int pageNumberToOpen = 0;

    /**
     * Creates the fragment on the first call and returns that same object afterwards, so the page
     * index in pageNumberToOpen carries over between calls.
     */
    public static Chapter3Fragment getInstance(){
        if (null== chapterFragment){
            chapterFragment = new Chapter3Fragment();
        }
        return chapterFragment;
    }
    public Chapter3Fragment() {
        // Required empty public constructor

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chapter1, container, false);

        // Create the adapter that will return a fragment for each page
        // of this chapter.
        mViewPager = view.findViewById(R.id.viewpager_container);

        // The child fragment manager makes this fragment, not the activity, the owner of the page
        // fragments.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Set current item
        mViewPager.setCurrentItem(pageNumberToOpen);

        // Set zoom transformation
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared instance outlives its view and activity: let go of the pager and its adapter.
        mViewPager = null;
        mSectionsPagerAdapter = null;
    }

    /**
     * Takes a zero-based index, so showPage(2) opens the third page. Before the view exists the
     * index is only stored, and onCreateView applies it when it builds the pager.
     */
    public void showPage(int pageNumber) {
        pageNumberToOpen = pageNumber;
        if (null != mViewPager) {
            mViewPager.setCurrentItem(pageNumberToOpen);
        }
    }

    /**
     * Returns the index last set by showPage or by the adapter for the page shown, whichever ran
     * last.
     */
    public int getPageNumber() {

        return pageNumberToOpen;
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to 2 matches no case and returns null.
            Fragment fragment = null;

            switch (position) {
                case 0:
                    // position + 1 turns the zero-based pager index into a one-based page number:
                    // position 0 becomes page 1 of 3.
                    fragment = Chapter3Page1Fragment.getInstance(position + 1, getCount());
                    break;
                case 1:
                    fragment = Chapter3Page2Fragment.getInstance(position + 1, getCount());
                    break;
                case 2:
                    fragment = Chapter3Page3Fragment.getInstance(position + 1, getCount());
                    break;
            }

            return fragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Records the page shown, not the neighbours that getItem builds ahead of time.
            pageNumberToOpen = position;
        }

        /**
         * Must equal the number of cases in getItem.
         */
        @Override
        public int getCount() {
            // Total page counter in this chapter.
            return 3;
        }
    }
}
