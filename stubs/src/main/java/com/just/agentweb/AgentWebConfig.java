// Stands in for AgentWeb 4.0 (com.just.agentweb): global web view settings.
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebConfig {
    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
