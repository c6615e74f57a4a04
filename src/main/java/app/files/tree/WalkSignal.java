/*
 * Two walk signals, SKIP and TERMINATE, plus a Kotlin entries list built once from values().
 */
package app.files.tree;

public enum WalkSignal {
    SKIP, TERMINATE;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return WalkSignal.ENTRIES;
    }
}
