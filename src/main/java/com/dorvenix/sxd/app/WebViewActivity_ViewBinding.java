/*
 * Looks up the five views by id under source and assigns them to WebViewActivity's public fields,
 * failing when an id is missing or has another type. unbind nulls the target first and then each
 * field, so a second call throws IllegalStateException instead of touching a cleared activity.
 */
package com.dorvenix.sxd.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.webTitleBar = Utils.findRequiredViewAsType(source, R.id.web_title_bar, "field 'webTitleBar'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'progressBar'", SpinKitView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.webTitleBar = null;
    target.webView = null;
    target.progressBar = null;
    target.rootLayout = null;
  }
}
