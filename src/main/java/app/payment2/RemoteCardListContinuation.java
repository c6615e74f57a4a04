/*
 * Continuation that, when resumed, stores the value in result and calls
 * PaypalRepository.loadPaymentById with 0 and itself.
 */
package app.payment2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteCardListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PaypalRepository owner;

    public RemoteCardListContinuation(PaypalRepository paypalRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = paypalRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption, and the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPaymentById(0, this);
    }
}
