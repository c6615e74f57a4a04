/*
 * Keeps the suspended state of TicketUpdateChecker.resolveChangeState: its fields hold values
 * across suspension, and invokeSuspend re-enters that method to resume.
 */
package app.ticket3;

import app.orders.model.OrderTrip;
import app.ticket2.TripPhase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusContinuation extends ContinuationImpl {
    public OrderTrip state;
    public TripPhase status;
    public TicketUpdateChecker provider;
    public String key;
    public final TicketUpdateChecker owner;
    public int label;
    public Object result;

    public StatusContinuation(TicketUpdateChecker ticketUpdateChecker, ContinuationImpl completion) {
        super(completion);
        this.owner = ticketUpdateChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit of label follows the Kotlin coroutine convention for a resumption,
        // so resolveChangeState continues from the saved label with result as the awaited value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveChangeState(null, null, null, this);
    }
}
