package app.tickets;

public enum TicketItemType {
    TICKET,
    /**
     * Each constant selects a different row layout in TicketAdapter, so a new constant needs its
     * own case there.
     */
    PAST_TRIPS_HEADER;

    private static final Tr.a_2 $ENTRIES = cs.a_2.m(values());

    public static Tr.a_2 getEntries() {
        return $ENTRIES;
    }
}
