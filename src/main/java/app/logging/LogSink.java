package app.logging;

public enum LogSink {

    LOGCAT,
    DATADOG,
    CRASHLYTICS;

    private static final Tr.a_2 entries = cs.a_2.m(values());

    public static Tr.a_2 getEntries() {
        return entries;
    }
}
