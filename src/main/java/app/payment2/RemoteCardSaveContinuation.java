/*
 * Continuation that resumes PaypalRepository.loadPaymentDetails, passing 0 and itself after
 * storing the resumed value.
 */
package app.payment2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteCardSaveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PaypalRepository owner;

    public RemoteCardSaveContinuation(PaypalRepository paypalRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = paypalRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the current step bits and only adds the sign-bit flag.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPaymentDetails(0, this);
    }
}
