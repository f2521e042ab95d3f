// Stands in for AgentWeb 4.0 (com.just.agentweb): how links into other apps are treated.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DISALLOW
    }
}
