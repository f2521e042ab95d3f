/*
 * Base for fragments that stores the host activity, builds its view from the subclass's
 * createContentView and runs the initData hook once the activity is created. It gates navigation
 * on the login state in SxdApplication. On destroy it cancels OkHttpUtils requests tagged with the
 * host activity. It reports back-press handling through HandleBackUtil.
 */
package app.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.HandleBackUtil;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;

import app.callback.Checkable;

import com.zhy.http.okhttp.OkHttpUtils;

public abstract class BaseFragment extends Fragment implements Checkable {

    public AppCompatActivity activity;

    /**
     * 增加了登录判断的跳转
     *
     * @param intent              意图
     * @param isCheckBeforeToJump 是否需要进行判断当前是否登录
     */
    public void startActivityIfLoggedIn(Intent intent, boolean isCheckBeforeToJump) {
        // A zero userId sends the user to LoginActivity and drops the requested intent. A user
        // without a bound phone gets only a toast. Only a user with both a userId and a phone
        // reaches the target.
        if (isCheckBeforeToJump) {
            if (SxdApplication.userId != 0) {
                if (!SxdApplication.phone.isEmpty()) {
                    super.startActivity(intent);
                } else {
                    ToastUtil.showToast(activity, "请先前往 设置 绑定手机号");
                }
            } else {
                ToastUtil.showToast(activity, "请先登录");
                Intent intent1 = new Intent(activity, LoginActivity.class);
                super.startActivity(intent1);
            }
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Behaves exactly like startActivityIfLoggedIn.
     */
    public void openActivity(Intent intent, boolean isCheckBeforeToJump) {
        startActivityIfLoggedIn(intent, isCheckBeforeToJump);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs after the host activity is created, before the fragment starts.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an AppCompatActivity.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh create the field is reset from getActivity(). When restoring from saved
        // state, the value set in onAttach is kept.
        if (savedInstanceState == null) {
            activity = (AppCompatActivity) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return createContentView();
    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged with the host activity rather than this fragment, so other
        // requests carrying that tag are cancelled too.
        OkHttpUtils.getInstance().cancelTag(getActivity());
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public boolean isActive() {
        // Returns HandleBackUtil's back-press decision for this fragment, not any lifecycle state.
        return HandleBackUtil.handleBackPress(this);
    }

    public abstract View createContentView();

    public void initData() {
    }
}
