/*
 * Continuation for PaypalRepository.getPreferredItem: on resume it saves the value, flags the sign
 * bit of label and re-enters that method with itself.
 */
package app.payment2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteCardDeleteContinuation extends ContinuationImpl {
    public PaypalRepository owner;
    public Object result;
    public int label;
    /**
     * Target of re-entry, fixed at construction; the mutable owner field is separate and is not
     * set here.
     */
    public final PaypalRepository service;

    public RemoteCardDeleteContinuation(PaypalRepository paypalRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.service = paypalRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.getPreferredItem(this);
    }
}
