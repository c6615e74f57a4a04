/*
 * Continuation for PaymentCreditCardRepository.saveCard: on resume it records the value, sets the
 * sign bit of label and calls saveCard again with null and itself.
 */
package app.payment2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CardSyncContinuation extends ContinuationImpl {
    public PaymentCreditCardRepository owner;
    public Object result;
    public int label;
    /**
     * The repository to re-enter, fixed at construction, unlike the mutable owner field.
     */
    public final PaymentCreditCardRepository service;

    public CardSyncContinuation(PaymentCreditCardRepository paymentCreditCardRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.service = paymentCreditCardRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.saveCard(null, this);
    }
}
