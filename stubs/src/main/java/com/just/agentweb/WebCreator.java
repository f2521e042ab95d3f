// Stands in for AgentWeb 4.0 (com.just.agentweb): gives access to the created WebView.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
