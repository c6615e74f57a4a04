/*
 * Ordinal lookup table for PaymentMethodType where only PAYSAFE maps to case 1 and every other
 * type stays 0, the default case.
 */
package app.checkout2;

import app.payment.method.PaymentMethodType;

public abstract class PaysafeSwitchMap {
    public static final int[] $SwitchMap$app$payment$PaymentMethodType;

    static {
        int[] iArr = new int[PaymentMethodType.values().length];
        try {
            iArr[PaymentMethodType.PAYSAFE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$payment$PaymentMethodType = iArr;
    }
}
