/*
 * Exposes one shared IdleAction instance, idle, as a TicketDetailsEffect.
 */
package ticketdetails;

public final class IdleAction extends TicketDetailsEffect {
    public static final IdleAction idle = new IdleAction();
}
