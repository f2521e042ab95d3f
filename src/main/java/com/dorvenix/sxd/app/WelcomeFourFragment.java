/*
 * The last welcome page: a fragment whose enter button records that the app has been opened and
 * starts MainActivity. The view is bound with ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package com.dorvenix.sxd.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvenix.sxd.R;

public class WelcomeFourFragment extends Fragment {

    public Unbinder unbinder;
    public SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_welcome_four, null);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_welcome_enter)
    public void onViewClicked() {
        // Writes sxd_first_open=true into the FirstInfo preferences; apply saves asynchronously,
        // so starting the activity does not wait on disk.
        preferences = getContext().getSharedPreferences("FirstInfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sxd_first_open", true);
        editor.apply();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // main_flag 0 is passed to MainActivity, and CLEAR_TOP removes activities above an
        // existing MainActivity.
        intent.putExtra("main_flag", 0);
        startActivity(intent);
    }
}
