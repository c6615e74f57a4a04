/*
 * Defines three constants, MALE, FEMALE and UNKNOWN, each carrying a lowercase string that
 * getValue returns. getEntries returns an EnumEntries list built once from values().
 */
package app.profile;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Gender2 {
    MALE("male"),
    FEMALE("female"),
    UNKNOWN("unknown");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    Gender2(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
