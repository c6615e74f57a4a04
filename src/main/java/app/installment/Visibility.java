/*
 * A two-state show or hide choice. Its entries are cached once for iteration in declaration order.
 */
package app.installment;

public enum Visibility {
    SHOW,
    HIDE;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
