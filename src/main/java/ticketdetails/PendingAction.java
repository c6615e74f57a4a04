package ticketdetails;

/**
 * This class adds no fields, so first, second and third differ only by reference.
 */
public final class PendingAction extends TicketDetailsEffect {
    public static final PendingAction first;
    public static final PendingAction second;
    public static final PendingAction third;

    static {
        PendingAction firstAction = new PendingAction();
        first = firstAction;
        PendingAction secondAction = new PendingAction();
        second = secondAction;
        PendingAction thirdAction = new PendingAction();
        third = thirdAction;
    }
}
