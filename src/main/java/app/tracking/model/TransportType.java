/*
 * Transport kinds, with UNSUPPORTED as a third constant beside BUS and TRAIN. The entries list is
 * built once when the class loads, and a companion instance is exposed alongside it.
 */
package app.tracking.model;

public enum TransportType {
    BUS,
    TRAIN,
    UNSUPPORTED;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final TransportTypeCompanion Companion = new TransportTypeCompanion();

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
