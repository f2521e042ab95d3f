/*
 * Supplies fragment_welcome_three as the fragment's view. With a null parent, the inflater drops
 * the root layout parameters and the pager sizes the page.
 */
package app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvenix.sxd.R;

/**
 * 新手引导第三页
 */
public class WelcomeThirdFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome_three, null);
    }
}
