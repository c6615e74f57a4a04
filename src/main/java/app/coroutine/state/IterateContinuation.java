/*
 * Holds the locals of TripCartSync.removeConflictingItems across a suspension (the iterator, the
 * current CartSuccess and the next CartItem) and re-enters that method when the coroutine resumes.
 */
package app.coroutine.state;

import app.cart3.CartItem;
import app.cart3.CartSuccess;
import java.util.Iterator;

// Suspension state for TripCartSync.removeConflictingItems.
public final class IterateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TripCartSync caller;
    public CartSuccess current;
    public CartItem next;
    public Iterator iterator;
    public Object result;
    public int label;
    public final TripCartSync owner;

    public IterateContinuation(TripCartSync tripCartSync, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = tripCartSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed method reads the suspended call's value from here, so it must be stored
        // before re-entry.
        this.result = obj;
        // Marks the call as a resumption rather than a fresh invocation.
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null; the re-entered method must work from the fields saved in this
        // object.
        return this.owner.removeConflictingItems(null, null, this);
    }
}
