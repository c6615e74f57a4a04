/*
 * Keeps the suspended state of TicketGrouper.groupTickets: the fields hold titles, trip lists,
 * iterators and trip objects across suspension points, and invokeSuspend re-enters groupTickets to
 * resume.
 */
package app.ticket3;

import app.orders.model.Order;
import app.orders.model.OrderTrip;
import app.ticket2.TripPhase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class TripsContinuation extends ContinuationImpl {
    public String title;
    public String subtitle;
    public List ongoingTrips;
    public List upcomingTrips;
    public List pastTrips;
    public List pendingTrips;
    public List trips;
    public TicketGrouper tripService;
    public TripPhase status;
    public OrderTrip state;
    public Order trip;
    public String tripId;
    public Iterator tripIterator;
    public Iterator pastIterator;
    public final TicketGrouper owner;
    public int label;
    public Object result;

    public TripsContinuation(TicketGrouper ticketGrouper, ContinuationImpl completion) {
        super(completion);
        this.owner = ticketGrouper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // As in Kotlin coroutines, the high bit of label marks a resumption, so groupTickets
        // continues from the saved label with result as the awaited value instead of starting
        // again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.groupTickets(null, this);
    }
}
