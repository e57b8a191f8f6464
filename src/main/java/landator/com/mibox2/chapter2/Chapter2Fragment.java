/*
 * Shows chapter two as a swipeable seven-page ViewPager inside one shared fragment instance.
 * onCreateView builds a new adapter on the child fragment manager, opens the page stored in
 * pageNumberToOpen and adds a zoom-out page transformer. The adapter updates pageNumberToOpen to
 * the page on screen, and showPage sets it from outside, moving the pager as well when a view
 * exists. Because the number lives on the fragment rather than the view, the position survives the
 * view being destroyed and rebuilt, and getPageNumber reads it back.
 */
package landator.com.mibox2.chapter2;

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

public class Chapter2Fragment extends Fragment {

    private static Chapter2Fragment chapterFragment = null;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    /**
     * Zero-based pager position; zero opens the first page.
     */
    private int pageNumberToOpen = 0;

    public static Chapter2Fragment getInstance() {
        if(chapterFragment == null) {
            chapterFragment = new Chapter2Fragment();
        }
        return chapterFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chapter1, container, false);

        mViewPager = view.findViewById(R.id.viewpager_container);
        // Page fragments go into the child fragment manager because they are nested inside this
        // fragment's view.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setCurrentItem(pageNumberToOpen);
        // Passing true makes the pager draw pages in reverse order while the transformer runs.
        mViewPager.setPageTransformer(true,new ZoomOutPageTransformer());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared instance outlives its view and activity: let go of the pager and its adapter.
        mViewPager = null;
        mSectionsPagerAdapter = null;
    }

    public void showPage(int pageNumber) {
        pageNumberToOpen = pageNumber;
        // Before onCreateView or after onDestroyView there is no pager; the stored number is
        // applied when the view is next built.
        if(mViewPager != null) {
            mViewPager.setCurrentItem(pageNumberToOpen);
        }
    }

    public int getPageNumber() {
        return pageNumberToOpen;
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // Positions are zero-based but page numbers start at one: position 2 gives
                    // page 3 of getCount(), which is 7.
                    fragment = Chapter2Page1Fragment.getInstance(position+1, getCount());
                    break;
                case 1:
                    fragment = Chapter2Page2Fragment.getInstance(position+1, getCount());
                    break;
                case 2:
                    fragment = Chapter2Page3Fragment.getInstance(position+1, getCount());
                    break;
                case 3:
                    fragment = Chapter2Page4Fragment.getInstance(position+1, getCount());
                    break;
                case 4:
                    fragment = Chapter2Page5Fragment.getInstance(position+1, getCount());
                    break;
                case 5:
                    fragment = Chapter2Page6Fragment.getInstance(position+1, getCount());
                    break;
                case 6:
                    fragment = Chapter2Page7Fragment.getInstance(position+1, getCount());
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

        @Override
        public int getCount() {
            // Must match the seven cases in getItem; a larger count would reach the switch with no
            // page to return.
            return 7;
        }
    }
}
