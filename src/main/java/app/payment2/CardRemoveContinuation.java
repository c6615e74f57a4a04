/*
 * Continuation for a suspending PaymentCreditCardRepository.getAllCards call; on resume it records
 * the value and re-enters that method with itself.
 */
package app.payment2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CardRemoveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PaymentCreditCardRepository owner;

    public CardRemoveContinuation(PaymentCreditCardRepository paymentCreditCardRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = paymentCreditCardRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the sign bit of label to mark the call as a resumption and leaves the step bits
        // untouched.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getAllCards(this);
    }
}
