package app.profile;

import collections.ItemList;

import util.CoroutineUtils;

public enum Gender2 {
    /**
     * getValue returns the lowercase string, not the constant name.
     */
    MALE("male"),
    FEMALE("female"),
    UNKNOWN("unknown");

    /**
     * Built once from values(), in declaration order.
     */
    private static final ItemList entries = CoroutineUtils.entriesOf(values());
    private final String value;

    Gender2(String str) {
        this.value = str;
    }

    public static ItemList getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
