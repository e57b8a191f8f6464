/*
 * Provides the first page of chapter one as a shared fragment. getInstance creates it once and
 * records its page number and the chapter's page count through setPageCounter. onCreateView
 * inflates the page layout and hands it to setViews.
 */
package landator.com.mibox2.chapter1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import landator.com.mibox2.MyPageFragment;
import landator.com.mibox2.R;

public class Chapter1Page1Fragment extends MyPageFragment {

    private static Chapter1Page1Fragment chapter1Page1Fragment = null;

    public Chapter1Page1Fragment() {
    }

    public static Chapter1Page1Fragment getInstance(int currentPageNumber, int pagesCountInChapter) {
        // Page number and count are set only when the instance is first created; arguments on
        // later calls are not applied.
        if(chapter1Page1Fragment == null) {
            chapter1Page1Fragment = new Chapter1Page1Fragment();
            chapter1Page1Fragment.setPageCounter(currentPageNumber, pagesCountInChapter);
        }
        return chapter1Page1Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chapter1_page1, container, false);
        setViews(view);
        return view;
    }

}
