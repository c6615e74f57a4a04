/*
 * Builds two static tables indexed by enum ordinal that give each constant a case number. Three
 * AdyenWebComponentResponse.ResultCode constants get 1 to 3, and the two PaymentAction constants
 * get 1 and 2.
 */
package app.payment.adyen2;

import de.braberio.network.entity.payment.webcomponent.AdyenWebComponentResponse;

public abstract class PaymentActionOrdinals {
    public static final int[] $SwitchMap$de$braberio$network$entity$payment$webcomponent$AdyenWebComponentResponse$ResultCode;
    public static final int[] $SwitchMap$payment$PaymentAction;

    static {
        // The array has a slot for every ResultCode constant, and any constant other than the
        // three listed keeps 0.
        int[] iArr = new int[AdyenWebComponentResponse.ResultCode.values().length];
        try {
            iArr[AdyenWebComponentResponse.ResultCode.REDIRECT_SHOPPER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[AdyenWebComponentResponse.ResultCode.AUTHORISED.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[AdyenWebComponentResponse.ResultCode.RECEIVED.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$de$braberio$network$entity$payment$webcomponent$AdyenWebComponentResponse$ResultCode = iArr;
        // START_PAYMENT maps to 1 and TAKE_ADYEN_ACTION to 2.
        int[] iArr2 = new int[PaymentAction.values().length];
        try {
            iArr2[PaymentAction.START_PAYMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr2[PaymentAction.TAKE_ADYEN_ACTION.ordinal()] = 2;
        } catch (NoSuchFieldError e5) {
        }
        $SwitchMap$payment$PaymentAction = iArr2;
    }
}
