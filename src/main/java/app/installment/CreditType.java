/*
 * Lists three credit kinds, each with its type text. ONE_TIME carries null, so getType returns
 * null for it and callers must handle that as a normal value.
 */
package app.installment;

public enum CreditType {
    ONE_TIME(null),
    REGULAR("regular"),
    REVOLVING("revolving");

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String type;

    private CreditType(String type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final String getType() {
        return this.type;
    }
}
