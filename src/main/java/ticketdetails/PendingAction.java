package ticketdetails;

/**
 * This class adds no fields, so done, pending and running differ only by reference.
 */
public final class PendingAction extends TicketDetailsEffect {
    public static final PendingAction done;
    public static final PendingAction pending;
    public static final PendingAction running;

    static {
        PendingAction firstAction = new PendingAction();
        done = firstAction;
        PendingAction secondAction = new PendingAction();
        pending = secondAction;
        PendingAction thirdAction = new PendingAction();
        running = thirdAction;
    }
}
