// Stands in for AgentWeb 4.0 (com.just.agentweb): the WebViewClient base that shows the error page and drops links into other apps.
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agentWeb;

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (agentWeb != null && request.isForMainFrame()) agentWeb.showMainFrameError();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if (agentWeb == null || "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)
                || "about".equals(scheme) || "data".equals(scheme)) return false;
        // Links into other apps are never opened here; they are dropped when unknown URLs are intercepted.
        return agentWeb.builder.interceptUnknownUrl;
    }
}
