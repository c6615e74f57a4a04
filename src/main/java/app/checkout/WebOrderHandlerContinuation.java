package app.checkout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume object for OrderTracker.scheduleTrackOrder. invokeSuspend stores the resumed value, sets
 * label's sign bit and calls scheduleTrackOrder with two null arguments and itself. The resumed
 * call can then use orderId, customerId and cachedHandler from the fields.
 */
public final class WebOrderHandlerContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public OrderTracker cachedHandler;
    public String orderId;
    public String customerId;
    public final OrderTracker handler;


    public WebOrderHandlerContinuation(OrderTracker handler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.scheduleTrackOrder(null, null, this);
    }
}
