package consent;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Platform {
    ANDROID,
    IOS;

    /**
     * Built once at class load from values(); getEntries always returns this list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
