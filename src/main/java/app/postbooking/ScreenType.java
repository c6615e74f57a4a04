/*
 * Lists the three screens a post-booking item can appear on, each keeping a readable name returned
 * by getValue and exposed together through getEntries.
 */
package app.postbooking;

import kotlin.enums.EnumEntries;

public enum ScreenType {
    HOME_SCREEN("Home Screen"),
    TICKET_DETAILS_SCREEN("Ticket Details Screen"),
    TICKET_LIST_SCREEN("Ticket List Screen");
    
    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String value;

    ScreenType(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
