package app.orders.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Gender2 {
    Male,
    Female;

    /**
     * Built once at class load; Male comes before Female.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
