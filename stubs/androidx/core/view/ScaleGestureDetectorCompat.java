/*
 * Bridge, not the AndroidX class: zoomage 1.3.1 calls this AndroidX name. It hands the call on to
 * the support library's ScaleGestureDetectorCompat of the same name.
 */
package androidx.core.view;

import android.view.ScaleGestureDetector;

public final class ScaleGestureDetectorCompat {

    private ScaleGestureDetectorCompat() {
    }

    public static void setQuickScaleEnabled(ScaleGestureDetector scaleGestureDetector, boolean enabled) {
        android.support.v4.view.ScaleGestureDetectorCompat.setQuickScaleEnabled(scaleGestureDetector, enabled);
    }
}
