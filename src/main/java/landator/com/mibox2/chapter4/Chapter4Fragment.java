/*
 * Shows chapter four as a swipeable pager of fifteen page fragments inside one shared fragment
 * instance. onCreateView builds a ViewPager from the fragment_chapter1 layout, attaches an adapter
 * backed by the child fragment manager, and jumps to the index held in pageNumberToOpen. Both
 * showPage and the adapter write that index, so a rebuilt view reopens on the last page chosen or
 * shown. Once onDestroyView drops the pager, showPage only stores the index until the next view
 * exists.
 */
package landator.com.mibox2.chapter4;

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

public class Chapter4Fragment extends Fragment {

    private static Chapter4Fragment chapterFragment = null;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Zero-based pager index, valid from 0 to 14. It starts on the first page and survives view
     * rebuilds because the same instance is reused.
     */
    private int pageNumberToOpen = 0;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards. The
     * null check is unsynchronized.
     */
    public static Chapter4Fragment getInstance(){
        if (chapterFragment == null){
            chapterFragment = new Chapter4Fragment();
        }
        return chapterFragment;
    }
    public Chapter4Fragment() {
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

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        // The adapter must be set before setCurrentItem, because ViewPager ignores a current item
        // while it has no adapter.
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
     * The index is stored first so that, while no view exists, onCreateView opens it later. When a
     * pager is live, it jumps there at once.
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

    /**
     * This is an inner class rather than a static one, so setPrimaryItem can write the outer
     * pageNumberToOpen.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            // Maps a zero-based position to its page class, passing position + 1 as a one-based
            // page number and getCount as the total. For example, position 9 yields
            // Chapter4Page10Fragment.getInstance(10, 15). Any position outside 0 to 14 matches no
            // case and returns null.
            switch (position) {
                case 0:
                    fragment = Chapter4Page1Fragment.getInstance(position + 1, getCount());
                    break;
                case 1:
                    fragment = Chapter4Page2Fragment.getInstance(position + 1, getCount());
                    break;
                case 2:
                    fragment = Chapter4Page3Fragment.getInstance(position + 1, getCount());
                    break;
                case 3:
                    fragment = Chapter4Page4Fragment.getInstance(position + 1, getCount());
                    break;
                case 4:
                    fragment = Chapter4Page5Fragment.getInstance(position + 1, getCount());
                    break;
                case 5:
                    fragment = Chapter4Page6Fragment.getInstance(position + 1, getCount());
                    break;
                case 6:
                    fragment = Chapter4Page7Fragment.getInstance(position + 1, getCount());
                    break;
                case 7:
                    fragment = Chapter4Page8Fragment.getInstance(position + 1, getCount());
                    break;
                case 8:
                    fragment = Chapter4Page9Fragment.getInstance(position + 1, getCount());
                    break;
                case 9:
                    fragment = Chapter4Page10Fragment.getInstance(position + 1, getCount());
                    break;
                case 10:
                    fragment = Chapter4Page11Fragment.getInstance(position + 1, getCount());
                    break;
                case 11:
                    fragment = Chapter4Page12Fragment.getInstance(position + 1, getCount());
                    break;
                case 12:
                    fragment = Chapter4Page13Fragment.getInstance(position + 1, getCount());
                    break;
                case 13:
                    fragment = Chapter4Page14Fragment.getInstance(position + 1, getCount());
                    break;
                case 14:
                    fragment = Chapter4Page15Fragment.getInstance(position + 1, getCount());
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
         * This count must equal the number of cases in getItem, because the pager requests every
         * position below it.
         */
        @Override
        public int getCount() {
            // Total page counter in this chapter.
            return 15;
        }
    }
}
