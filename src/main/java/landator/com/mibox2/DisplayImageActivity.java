/*
 * Shows one image full screen in a zoomable view. The caller puts an image tag under IMG_TAG, and
 * onCreate maps that tag to a drawable resource id through DrawableMapper and sets the drawable on
 * the layout's ZoomageView.
 */
package landator.com.mibox2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jsibbold.zoomage.ZoomageView;

import landator.com.mibox2.util.DrawableMapper;

/*Please add Imae Tag from Drawable Mapper*/
public class DisplayImageActivity extends AppCompatActivity {public static final String IMG_TAG = "IMG_TAG";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);
        String mSelectedImageTag = (getIntent().getStringExtra(IMG_TAG));
        // The returned id goes straight into getDrawable, which throws Resources.NotFoundException
        // for an id that names no resource.
        int drawableId = new DrawableMapper(DisplayImageActivity.this).getDrawableId(mSelectedImageTag);
        Drawable tempDrawable = getResources().getDrawable(drawableId);
        ZoomageView myZoomageView = findViewById(R.id.myZoomageView);
        myZoomageView.setImageDrawable(tempDrawable);
    }
}
