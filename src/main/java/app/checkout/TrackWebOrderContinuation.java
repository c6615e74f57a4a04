/*
 * Resume object for TrackSuccessfulWebOrderWorker.doWork. invokeSuspend saves the resumed value,
 * sets the sign bit of label and calls doWork again with only itself. Because nothing else is
 * passed, the order details that doWork reads after it resumes must already sit in the public
 * fields: order id, order number, total price, guest flag and customer id.
 */
package app.checkout;

import app.orders.model.OrderTicketProduct;

import de.braberio.checkout.ui.finishpayment.weborder.TrackSuccessfulWebOrderWorker;

import java.math.BigDecimal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackWebOrderContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public TrackSuccessfulWebOrderWorker cachedWorker;
    public OrderTicketProduct currency;
    public Object previousResult;
    public String orderId;
    public String orderNumber;
    public BigDecimal totalPrice;
    public boolean isGuest;
    public String customerId;
    public final TrackSuccessfulWebOrderWorker worker;


    public TrackWebOrderContinuation(TrackSuccessfulWebOrderWorker worker, ContinuationImpl completion) {
        super(completion);

        this.worker = worker;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
