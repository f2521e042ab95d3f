// Stand-in for the app monitor's stat types: the kinds of record a counter is kept for, by int code.
package monitor.bridge;

public enum StatType {
    ALARM, COUNTER, OFFLINE_COUNTER, STAT;

    /** The type whose code (its position) is given, or null for an unknown code. */
    public static StatType fromCode(int code) {
        return code >= 0 && code < values().length ? values()[code] : null;
    }
}
