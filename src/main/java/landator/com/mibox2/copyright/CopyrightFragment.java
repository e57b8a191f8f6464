/*
 * Shows the fixed layout fragment_copyright and contains no logic. getInstance creates a single
 * instance on first use, keeps it in a static field and returns it on every later call.
 */
package landator.com.mibox2.copyright;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import landator.com.mibox2.R;

public class CopyrightFragment extends Fragment {


    private static CopyrightFragment copyrightFragment=null;


    public CopyrightFragment() {

    }
    public static CopyrightFragment getInstance(){
        if(copyrightFragment==null){
            copyrightFragment =new CopyrightFragment();
        }
        return  copyrightFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to its
        // container itself.
        return inflater.inflate(R.layout.fragment_copyright, container, false);
    }


}
