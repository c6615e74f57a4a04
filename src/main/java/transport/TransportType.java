package transport;

import collections.ItemList;
import enums.CoroutineUtils;

public enum TransportType {
    UNSUPPORTED,
    BUS,
    TRAIN,
    UNKNOWN;

    /**
     * Built once from values() when the enum loads; getEntries returns this same object each time.
     */
    private static final ItemList $ENTRIES = CoroutineUtils.toEntries(values());
    public static final TransportTypeParser Companion = new TransportTypeParser();

    public static ItemList getEntries() {
        return $ENTRIES;
    }
}
