package transport;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TransportType {
    UNSUPPORTED,
    BUS,
    TRAIN,
    UNKNOWN;

    /**
     * Built once from values() when the enum loads; getEntries returns this same object each time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final TransportTypeParser Companion = new TransportTypeParser();

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
