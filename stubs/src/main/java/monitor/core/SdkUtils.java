// Stand-in for the app monitor's SDK helper: makes sure the monitor is initialised before its config is read.
package monitor.core;

import monitor.bridge.MonitorAgent;

public class SdkUtils {

    public static void ensureInit() {
        if (!MonitorAgent.initialized) {
            MonitorAgent.init(null);
        }
    }
}
