/*
 * Payment methods the app knows, each tied to one key string made of two parts separated by a
 * colon, for example FREE with offline:free.
 */
package app.payment5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentMethod3 {
    PAYPAL("braintree:PAYPAL"),
    ADYEN_CC("adyen:adyenCC"),
    FREE("offline:free"),
    ADYEN_IDEAL("adyen:ideal"),
    ADYEN_ONLINE_BANKING_PL("adyen:onlineBanking_PL"),
    ADYEN_SOFORT("adyen:directEbanking"),
    GOOGLE_PAY("adyen:googlepay"),
    SWISH("adyen:swish"),
    ZENLERIO("adyen:zenlerio"),
    PAYU_CC("payu:payuCC"),
    PIX("adyen:pix"),
    PAYSAFE("paysafe:paysafecash"),
    SATISPAY("satispay:satispay");


    /**
     * Read-only list of all 13 constants in declaration order, built once from values().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final PaymentMethodCompanion Companion = new PaymentMethodCompanion();

    /**
     * Each constant has its own key; getKey returns it unchanged, and no lookup from key back to
     * constant exists in this enum.
     */
    private final String key;

    PaymentMethod3(String key) {
        this.key = key;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
