/*
 * Base for chapter page fragments, adding an optional "page x of y" counter. setPageCounter stores
 * the page number and the chapter's page count. setViews paints the root view white and, when
 * tv_pageno exists, fills it from those stored values. Both numbers are saved in
 * onSaveInstanceState and read back in onCreate, so the counter survives recreation.
 */
package landator.com.mibox2;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

public abstract class MyPageFragment extends Fragment {

    protected int currentPageNumber = 0;
    protected int pagesCountInChapter = 0;

    protected void  setPageCounter(int currentPageNumber, int pagesCountInChapter){
        this.currentPageNumber = currentPageNumber;
        this.pagesCountInChapter = pagesCountInChapter;
    }

    protected void setViews(View rootView){

        rootView.setBackgroundColor(Color.WHITE);
        TextView mTv = rootView.findViewById(R.id.tv_pageno);

        if(null != mTv){
            // Page 0, the default, leaves the counter text untouched. With page 3 of 7, the pageno
            // string is formatted with 3 and then 7.
            if(currentPageNumber > 0){
                mTv.setText(getContext().getString(R.string.pageno, currentPageNumber, pagesCountInChapter));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentPageNumber = savedInstanceState.getInt("currentPageNumber");
            pagesCountInChapter = savedInstanceState.getInt("pagesCountInChapter");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save current page to the parent instance state.
        outState.putInt("currentPageNumber", currentPageNumber);
        outState.putInt("pagesCountInChapter", pagesCountInChapter);
    }
}
