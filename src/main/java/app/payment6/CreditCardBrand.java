package app.payment6;

import app.payment.res.DrawableIds;
import app.resource.ids.StringResources;

/**
 * Represents Credit Card brand.
 * Brands data is constant for lifetime of application.
 */
public enum CreditCardBrand {

    /**
     * Indicates Mastercard credit card brand.
     */
    MASTER(0, "mc", StringResources.credit_card_title_master, DrawableIds.ic_payment_cc_mastercard),
    /**
     * Indicates VISA credit card brand.
     */
    VISA(1, "visa", StringResources.credit_card_title_visa, DrawableIds.ic_payment_cc_visa),
    /**
     * Indicates Amex credit card brand.
     */
    AMEX(2, "amex", StringResources.credit_card_title_amex, DrawableIds.ic_payment_cc_amex),
    /**
     * Indicates Diners credit card brand.
     */
    DINERS(3, "diners", StringResources.credit_card_title_diners, DrawableIds.ic_payment_cc_diners),
    /**
     * Indicates Maestro credit card brand.
     */
    MAESTRO(4, "maestro", StringResources.credit_card_title_maestro, DrawableIds.ic_payment_cc_maestro),
    /**
     * Indicates Discover credit card brand.
     */
    DISCOVER(5, "discover", StringResources.credit_card_title_discover, DrawableIds.ic_payment_cc_discover),
    /**
     * Indicates CB (Cartes Bancaires) credit card brand.
     */
    CARTEBANCAIRE(6, "cartebancaire", StringResources.credit_card_title_cb, DrawableIds.ic_payment_cc_cb),
    /**
     * Indicates Elo credit card brand.
     */
    ELO(7, "elo", StringResources.credit_card_title_elo, DrawableIds.ic_payment_cc_elo),
    /**
     * Indicates Hiper credit card brand.
     */
    HIPER(8, "hiper", StringResources.credit_card_title_hiper, DrawableIds.ic_payment_cc_hiper),
    /**
     * Indicates Hipercard credit card brand.
     */
    HIPERCARD(9, "hipercard", StringResources.credit_card_title_hipercard, DrawableIds.ic_payment_cc_hipercard);

    /**
     * id is set per constant and is independent of ordinal(). Moving a constant changes its
     * ordinal but keeps its id, which is what toString shows.
     */
    private final int id;
    /**
     * This is package-private so CreditCardBrandResolver can compare names directly. If two names
     * ever match the same input, the constant declared first wins.
     */
    public final String brandName;
    private final int titleResourceId;
    private final int imageResourceId;

    /**
     * values() runs only once, when the enum class initializes. getEntries returns this same
     * object on every call.
     */
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final CreditCardBrandResolver Companion = new CreditCardBrandResolver();

    CreditCardBrand(
            int id,
            final String brandName,
            int titleResourceId,
            int imageResourceId
    ) {
        this.id = id;
        this.brandName = brandName;
        this.titleResourceId = titleResourceId;
        this.imageResourceId = imageResourceId;
    }

    /**
     * Returns label resource id for View
     */
    public final int getTitleResourceId() {
        return titleResourceId;
    }

    /**
     * Returns image resource id for View
     */
    public final int getImageResourceId() {
        return imageResourceId;
    }

    @Override
    public String toString() {
        // This uses id, not ordinal. For example, VISA gives "1:visa".
        return id + ":" + brandName;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
