/*
 * Enumerates two dialog buttons, CTA and CLOSE, each paired with a string key. The entries list is
 * built once and cached in $ENTRIES.
 */
package app.eldanor;

public enum DialogButton {
    CTA("CTA"),
    CLOSE("Close");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String key;

    DialogButton(String key) {
        this.key = key;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
