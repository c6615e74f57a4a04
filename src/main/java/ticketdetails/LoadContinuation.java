/*
 * Keeps the progress of OrderUpdater.updateOrderState between suspensions. result receives the
 * value it resumes with and label holds its step. invokeSuspend calls updateOrderState again with
 * this continuation so it can carry on from there.
 */
package ticketdetails;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public OrderUpdater owner;
    public Object result;
    public int label;

    public final OrderUpdater source;

    public LoadContinuation(OrderUpdater orderUpdater, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        source = orderUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return source.updateOrderState(null, null, null, this);
    }
}
