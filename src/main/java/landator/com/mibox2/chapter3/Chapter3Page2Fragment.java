/*
 * Supplies the second page of chapter three as one reused fragment: getInstance creates it once
 * and records its page number and chapter size, and onCreateView inflates the page layout and
 * passes it to the inherited setViews.
 */
package landator.com.mibox2.chapter3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import landator.com.mibox2.MyPageFragment;
import landator.com.mibox2.R;

public class Chapter3Page2Fragment extends MyPageFragment {

        private static Chapter3Page2Fragment chapterPageFragment = null;

    /**
     * The page counter is set only when the instance is first created, so later calls with other
     * numbers return the existing instance unchanged.
     */
    public static Chapter3Page2Fragment getInstance(int currentPageNumber, int pagesCountInChapter){
        if (null== chapterPageFragment){
            chapterPageFragment = new Chapter3Page2Fragment();
            chapterPageFragment.setPageCounter(currentPageNumber, pagesCountInChapter);
        }
        return chapterPageFragment;
    }
    public Chapter3Page2Fragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chapter3_page2, container, false);

        setViews(view);

        return view;
    }

}
