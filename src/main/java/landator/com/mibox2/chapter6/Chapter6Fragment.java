/*
 * Hosts a four-page swipeable chapter inside one shared fragment. onCreateView inflates a pager,
 * fills it through the inner adapter, which hands out one shared fragment per page, and applies a
 * zoom-out transition. The wanted page is kept in pageNumberToOpen: showPage sets it, and the
 * adapter's setPrimaryItem overwrites it whenever a page becomes current, so getPageNumber reports
 * the last page shown or requested. If showPage runs before the view exists, it only stores the
 * number, and onCreateView opens that page later.
 */
package landator.com.mibox2.chapter6;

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

public class Chapter6Fragment extends Fragment {

    /**
     * Static, so the single instance handed out by getInstance lives as long as the process,
     * across activities.
     */
    private static Chapter6Fragment chapterFragment=null;


    private int pageNumberToOpen=0;
    private ViewPager mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    public Chapter6Fragment() {
        // Required empty public constructor
    }
    public static Chapter6Fragment getInstance(){
        if(chapterFragment==null){
            chapterFragment=new Chapter6Fragment();
        }
        return chapterFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates the layout named for chapter 1; it only has to contain a view with the id
        // viewpager_container.
        View rootView=  inflater.inflate(R.layout.fragment_chapter1, container, false);
        mViewPager = rootView.findViewById(R.id.viewpager_container);
        // Uses the child fragment manager because the pages are nested inside this fragment rather
        // than the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Runs after setAdapter, because with no adapter there are no items to select.
        mViewPager.setCurrentItem(pageNumberToOpen);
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
     * Shows fragment corresponding to pageNumber provided
     * @param pageNumber
     */
    public void showPage(int pageNumber){
        pageNumberToOpen =pageNumber;
        // The pager is null before onCreateView and after onDestroyView; in that case the number
        // is only stored for the next onCreateView.
        if(mViewPager!=null){
            mViewPager.setCurrentItem(pageNumberToOpen);
        }

    }

    public int getPageNumber(){
        return pageNumberToOpen;
    }


    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            // Any position outside 0 to 3 returns null; getCount keeps the pager from asking for
            // one.
            Fragment fragment=null;

            switch (position) {
                case 0:
                    // Page numbers are one-based, so position 0 becomes page 1 of 4. The shared
                    // page instance keeps the numbers from its first creation.
                    fragment=Chapter6Page1Fragment.getInstance(position+1,getCount());
                    break;
                case 1:
                    fragment=Chapter6Page2Fragment.getInstance(position+1,getCount());
                    break;
                case 2:
                    fragment=Chapter6Page3Fragment.getInstance(position+1,getCount());
                    break;
                case 3:
                    fragment=Chapter6Page4Fragment.getInstance(position+1,getCount());
                    break;
            }
            return fragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object){
            super.setPrimaryItem(container, position, object);
            // Records the page shown, not the neighbours that getItem builds ahead of time;
            // getPageNumber returns this value.
            pageNumberToOpen=position;
        }

        @Override
        public int getCount() {
            // Show 4 total pages.
            return 4;
        }

    }
}
