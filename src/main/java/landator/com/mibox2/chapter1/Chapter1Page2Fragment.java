/*
 * Provides the second page of chapter one as a single static fragment. The first getInstance call
 * stores the page position and chapter length via setPageCounter, and onCreateView inflates this
 * page's layout and passes it to setViews.
 */
package landator.com.mibox2.chapter1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import landator.com.mibox2.MyPageFragment;
import landator.com.mibox2.R;

public class Chapter1Page2Fragment extends MyPageFragment {

    private static Chapter1Page2Fragment chapter1Page2Fragment = null;

    public Chapter1Page2Fragment() {
    }

    public static Chapter1Page2Fragment getInstance(int currentPageNumber, int pagesCountInChapter) {
        // Later calls return the existing instance, so their page number and count arguments are
        // not used.
        if(chapter1Page2Fragment == null) {
            chapter1Page2Fragment = new Chapter1Page2Fragment();
            chapter1Page2Fragment.setPageCounter(currentPageNumber, pagesCountInChapter);
        }
        return chapter1Page2Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chapter1_page2, container, false);
        setViews(view);
        return view;
    }
}
