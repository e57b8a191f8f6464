/*
 * Shows chapter 5 as a pager of nine swipeable pages and keeps the whole chapter as one shared
 * fragment from getInstance. onCreateView inflates the layout, attaches a SectionsPagerAdapter
 * built on the child fragment manager, and opens the position held in pageNumberToOpen. The
 * adapter maps each zero-based position to its page fragment and writes the position being shown
 * back into that field. showPage and getPageNumber let callers set and read that position, so it
 * survives the view being destroyed and rebuilt.
 */
package landator.com.mibox2.chapter5;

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

public class Chapter5Fragment extends Fragment {

    private static Chapter5Fragment chapterFragment = null;

    /**
     * Creates the fragment on the first call only. Every later call returns the same object, so
     * the page position it holds carries over between uses.
     */
    public static Chapter5Fragment getInstance() {

        if (chapterFragment == null)
            chapterFragment = new Chapter5Fragment();

        return chapterFragment;
    }

    public Chapter5Fragment() {
    }

    /**
     * A {@link android.support.v4.view.PagerAdapter} that returns a fragment corresponding to one
     * of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;

            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0:
                    // Pages are numbered from one, so position 0 becomes page 1 of getCount(),
                    // which is 1 of 9.
                    fragment = Chapter5Page1Fragment.getInstance(position + 1, getCount());
                    break;
                case 1:
                    fragment = Chapter5Page2Fragment.getInstance(position + 1, getCount());
                    break;
                case 2:
                    fragment = Chapter5Page3Fragment.getInstance(position + 1, getCount());
                    break;
                case 3:
                    fragment = Chapter5Page4Fragment.getInstance(position + 1, getCount());
                    break;
                case 4:
                    fragment = Chapter5Page5Fragment.getInstance(position + 1, getCount());
                    break;
                case 5:
                    fragment = Chapter5Page6Fragment.getInstance(position + 1, getCount());
                    break;
                case 6:
                    fragment = Chapter5Page7Fragment.getInstance(position + 1, getCount());
                    break;
                case 7:
                    fragment = Chapter5Page8Fragment.getInstance(position + 1, getCount());
                    break;
                case 8:
                    fragment = Chapter5Page9Fragment.getInstance(position + 1, getCount());
                    break;
            }

            // A position outside 0 to 8 matches no case, so null is returned.
            return fragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Records the page shown, not the neighbours that getItem builds ahead of time.
            pageNumberToOpen = position;
        }

        /**
         * The count is also handed to each page as its chapter length. It has to equal the number
         * of cases in getItem, or the pager would ask for a position that returns null.
         */
        @Override
        public int getCount() {
            // Show 9 total pages.
            return 9;
        }
    }

    private ViewPager mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * Zero-based pager position. The adapter sets it to the page shown.
     */
    private int pageNumberToOpen = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_chapter1, container, false);

        mViewPager = rootView.findViewById(R.id.viewpager_container);
        // The child fragment manager makes the page fragments children of this fragment rather
        // than of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Restores the stored position. For example, 3 after showPage(3) makes getItem return
        // Chapter5Page4Fragment, which is page 4 of 9.
        mViewPager.setCurrentItem(pageNumberToOpen);

        // Animate page changes with a zoom-out effect.
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared instance outlives its view and activity: let go of the pager and its adapter.
        mViewPager = null;
        mSectionsPagerAdapter = null;
    }

    /**
     * Takes a zero-based position. If there is no view yet, the position is only stored, and
     * onCreateView applies it later.
     */
    public void showPage(int pageNumber) {

        pageNumberToOpen = pageNumber;

        if (mViewPager != null)
            mViewPager.setCurrentItem(pageNumberToOpen);
    }

    /**
     * Returns the zero-based position, so the first page reads as 0.
     */
    public int getPageNumber() {
        return pageNumberToOpen;
    }
}
