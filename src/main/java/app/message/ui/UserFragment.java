/*
 * Builds the user page: a header showing the logged-in user's avatar, nickname and phone, two
 * balances fetched from the server, and a grid of entry rows. showUserInfo runs on every resume
 * and every time the page is shown again. It reads the static fields on SxdApplication, so changes
 * made on other screens appear on return. Clicks go through one onClick that sends most entries
 * through startActivityIfLoggedIn. Order rows map to a numeric order_flag.
 */
package app.message.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.MyWalletBeanData;
import com.dorvenix.sxd.user.activity.AddressListActivity;
import com.dorvenix.sxd.user.activity.ContactCustomerActivity;
import com.dorvenix.sxd.user.activity.FavoriteStoreActivity;
import com.dorvenix.sxd.user.activity.FeedbackActivity;
import com.dorvenix.sxd.user.activity.InviteActivity;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.user.activity.MyCouponActivity;
import com.dorvenix.sxd.user.activity.MyOrderActivity;
import com.dorvenix.sxd.user.activity.MyPointsActivity;
import com.dorvenix.sxd.user.activity.MyRedEnvelopeActivity;
import com.dorvenix.sxd.user.activity.MySettingActivity;
import com.dorvenix.sxd.user.activity.SignInActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.widget.CircleImageView;

import app.base.SxdApplication;
import app.ui.base.BaseFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的：用户信息、红包余额和鲜豆，以及订单、优惠券、地址等入口
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These view references are assigned in createContentView, and showUserInfo and both request
     * callbacks assume that has already run.
     */
    public CircleImageView civHead;
    public TextView tvNickname;
    public TextView tvPhone;
    public TextView tvRedEnvelope;
    public TextView tvPoint;

    @Override
    public View createContentView() {
        View view = View.inflate(activity, R.layout.fragment_user, null);
        civHead = view.findViewById(R.id.civ_head);
        tvNickname = view.findViewById(R.id.tv_nickname);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvRedEnvelope = view.findViewById(R.id.tv_red_envelope);
        tvPoint = view.findViewById(R.id.tv_point);
        // Every id here must exist in fragment_user. A missing one makes findViewById return null,
        // and the loop below then throws.
        int[] clickIds = {R.id.ll_user, R.id.tv_setting, R.id.tv_all_order, R.id.tv_order_pay, R.id.tv_order_mention,
                R.id.tv_order_pend, R.id.tv_order_comment, R.id.ll_red_envelope, R.id.ll_point, R.id.tv_coupon,
                R.id.tv_address, R.id.tv_sign_in, R.id.tv_favorite_store, R.id.tv_invite, R.id.tv_contact, R.id.tv_feedback};
        for (int id : clickIds) {
            // One listener serves all entries, and onClick tells them apart by view id.
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so balances and profile changes made on the login, settings or
        // wallet screens show when the user comes back.
        showUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again with show/hide gets no onResume, so it refreshes here as well.
        // Hiding it does nothing.
        if (!hidden) {
            showUserInfo();
        }
    }

    // 未登录时显示登录入口，登录后显示用户信息并加载红包和鲜豆
    public final void showUserInfo() {
        // A logged-out state resets every view, because after logout the same views may still show
        // the previous user's data.
        if (SxdApplication.userId == 0) {
            civHead.setImageResource(R.drawable.wdmorentouxiang);
            tvNickname.setText("登录/注册");
            tvPhone.setText("");
            tvRedEnvelope.setText("0");
            tvPoint.setText("0");
            return;
        }
        // An empty avatar URL falls back to the bundled default image instead of asking Glide to
        // load it.
        if (SxdApplication.headPic.isEmpty()) {
            civHead.setImageResource(R.drawable.wdmorentouxiang);
        } else {
            Glide.with(activity).load(SxdApplication.headPic).into(civHead);
        }
        tvNickname.setText(SxdApplication.nickname);
        tvPhone.setText(SxdApplication.phone);
        // The two requests run independently and each fills only its own view. A failure in either
        // leaves that view showing its previous value.
        loadWallet();
        loadPoint();
    }

    public final void loadWallet() {
        OkHttpUtils.post().url("https://api.sample.example/userCenter/myWallet").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // fastjson returns null for an empty body, and the null check covers that case
                // before getMsg is read.
                MyWalletBeanData walletBean = JSON.parseObject(response, MyWalletBeanData.class);
                // The wallet is accepted only when msg is exactly "success" and status is 0. Any
                // other reply leaves the red-envelope text unchanged.
                if (walletBean != null && "success".equals(walletBean.getMsg()) && walletBean.getStatus() == 0) {
                    tvRedEnvelope.setText(CalculateUtils.killling(walletBean.getResult().getMoney()));
                }
            }
        });
    }

    public final void loadPoint() {
        // Unlike loadWallet, this call sends the user id as a form parameter.
        OkHttpUtils.post().url("https://api.market.example/userLogin/getUserPoint")
                .addParams("userId", SxdApplication.userId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // optString returns an empty string when point is absent, so a reply without
                    // that key blanks the view instead of keeping 0.
                    tvPoint.setText(new JSONObject(response).optString("point"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The header row and the settings entry share one branch, so both lead to login when
        // logged out and to settings otherwise.
        if (id == R.id.ll_user || id == R.id.tv_setting) {
            // 设置页也用来绑定手机号，所以只要求已登录
            if (SxdApplication.userId == 0) {
                startActivity(new Intent(activity, LoginActivity.class));
            } else {
                startActivity(new Intent(activity, MySettingActivity.class));
            }
        } else if (id == R.id.tv_all_order) {
            // Each order entry passes its own flag, so tapping "待付款" opens the order list with
            // flag 1.
            openOrders(0);
        } else if (id == R.id.tv_order_pay) {
            openOrders(1);
        } else if (id == R.id.tv_order_mention) {
            openOrders(2);
        } else if (id == R.id.tv_order_pend) {
            openOrders(3);
        } else if (id == R.id.tv_order_comment) {
            openOrders(4);
        } else if (id == R.id.ll_red_envelope) {
            startActivityIfLoggedIn(new Intent(activity, MyRedEnvelopeActivity.class), true);
        } else if (id == R.id.ll_point) {
            startActivityIfLoggedIn(new Intent(activity, MyPointsActivity.class), true);
        } else if (id == R.id.tv_coupon) {
            startActivityIfLoggedIn(new Intent(activity, MyCouponActivity.class), true);
        } else if (id == R.id.tv_address) {
            Intent intent = new Intent(activity, AddressListActivity.class);
            // 1 为地址管理模式
            intent.putExtra("INTENT_FLAG", 1);
            startActivityIfLoggedIn(intent, true);
        } else if (id == R.id.tv_sign_in) {
            startActivityIfLoggedIn(new Intent(activity, SignInActivity.class), true);
        } else if (id == R.id.tv_favorite_store) {
            startActivityIfLoggedIn(new Intent(activity, FavoriteStoreActivity.class), true);
        } else if (id == R.id.tv_invite) {
            startActivityIfLoggedIn(new Intent(activity, InviteActivity.class), true);
        } else if (id == R.id.tv_contact) {
            // Contact is the only entry here, besides the header and settings branch, that opens
            // without going through startActivityIfLoggedIn.
            startActivity(new Intent(activity, ContactCustomerActivity.class));
        } else if (id == R.id.tv_feedback) {
            startActivityIfLoggedIn(new Intent(activity, FeedbackActivity.class), true);
        }
    }

    // order_flag 0 全部, 1 待付款, 2 待自提, 3 待受理, 4 待评价
    public final void openOrders(int orderFlag) {
        // The flag travels as an int extra under order_flag, and the order screen is opened only
        // through the login check.
        Intent intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra("order_flag", orderFlag);
        startActivityIfLoggedIn(intent, true);
    }
}
