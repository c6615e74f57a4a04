/*
 * Lists three dismissal sources, each with a fixed display label returned by getValue. getEntries
 * returns a Kotlin EnumEntries built once from values().
 */
package journey.search;

public enum DismissTarget {
    BACK_BUTTON("Back Button"),
    CANCEL_BUTTON("Cancel Button"),
    SHADOW_AREA("Shadow area");

    public final String getValue() {
        return this.value;
    }

    DismissTarget(String value) {
        this.value = value;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    private final String value;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
