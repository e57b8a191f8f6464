/*
 * Provides the second page of chapter two as a single static fragment. On first use getInstance
 * records its position and the chapter's length through setPageCounter, and onCreateView inflates
 * this page's layout and hands it to setViews.
 */
package landator.com.mibox2.chapter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import landator.com.mibox2.MyPageFragment;
import landator.com.mibox2.R;

public class Chapter2Page2Fragment extends MyPageFragment {

    private static Chapter2Page2Fragment chapterPageFragment = null;

    public Chapter2Page2Fragment() {
    }

    public static Chapter2Page2Fragment getInstance(int currentPageNumber, int pagesCountInChapter) {
        // An existing instance is returned unchanged, so later page arguments are not applied.
        if(chapterPageFragment == null) {
            chapterPageFragment = new Chapter2Page2Fragment();
            chapterPageFragment.setPageCounter(currentPageNumber, pagesCountInChapter);
        }
        return chapterPageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chapter2_page2, container, false);
        setViews(view);
        return view;
    }
}
