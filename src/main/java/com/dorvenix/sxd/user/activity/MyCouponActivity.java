/*
 * Shows the user's coupons in three tabs, each held as a fragment inside one frame, and lets the
 * user redeem an exchange code. initView builds the fragment list before it attaches the
 * listeners, because the default radio check at the end of initListeners fires the tab listener,
 * which fetches a fragment by index and switches to it. The exchange button posts the trimmed code
 * with the user id and stays disabled until the reply arrives. A status of 0 with a result shows a
 * full-screen popup filled from the coupon's fields, and any other status opens a failure dialog
 * with the server's message.
 */
package com.dorvenix.sxd.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.ExchangeSuccessBean;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.DateUtils;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.ClearEditText;

import app.base.SxdApplication;
import app.ui.base.BaseFragment;
import app.message.ui.CouponNoUseFragment;
import app.message.ui.CouponOverdueFragment;
import app.message.ui.CouponUsedFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.hjq.bar.OnTitleBarListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * 我的优惠券
 */
public class MyCouponActivity extends BaseActivity {

    /**
     * The checked radio id picks a tab index of 0, 1 or 2, which is then used to fetch the
     * matching entry from fragments.
     */
    @BindView(R.id.rg_main)
    public RadioGroup rgMain;
    /**
     * Container the tab fragments are added into, and also the anchor the success popup is
     * centered over.
     */
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.et_code)
    public ClearEditText etCode;
    @BindView(R.id.btn_exchange)
    public Button btnExchange;
    //兑换成功的弹框
    public CustomPopWindow popWindow;

    /**
     * Tab fragments in radio-button order: index 0 is CouponNoUseFragment, 1 is CouponUsedFragment
     * and 2 is CouponOverdueFragment, so tabIndex maps directly onto a position here.
     */
    public ArrayList<BaseFragment> fragments;// fragment
    public int tabIndex = 0;//当前选中的界面
    /**
     * Fragment now on screen; switchFragment compares the target against it, so reselecting a tab
     * does nothing, and it hides this one before showing the next.
     */
    public BaseFragment currentFragment;//当前选中的fragment

    /**
     * 初始化fragment
     */
    public final void initFragments(){
        // The order of the adds below must match the indexes the radio listener assigns, or the
        // tabs would show the wrong list.
        fragments = new ArrayList<>();
        fragments.add(new CouponNoUseFragment());
        fragments.add(new CouponUsedFragment());
        fragments.add(new CouponOverdueFragment());
    }
    /**
     * 初始化事件监听
     */
    public final void initListeners(){
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                // The left title button closes the screen; the title and right-button callbacks do
                // nothing.
                finish();
            }
        });
        btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of whitespace counts as empty and is rejected before any request
                // is sent.
                if (etCode.getText().toString().trim().isEmpty()){
                    ToastUtil.showToast(activityContext,"请输入正确的兑换码");
                    return;
                }
                // Stays disabled until onError or onResponse enables it again, so taps made while
                // a request is pending send nothing.
                btnExchange.setEnabled(false);
                //兑换
                OkHttpUtils.post().url("https://app.freshmart.example/couponApi/exchangeCoupon")
                        .addParams("userId",SxdApplication.userId+"")
                        .addParams("exchangeCode",etCode.getText().toString().trim())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(activityContext,"无法访问网络，兑换失败，请稍后重试");
                        btnExchange.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // When parsing yields null, neither the popup nor the dialog appears, but
                        // the button is still enabled again below.
                        ExchangeSuccessBean exchangeSuccessBean = JSON.parseObject(response, ExchangeSuccessBean.class);
                        if (exchangeSuccessBean!=null){
                            // Status 0 means success; a success that carries no result object
                            // shows nothing, and every other status opens the failure dialog.
                            if (exchangeSuccessBean.getStatus() == 0){
                                if (exchangeSuccessBean.getResult() != null) {
                                    showExchangeSuccess(exchangeSuccessBean.getResult());
                                }
                            } else
                                DialogUtils.createDialogBox(activityContext,"兑换失败",exchangeSuccessBean.getMessage(),new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                },false);
                        }

                        // Runs after both the success and failure branches, so the button works
                        // again whatever the server answered.
                        btnExchange.setEnabled(true);
                    }
                });
            }
        });
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id not listed falls back to the first tab, index 0.
                switch (checkedId){
                    case R.id.rb_nouse:
                        tabIndex = 0;
                        break;
                    case R.id.rb_used:
                        tabIndex = 1;
                        break;
                    case R.id.rb_old:
                        tabIndex = 2;
                        break;
                    default:
                        tabIndex = 0;
                        break;
                }
                BaseFragment fragment = getFragment(tabIndex);
                // On the first selection currentFragment is still null, so nothing is hidden and
                // the chosen fragment is only added.
                switchFragment(currentFragment, fragment);
            }
        });
        //默认选中未使用
        rgMain.check(R.id.rb_nouse);
    }

    @Override
    public void initView() {
        // Must run before initListeners, because the default check made there calls getFragment,
        // which returns null while fragments is unset.
        initFragments();
        initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    /**
     * Returns null when the list is missing or empty; otherwise it returns the entry at index,
     * which must be 0 to 2.
     */
    public final BaseFragment getFragment(int index) {
        if (fragments != null && fragments.size() > 0) {
            BaseFragment baseFragment = fragments.get(index);
            return baseFragment;
        }
        return null;
    }
    /**
     * 切换fragment
     */
    public final void switchFragment(Fragment fromFragment, BaseFragment toFragment) {
        // currentFragment is updated before the null check, so a null target leaves it null and
        // changes nothing on screen.
        if (currentFragment != toFragment) {
            currentFragment = toFragment;
            if (toFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // A fragment is added to frameLayout only on its first visit; later visits just
                // show it again, so hidden tabs keep their views instead of being rebuilt.
                if (!toFragment.isAdded()) { // 先判断是否被add过
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    transaction.add(R.id.frameLayout, toFragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    transaction.show(toFragment).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
        }
    }
    /**
     * 展示兑换成功
     */
    public final void showExchangeSuccess(ExchangeSuccessBean.ResultBean resultBean) {
        // Inflated without a parent; the popup's builder sets the full-screen size below.
        View conentView = LayoutInflater.from(activityContext).inflate(R.layout.home_exchange_success, null);
        // Fields are filled and click handlers attached before the popup exists; the handlers read
        // popWindow only when clicked, by which time it has been assigned.
        bindExchangeSuccessView(conentView,resultBean);
        // Non-focusable popup sized to match its parent; each successful exchange builds a new one
        // and replaces this reference.
        popWindow = new CustomPopWindow.PopupWindowBuilder(activityContext)
                .setView(conentView)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        popWindow.showAtLocation(frameLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * 绑定view
     */
    public final void bindExchangeSuccessView(View contentView,ExchangeSuccessBean.ResultBean resultBean) {
        TextView tvPrice = ((TextView) contentView.findViewById(R.id.tv_price));
        TextView tvLimitMoney = ((TextView) contentView.findViewById(R.id.tv_limitMoney));
        TextView tvTitle = ((TextView) contentView.findViewById(R.id.tv_title));
        TextView tvSorts = ((TextView) contentView.findViewById(R.id.tv_sorts));
        TextView tvEndTime = ((TextView) contentView.findViewById(R.id.tv_end_time));
        Button buttonSubmit = ((Button) contentView.findViewById(R.id.btn_submit));
        SmartImageView sivCancel = ((SmartImageView) contentView.findViewById(R.id.siv_cancel));
        // The coupon's end time is formatted by DateUtils for display.
        String endTime = DateUtils.getdatehourminuteStrDate(resultBean.getEndTime());
        // A money value of exactly 0 shows limitMoney as the price. For example, money 0 with
        // limitMoney 10 puts the formatted 10 both in the price and before "元购买". Money 5 with
        // limitMoney 50 puts the formatted 5 in the price and 50 between "满" and "使用".
        if (resultBean.getMoney() == 0d){
            tvSorts.setText(resultBean.getSorts());
            tvEndTime.setText(endTime);
            tvLimitMoney.setText(CalculateUtils.killling(resultBean.getLimitMoney())+"元购买");
            tvTitle.setText(resultBean.getTitle());
            tvPrice.setText(CalculateUtils.killling(resultBean.getLimitMoney()));
        }else {
            tvSorts.setText(resultBean.getSorts());
            tvEndTime.setText(endTime);
            tvLimitMoney.setText("满"+CalculateUtils.killling(resultBean.getLimitMoney())+"使用");
            tvTitle.setText(resultBean.getTitle());
            tvPrice.setText(CalculateUtils.killling(resultBean.getMoney()));
        }

        // Dismisses the popup, then opens MainActivity with CLEAR_TOP, which removes any
        // activities above an existing MainActivity in the task, and finishes this screen.
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow!=null&&popWindow.isShowing()){
                    popWindow.dissmiss();
                }
                Intent intent = new Intent(MyCouponActivity.this,MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        // The cancel image posts a sticky "exchangeSuccess" string event, so subscribers that
        // register later still receive it, and then only dismisses the popup, leaving the user on
        // this screen.
        sivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送兑换成功事件
                EventBus.getDefault().postSticky("exchangeSuccess");
                if (popWindow!=null&&popWindow.isShowing()){
                    popWindow.dissmiss();
                }
            }
        });
    }
}
