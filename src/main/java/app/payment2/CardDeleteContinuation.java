/*
 * Kotlin coroutine continuation that resumes PaymentCreditCardRepository.getPreferredCard after a
 * suspension, keeping the step label and the resumed value.
 */
package app.payment2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CardDeleteContinuation extends ContinuationImpl {
    public PaymentCreditCardRepository owner;
    public Object result;
    public int label;
    public final PaymentCreditCardRepository service;

    public CardDeleteContinuation(PaymentCreditCardRepository paymentCreditCardRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.service = paymentCreditCardRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the lower bits as the step number, then passes
        // itself back into the repository method.
        this.label |= Integer.MIN_VALUE;
        return this.service.getPreferredCard(this);
    }
}
