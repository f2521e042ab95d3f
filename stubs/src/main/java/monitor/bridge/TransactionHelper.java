// Stand-in for the app monitor's transaction helper: times each transaction from begin to end by event id.
package monitor.bridge;

import com.alibaba.mtl.appmonitor.Transaction;

import java.util.HashMap;
import java.util.Map;

import monitor.core.util.Logger2;

public class TransactionHelper {
    public static final Map<String, Long> begun = new HashMap<>();

    public static synchronized void begin(Transaction transaction, String eventId) {
        begun.put(System.identityHashCode(transaction) + "/" + eventId, System.currentTimeMillis());
    }

    public static synchronized void end(Transaction transaction, String eventId) {
        Long start = begun.remove(System.identityHashCode(transaction) + "/" + eventId);
        if (start != null && MonitorAgent.logEnabled) {
            Logger2.log("Monitor", new Object[]{"transaction", eventId, System.currentTimeMillis() - start});
        }
    }
}
