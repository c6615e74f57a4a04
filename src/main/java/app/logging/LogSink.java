/*
 * Names three log destinations; getEntries hands out one EnumEntries list built once from
 * values().
 */
package app.logging;

public enum LogSink {

    LOGCAT,
    DATADOG,
    CRASHLYTICS;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
