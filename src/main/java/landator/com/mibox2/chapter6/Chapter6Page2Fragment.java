/*
 * Shows the layout fragment_chapter6_page2 through one shared fragment. The first getInstance call
 * builds it and records the page number and page count it is given; each onCreateView inflates the
 * layout and passes the result to MyPageFragment's setViews.
 */
package landator.com.mibox2.chapter6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import landator.com.mibox2.MyPageFragment;
import landator.com.mibox2.R;

public class Chapter6Page2Fragment extends MyPageFragment {

    private static Chapter6Page2Fragment chapter6Page2Fragment =null;
    public Chapter6Page2Fragment() {
        // Required empty public constructor
    }
    public static Chapter6Page2Fragment getInstance( int currentPageNumber,int pagesCountInChapter){
        if(chapter6Page2Fragment ==null){
            chapter6Page2Fragment =new Chapter6Page2Fragment();
            // Runs only when the instance is first built; later arguments are ignored, so the
            // first caller fixes the page numbers.
            chapter6Page2Fragment.setPageCounter(currentPageNumber,pagesCountInChapter);
        }
        return chapter6Page2Fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chapter6_page2, container, false);
        // Runs after inflation so setViews works on the new view.
        setViews(view);
        return view;
    }
    
}
