// Stand-in for the app monitor's static facade: keeps settings, registrations and commit counts in memory; there is no upload server here.
package monitor.bridge;

import android.app.Application;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.HashMap;
import java.util.Map;

import monitor.core.util.Logger2;

public class MonitorAgent {
    public static Application application;
    public static boolean initialized;
    public static boolean started;
    public static boolean logEnabled;
    public static String userId;
    /** Int settings by name (reportLevel, sampleRate, ...). */
    public static final Map<String, Integer> settings = new HashMap<>();
    public static final Map<String, Object> config = new HashMap<>();
    /** Registered measure and dimension sets by "module/monitorPoint". */
    public static final Map<String, Object[]> registered = new HashMap<>();
    /** Commits counted by "module/monitorPoint". */
    public static final Map<String, Integer> commits = new HashMap<>();
    public static final Map<StatType, Integer> counters = new HashMap<>();

    public static void init(Application app) {
        if (app != null) {
            application = app;
        }
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) { logEnabled = enabled; }

    public static void start() { started = true; }

    public static void stop() { started = false; }

    public static void destroy() {
        stop();
        registered.clear();
        commits.clear();
        counters.clear();
    }

    public static void setReportLevel(int level) { settings.put("reportLevel", level); }

    public static void setCacheLevel(int level) { settings.put("cacheLevel", level); }

    public static void setUserId(String id) { userId = id; }

    public static void setConfig(boolean enabled, String configTimeStamp, String validateTime, String invalidateTime) {
        config.put("enabled", enabled);
        config.put("configTimeStamp", configTimeStamp);
        config.put("validateTime", validateTime);
        config.put("invalidateTime", invalidateTime);
    }

    public static void updateConfig(Map values) { config.putAll(values); }

    public static void recordCounter(StatType type, int count) {
        if (type != null) {
            Integer old = counters.get(type);
            counters.put(type, (old == null ? 0 : old) + count);
        }
    }

    public static void registerMeasures(String module, String monitorPoint, MeasureSet measures) {
        registered.put(module + "/" + monitorPoint, new Object[]{measures, null});
    }

    public static void registerStat(String module, String monitorPoint, MeasureSet measures, boolean isCommit) {
        registerMeasures(module, monitorPoint, measures);
    }

    public static void registerSet(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions) {
        registered.put(module + "/" + monitorPoint, new Object[]{measures, dimensions});
    }

    public static void registerStatSet(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions, boolean isCommit) {
        registerSet(module, monitorPoint, measures, dimensions);
    }

    /** Records are taken only while the monitor runs, and only for a named module and point. */
    public static boolean sampled(String module, String monitorPoint) {
        return started && module != null && monitorPoint != null;
    }

    public static void commit(String kind, String module, String monitorPoint, Object value) {
        if (!sampled(module, monitorPoint)) {
            return;
        }
        String key = module + "/" + monitorPoint;
        Integer old = commits.get(key);
        commits.put(key, (old == null ? 0 : old) + 1);
        if (logEnabled) {
            Logger2.log("Monitor", new Object[]{kind, key, value});
        }
    }

    public static class Alarm {
        public static void setEventLevel(int level) { settings.put("eventLevel", level); }

        public static void setStatLevel(int level) { settings.put("statLevel", level); }

        public static boolean checkValue(String module, String monitorPoint) { return sampled(module, monitorPoint); }

        public static void commitCount(String module, String monitorPoint, Map dimensions) {
            commit("count", module, monitorPoint, dimensions);
        }

        public static void commitCounter(String module, String monitorPoint, String errorCode, Map dimensions) {
            commit("counter", module, monitorPoint, errorCode);
        }

        public static void commitTimer(String module, String monitorPoint, String errorCode, String dataMap, Map dimensions) {
            commit("timer", module, monitorPoint, dataMap);
        }

        public static void commitAlarmEvent(String module, String monitorPoint, String errorCode, String errorMessage, String param, Map dimensions) {
            commit("alarm", module, monitorPoint, errorCode + " " + errorMessage);
        }
    }

    public static class Counter {
        public static void setSampleRate(int rate) { settings.put("sampleRate", rate); }

        public static void setUploadLevel(int level) { settings.put("uploadLevel", level); }

        public static boolean checkMeasure(String module, String monitorPoint) { return sampled(module, monitorPoint); }

        public static void commitStat(String module, String monitorPoint, double value, Map dimensions) {
            commit("stat", module, monitorPoint, value);
        }

        public static void commitAlarm(String module, String monitorPoint, String errorCode, double value, Map dimensions) {
            commit("alarm", module, monitorPoint, errorCode + " " + value);
        }
    }

    public static class OfflineCounter {
        public static void setMaxItems(int maxItems) { settings.put("maxItems", maxItems); }

        public static void setTimeout(int timeout) { settings.put("timeout", timeout); }

        public static boolean isValid(String module, String monitorPoint) { return sampled(module, monitorPoint); }

        public static void commitValue(String module, String monitorPoint, double value) {
            commit("value", module, monitorPoint, value);
        }
    }

    public static class Stat {
        public static void setCacheSize(int size) { settings.put("cacheSize", size); }

        public static void setLimit(int max) { settings.put("limit", max); }

        public static boolean checkConfig(String module, String monitorPoint) {
            return sampled(module, monitorPoint) && registered.containsKey(module + "/" + monitorPoint);
        }

        public static void commitEvent(String module, String monitorPoint, String pageName) {
            commit("event", module, monitorPoint, pageName);
        }

        public static void commitEventInfo(String module, String monitorPoint, String info) {
            commit("event", module, monitorPoint, info);
        }

        public static void commitValueWithProps(String module, String monitorPoint, double value, Map props) {
            commit("value", module, monitorPoint, value);
        }

        public static void commitDimValue(String module, String monitorPoint, DimensionValueSet dimensionValues, double value, Map props) {
            commit("value", module, monitorPoint, value);
        }

        public static void commitStatValues(String module, String monitorPoint, DimensionValueSet dimensionValues, MeasureValueSet values, Map props) {
            commit("stat", module, monitorPoint, values);
        }
    }
}
