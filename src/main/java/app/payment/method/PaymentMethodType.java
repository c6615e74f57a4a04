/*
 * Names each payment method twice: Moshi reads and writes a constant by its @Json name, while
 * getKey returns a separate colon-separated key, so code matching server JSON and code needing the
 * key must use different strings.
 */
package app.payment.method;

import com.squareup.moshi.Json;

/**
 * Each constant has an annotation name and a separate key in "prefix:method" form, e.g.
 * "adyen:ideal". The two strings often differ, e.g. "zenlerio" versus "adyen:zenlerio".
 */
public enum PaymentMethodType {
    @Json(name = "paypal")
    PAYPAL("braintree:PAYPAL"),
    @Json(name = "adyen_cc")
    ADYEN_CC("adyen:adyenCC"),
    @Json(name = "free")
    FREE("offline:free"),
    @Json(name = "adyen_ideal")
    ADYEN_IDEAL("adyen:ideal"),
    @Json(name = "adyen_onlineBanking_PL")
    ADYEN_ONLINE_BANKING_PL("adyen:onlineBanking_PL"),
    @Json(name = "adyen_sofort")
    ADYEN_SOFORT("adyen:directEbanking"),
    @Json(name = "google_pay")
    GOOGLE_PAY("adyen:googlepay"),
    @Json(name = "swish")
    SWISH("adyen:swish"),
    @Json(name = "payu_cc")
    PAYU_CC("payu:payuCC"),
    @Json(name = "zenlerio")
    ADYEN_ZENLERIO("adyen:zenlerio"),
    @Json(name = "pix")
    ADYEN_PIX("adyen:pix"),
    @Json(name = "paysafe")
    PAYSAFE("paysafe:paysafecash"),
    @Json(name = "satispay")
    SATISPAY("satispay:satispay"),
    UNSUPPORTED("unsupported");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final AddOrderUseCase Companion = new AddOrderUseCase();
    private final String key;

    PaymentMethodType(String key) {
        this.key = key;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
