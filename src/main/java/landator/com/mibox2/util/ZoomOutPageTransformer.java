package landator.com.mibox2.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the pages as they move away from the centre of the pager.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // 0 for the page in the centre, 1 for a page one whole page away or further.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1 - (1 - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - (1 - MIN_ALPHA) * distance);
    }
}
