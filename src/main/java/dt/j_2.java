/*
 * Two-state enum, STABLE or UNSTABLE, holding a Kotlin EnumEntries list built once.
 */
package dt;

public enum j_2 {
    STABLE,
    UNSTABLE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
