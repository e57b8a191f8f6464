/*
 * Supplies one shared page fragment that shows the fragment_chapter5_page6 layout.
 * Chapter5Fragment's adapter fetches it through getInstance for pager position 5, and each view it
 * builds goes to the inherited setViews.
 */
package landator.com.mibox2.chapter5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import landator.com.mibox2.MyPageFragment;
import landator.com.mibox2.R;

public class Chapter5Page6Fragment extends MyPageFragment {

    private static Chapter5Page6Fragment chapterPageFragment = null;

    /**
     * Only the first call creates the fragment and stores its counter, here page 6 of 9. Later
     * calls return the same object and ignore their arguments.
     */
    public static Chapter5Page6Fragment getInstance(int currentPageNumber, int pagesCountInChapter) {

        if (chapterPageFragment == null) {
            chapterPageFragment = new Chapter5Page6Fragment();
            chapterPageFragment.setPageCounter(currentPageNumber, pagesCountInChapter);
        }

        return chapterPageFragment;
    }

    public Chapter5Page6Fragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_chapter5_page6, container, false);

        setViews(rootView);

        return rootView;
    }

}
