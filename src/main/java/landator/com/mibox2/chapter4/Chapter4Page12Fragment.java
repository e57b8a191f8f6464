/*
 * Supplies page twelve of chapter four as one reused fragment: getInstance creates it once and
 * records its page number and chapter size, and onCreateView inflates the page layout and passes
 * it to the inherited setViews.
 */
package landator.com.mibox2.chapter4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import landator.com.mibox2.MyPageFragment;
import landator.com.mibox2.R;

public class Chapter4Page12Fragment extends MyPageFragment {

    private static Chapter4Page12Fragment chapterPageFragment = null;

    /**
     * The page counter is set only when the instance is first created, so later calls with other
     * numbers return the existing instance unchanged.
     */
    public static Chapter4Page12Fragment getInstance(int currentPageNumber, int pagesCountInChapter){
        if (null== chapterPageFragment){
            chapterPageFragment = new Chapter4Page12Fragment();
            chapterPageFragment.setPageCounter(currentPageNumber, pagesCountInChapter);
        }
        return chapterPageFragment;
    }
    public Chapter4Page12Fragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chapter4_page12, container, false);

        setViews(view);

        return view;
    }

}
