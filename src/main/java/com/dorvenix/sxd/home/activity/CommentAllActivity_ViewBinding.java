/*
 * Binds the title bar, the list and the no-comment text of the CommentAllActivity layout into the
 * activity's fields and nulls them on unbind. llEmpty and refreshLayout are not handled here,
 * because the activity finds those itself in initView.
 */
package com.dorvenix.sxd.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class CommentAllActivity_ViewBinding implements Unbinder {
  public CommentAllActivity target;

  @UiThread
  public CommentAllActivity_ViewBinding(CommentAllActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_noComment = Utils.findRequiredViewAsType(source, R.id.tv_noComment, "field 'tv_noComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAllActivity target = this.target;
    // A second unbind throws rather than clearing a target that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.tv_noComment = null;
  }
}
