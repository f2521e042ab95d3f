/*
 * Connects a MyMsgActivity to the views of its inflated layout: the constructor looks up nine
 * views by id and stores each in the activity's matching field, and unbind later sets all of them
 * back to null. The binding holds the activity in target only between those two calls, and unbind
 * may run once per instance.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class MyMsgActivity_ViewBinding implements Unbinder {
  private MyMsgActivity target;

  @UiThread
  public MyMsgActivity_ViewBinding(MyMsgActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rbTwo'", RadioButton.class);
    target.rbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rbThree'", RadioButton.class);
    target.rbFour = Utils.findRequiredViewAsType(source, R.id.rb_four, "field 'rbFour'", RadioButton.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btnTwo'", Button.class);
    target.btnThree = Utils.findRequiredViewAsType(source, R.id.btn_three, "field 'btnThree'", Button.class);
    target.btnFour = Utils.findRequiredViewAsType(source, R.id.btn_four, "field 'btnFour'", Button.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the fields are cleared makes a second unbind reach the check
    // above and throw instead of running again.
    this.target = null;

    target.titlebar = null;
    target.rbTwo = null;
    target.rbThree = null;
    target.rbFour = null;
    target.rgMain = null;
    target.btnTwo = null;
    target.btnThree = null;
    target.btnFour = null;
    target.frameLayout = null;
  }
}
