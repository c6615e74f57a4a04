/*
 * Defines three model kinds, HEADER, RECENT and TYPE, which carry view type ints 0, 1 and 2.
 * getEntries returns a Kotlin EnumEntries list built once from values().
 */
package app.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UiModelType {
    HEADER(0),
    RECENT(1),
    TYPE(2);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int view;

    UiModelType(int viewType) {
        this.view = viewType;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getView() {
        return this.view;
    }
}
