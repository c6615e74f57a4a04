package app.payment.method;

import uc.n_2;

/**
 * Each constant has an annotation name and a separate key in "prefix:method" form, e.g.
 * "adyen:ideal". The two strings often differ, e.g. "zenlerio" versus "adyen:zenlerio".
 */
public enum PaymentMethodType {
    @n_2(name = "paypal")
    PAYPAL("braintree:PAYPAL"),
    @n_2(name = "adyen_cc")
    ADYEN_CC("adyen:adyenCC"),
    @n_2(name = "free")
    FREE("offline:free"),
    @n_2(name = "adyen_ideal")
    ADYEN_IDEAL("adyen:ideal"),
    @n_2(name = "adyen_onlineBanking_PL")
    ADYEN_ONLINE_BANKING_PL("adyen:onlineBanking_PL"),
    @n_2(name = "adyen_sofort")
    ADYEN_SOFORT("adyen:directEbanking"),
    @n_2(name = "google_pay")
    GOOGLE_PAY("adyen:googlepay"),
    @n_2(name = "swish")
    SWISH("adyen:swish"),
    @n_2(name = "payu_cc")
    PAYU_CC("payu:payuCC"),
    @n_2(name = "zenlerio")
    ADYEN_ZENLERIO("adyen:zenlerio"),
    @n_2(name = "pix")
    ADYEN_PIX("adyen:pix"),
    @n_2(name = "paysafe")
    PAYSAFE("paysafe:paysafecash"),
    @n_2(name = "satispay")
    SATISPAY("satispay:satispay"),
    /**
     * UNSUPPORTED has no annotation name, and its key has no colon.
     */
    UNSUPPORTED("unsupported");

    /**
     * Built once, from values() in declaration order.
     */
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
