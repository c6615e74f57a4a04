package transport;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    /** The type a backend code names, as TransportTypeParser reads it; callers reach it from the enum. */
    public static TransportType parse(String type) {
        return TransportTypeParser.parse(type);
    }

    /** The same as {@link #parse(String)}, under the name the seat map calls. */
    public static TransportType fromValue(String type) {
        return TransportTypeParser.parse(type);
    }
}
