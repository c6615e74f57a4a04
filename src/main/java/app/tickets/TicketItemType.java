/*
 * Kinds of ticket list rows. getEntries returns a list of the constants built once when the class
 * loads.
 */
package app.tickets;

public enum TicketItemType {
    TICKET,
    PAST_TRIPS_HEADER;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
