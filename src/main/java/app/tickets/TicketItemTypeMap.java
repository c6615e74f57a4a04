/*
 * Builds a table once, indexed by TicketItemType ordinal: TICKET gives 1 and PAST_TRIPS_HEADER
 * gives 2.
 */
package app.tickets;

// Ordinal-to-case lookup table for switch statements over TicketItemType.
public abstract class TicketItemTypeMap {
    public static final int[] $SwitchMap$app$tickets$TicketItemType;

    static {
        int[] typeMap = new int[TicketItemType.values().length];
        // If a constant is missing at run time, the NoSuchFieldError catch leaves its slot 0 and
        // the other entry is still set.
        try {
            typeMap[TicketItemType.TICKET.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            typeMap[TicketItemType.PAST_TRIPS_HEADER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$tickets$TicketItemType = typeMap;
    }
}
