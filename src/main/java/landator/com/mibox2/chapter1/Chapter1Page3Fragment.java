/*
 * Provides the third page of chapter one as a lazily created shared fragment. getInstance records
 * page number and chapter size through setPageCounter on first creation. Each onCreateView
 * inflates the page layout and passes the new view to setViews.
 */
package landator.com.mibox2.chapter1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import landator.com.mibox2.MyPageFragment;
import landator.com.mibox2.R;

public class Chapter1Page3Fragment extends MyPageFragment {

    private static Chapter1Page3Fragment chapter1Page3Fragment = null;

    public Chapter1Page3Fragment() {
    }

    public static Chapter1Page3Fragment getInstance(int currentPageNumber, int pagesCountInChapter) {
        // Only the first call builds the fragment and sets its counter; after that the arguments
        // have no effect.
        if(chapter1Page3Fragment == null) {
            chapter1Page3Fragment = new Chapter1Page3Fragment();
            chapter1Page3Fragment.setPageCounter(currentPageNumber, pagesCountInChapter);
        }
        return chapter1Page3Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chapter1_page3, container, false);
        setViews(view);
        return view;
    }
}
