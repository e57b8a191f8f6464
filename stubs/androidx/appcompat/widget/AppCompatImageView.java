/*
 * Bridge, not the AndroidX class: zoomage 1.3.1 (com.jsibbold.zoomage.ZoomageView) is compiled
 * against AndroidX and extends this name. It is the support library's AppCompatImageView under
 * that name, so ZoomageView runs on the support library that this app uses.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatImageView extends android.support.v7.widget.AppCompatImageView {

    public AppCompatImageView(Context context) {
        super(context);
    }

    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
