/*
 * Resumption state for TripChecklistRepository.loadChecklistItems: invokeSuspend records the
 * delivered result, sets the sign bit of label to mark a resumption, and calls loadChecklistItems
 * again with null arguments and itself as continuation.
 */
package app.orders.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final TripChecklistRepository repository;

    public SaveContinuation(TripChecklistRepository tripChecklistRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = tripChecklistRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadChecklistItems(null, null, this);
    }
}
