/*
 * Lookup table from each PaymentMethod3 constant's ordinal to a fixed case number from 1 to 13 in
 * declaration order, for switch statements over payment methods.
 */
package app.payment5;

public abstract class PaymentMethodMapping {
    public static final int[] $SwitchMap$app$payment5$PaymentMethod3;

    static {
        // One slot per constant as loaded at run time; any slot left unset stays 0 and matches no
        // case.
        int[] iArr = new int[PaymentMethod3.values().length];
        try {
            // Each assignment has its own try, so a constant missing at run time raises
            // NoSuchFieldError, which is swallowed, leaving only that slot 0 while the rest are
            // still filled.
            iArr[PaymentMethod3.PAYPAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PaymentMethod3.ADYEN_CC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // FREE always gets case 3, so a switch branch for 3 keeps meaning FREE even if the
            // enum constants are reordered.
            iArr[PaymentMethod3.FREE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PaymentMethod3.ADYEN_IDEAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PaymentMethod3.ADYEN_ONLINE_BANKING_PL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PaymentMethod3.ADYEN_SOFORT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PaymentMethod3.GOOGLE_PAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PaymentMethod3.SWISH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PaymentMethod3.ZENLERIO.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PaymentMethod3.PAYU_CC.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PaymentMethod3.PIX.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PaymentMethod3.PAYSAFE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PaymentMethod3.SATISPAY.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // The field is assigned once, after every slot is filled, when the class initializes.
        $SwitchMap$app$payment5$PaymentMethod3 = iArr;
    }
}
