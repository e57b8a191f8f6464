/*
 * Supplies one shared about-guide screen: getInstance lazily creates a single static instance, and
 * onCreateView inflates its fixed layout.
 */
package landator.com.mibox2.aboutguide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import landator.com.mibox2.R;

public class AboutGuideFragment extends Fragment {

    /**
     * Created on the first getInstance call and then returned by every later call.
     */
    private static AboutGuideFragment aboutGuideFragment = null;
    
    public AboutGuideFragment() {
        
    }

    public static AboutGuideFragment getInstance() {
        if(aboutGuideFragment == null) {
            aboutGuideFragment = new AboutGuideFragment();
        }
        return aboutGuideFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // False leaves attaching to the fragment system; the container only supplies layout
        // parameters.
        return inflater.inflate(R.layout.fragment_about_guide, container, false);
    }
}
