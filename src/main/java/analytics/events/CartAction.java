package analytics.events;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum CartAction {
    ADD("add"),
    REMOVE("remove"),
    DETAIL("detail");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    CartAction(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the lowercase string fixed for each constant; for example, REMOVE gives "remove",
     * not name().
     */
    public final String getValue() {
        return this.value;
    }
}
