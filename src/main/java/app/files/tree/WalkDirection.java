/*
 * Lists the two orders a file walk can take, top-down and bottom-up, with a Kotlin entries list
 * built once.
 */
package app.files.tree;

public enum WalkDirection {
    TOP_DOWN, BOTTOM_UP;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return WalkDirection.ENTRIES;
    }
}
