/*
 * Binds AgentWebActivity's view fields to the views under a given root. The constructor looks up
 * each id and assigns the view, failing when a required view is missing or has the wrong type;
 * unbind clears the fields again.
 */
package com.dorvenix.sxd.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class AgentWebActivity_ViewBinding implements Unbinder {
    public AgentWebActivity target;

    @UiThread
    public AgentWebActivity_ViewBinding(AgentWebActivity target, View source) {
        this.target = target;

        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        target.webTitleBar = Utils.findRequiredViewAsType(source, R.id.web_title_bar, "field 'webTitleBar'", TitleBar.class);
        target.ivView = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'ivView'", ImageView.class);
        target.llWebView = Utils.findRequiredViewAsType(source, R.id.ll_web_view, "field 'llWebView'", LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        // tView is bound as a plain View, so only its presence is checked, not its type.
        target.tView = Utils.findRequiredView(source, R.id.view, "field 'tView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentWebActivity target = this.target;
        // A second call to unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlMain = null;
        target.webTitleBar = null;
        target.ivView = null;
        target.llWebView = null;
        target.rootLayout = null;
        target.tView = null;
    }
}
