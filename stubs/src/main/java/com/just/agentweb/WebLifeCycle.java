// Stands in for AgentWeb 4.0 (com.just.agentweb): passes the activity lifecycle on to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
