// Stands in for AgentWeb 4.0 (com.just.agentweb): adds JavaScript interfaces to the web view.
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}
