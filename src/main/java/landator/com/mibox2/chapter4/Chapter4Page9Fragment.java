/*
 * Supplies one shared page fragment that shows the fragment_chapter4_page9 layout. Callers get it
 * through getInstance, and each view the framework asks for is inflated and passed to the
 * inherited setViews.
 */
package landator.com.mibox2.chapter4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import landator.com.mibox2.MyPageFragment;
import landator.com.mibox2.R;

public class Chapter4Page9Fragment extends MyPageFragment {

    private static Chapter4Page9Fragment chapterPageFragment = null;

    /**
     * Only the first call creates the instance and stores its page number and page count. Later
     * calls return that same object and ignore their arguments.
     */
    public static Chapter4Page9Fragment getInstance(int currentPageNumber, int pagesCountInChapter) {

        if (chapterPageFragment == null) {
            chapterPageFragment = new Chapter4Page9Fragment();
            chapterPageFragment.setPageCounter(currentPageNumber, pagesCountInChapter);
        }

        return chapterPageFragment;
    }

    public Chapter4Page9Fragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        // attachToRoot is false because the container attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_chapter4_page9, container, false);

        setViews(rootView);

        return rootView;
    }

}
