/*
 * Binds the withdrawal screen's views into a WithdrawActivity and later releases them. The
 * constructor looks each view up by id in source, casts it and stores it in the matching activity
 * field. Seven of the views also get a click listener that forwards to the activity's single
 * onViewClicked, and each of those views is kept in a field here. unbind may be called once after
 * construction: it clears the activity's fields, removes the seven listeners through the kept
 * views and drops its own references.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  public WithdrawActivity target;

  /**
   * Clickable views are held here as well as in the activity's fields, so unbind can still reach
   * them to remove their listeners after the activity fields are nulled.
   */
  public View withdrawalDetailView;

  public View toBindView;

  public View accountView;

  public View withdrawAllView;

  public View withdrawView;

  public View disableWithdrawView;

  public View toGoToOrderView;

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    // Kept so unbind can find and clear the activity; a null target later marks this binding as
    // already released.
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with a message built from the description string, when the id
    // is missing from source or the view has another type. A layout change therefore fails at bind
    // time instead of showing up later as a null field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvWithdrawNum = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_num, "field 'tvWithdrawNum'", TextView.class);
    target.tvWithdrawnNum = Utils.findRequiredViewAsType(source, R.id.tv_withdrawn_num, "field 'tvWithdrawnNum'", TextView.class);
    // For clickable views the lookup and the cast are split, so the same view can be stored in the
    // activity field, kept in withdrawalDetailView and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_detail, "field 'tvWithdrawalDetail' and method 'onViewClicked'");
    target.tvWithdrawalDetail = Utils.castView(view, R.id.tv_withdrawal_detail, "field 'tvWithdrawalDetail'", TextView.class);
    withdrawalDetailView = view;
    // ButterKnife's debouncing listener ignores a rapid second click, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method with the clicked view, so the activity can only
        // tell the buttons apart by v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_bind, "field 'tvToBind' and method 'onViewClicked'");
    target.tvToBind = Utils.castView(view, R.id.tv_to_bind, "field 'tvToBind'", TextView.class);
    toBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get no listener, so they have no kept field here and unbind only nulls their
    // activity fields.
    target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'", EditText.class);
    target.tvNowWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_now_withdraw, "field 'tvNowWithdraw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll' and method 'onViewClicked'");
    target.tvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
    withdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disable_withdraw, "field 'tvDisableWithdraw' and method 'onViewClicked'");
    target.tvDisableWithdraw = Utils.castView(view, R.id.tv_disable_withdraw, "field 'tvDisableWithdraw'", TextView.class);
    disableWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_go_to_order, "field 'tvToGoToOrder' and method 'onViewClicked'");
    target.tvToGoToOrder = Utils.castView(view, R.id.tv_to_go_to_order, "field 'tvToGoToOrder'", TextView.class);
    toGoToOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvWithdrawNum = null;
    target.tvWithdrawnNum = null;
    target.tvWithdrawalDetail = null;
    target.tvToBind = null;
    target.tvAccount = null;
    target.etWithdrawMoney = null;
    target.tvNowWithdraw = null;
    target.tvWithdrawAll = null;
    target.tvWithdraw = null;
    target.tvDisableWithdraw = null;
    target.tvToGoToOrder = null;

    // Removing each listener ends the view's reference to the anonymous listener, which holds the
    // activity; only then is the kept view field nulled.
    withdrawalDetailView.setOnClickListener(null);
    withdrawalDetailView = null;
    toBindView.setOnClickListener(null);
    toBindView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    withdrawAllView.setOnClickListener(null);
    withdrawAllView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    disableWithdrawView.setOnClickListener(null);
    disableWithdrawView = null;
    toGoToOrderView.setOnClickListener(null);
    toGoToOrderView = null;
  }
}
