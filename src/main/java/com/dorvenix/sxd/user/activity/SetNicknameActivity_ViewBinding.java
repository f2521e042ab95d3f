/*
 * Binds the nickname screen's title bar, text field and confirm button to SetNicknameActivity's
 * fields; no listeners are set here, because the activity wires its own.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.widget.ClearEditText;

public class SetNicknameActivity_ViewBinding implements Unbinder {
  public SetNicknameActivity target;

  @UiThread
  public SetNicknameActivity_ViewBinding(SetNicknameActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.edittxtNickname = Utils.findRequiredViewAsType(source, R.id.edittxt_nickname, "field 'edittxtNickname'", ClearEditText.class);
    target.btnNicknamesure = Utils.findRequiredViewAsType(source, R.id.btn_nicknamesure, "field 'btnNicknamesure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNicknameActivity target = this.target;
    // unbind may run once; a second call throws because target is already null, and after the
    // first call the three fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.edittxtNickname = null;
    target.btnNicknamesure = null;
  }
}
