/*
 * Gives each PaymentStep ordinal a case number, 1 for GET_SIGNATURE, 2 for PROCESS_PAYMENT and 3
 * for POLL_ORDER. A swallowed NoSuchFieldError leaves 0 in that slot.
 */
package app.payment.adyen2;

public abstract class PaymentStepOrdinals4 {
    public static final int[] $SwitchMap$payment$PaymentStep;

    static {
        int[] iArr = new int[PaymentStep.values().length];
        try {
            iArr[PaymentStep.GET_SIGNATURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PaymentStep.PROCESS_PAYMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[PaymentStep.POLL_ORDER.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$payment$PaymentStep = iArr;
    }
}
