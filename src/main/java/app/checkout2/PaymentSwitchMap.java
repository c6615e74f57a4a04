/*
 * Lookup table for switch statements over PaymentMethodType ordinals: ADYEN_CC maps to case 1,
 * PAYPAL to 2, PAYU_CC to 3, GOOGLE_PAY to 4, ADYEN_IDEAL to 5, ADYEN_ONLINE_BANKING_PL to 6 and
 * ADYEN_SOFORT to 7.
 */
package app.checkout2;

import app.payment.method.PaymentMethodType;

public abstract class PaymentSwitchMap {
    public static final int[] $SwitchMap$app$payment$PaymentMethodType;

    static {
        // The table is sized to the full enum, so any type not assigned below stays 0 and falls to
        // the default case.
        int[] iArr = new int[PaymentMethodType.values().length];
        // Each entry has its own try, so a constant missing at runtime only loses that entry and
        // the rest are still filled.
        try {
            iArr[PaymentMethodType.ADYEN_CC.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PaymentMethodType.PAYPAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PaymentMethodType.PAYU_CC.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[PaymentMethodType.GOOGLE_PAY.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[PaymentMethodType.ADYEN_IDEAL.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[PaymentMethodType.ADYEN_ONLINE_BANKING_PL.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[PaymentMethodType.ADYEN_SOFORT.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $SwitchMap$app$payment$PaymentMethodType = iArr;
    }
}
