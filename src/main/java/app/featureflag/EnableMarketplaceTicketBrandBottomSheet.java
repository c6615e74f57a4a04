/*
 * Declares a flag type whose single public instance holds the key
 * "android_enable_marketplace_ticket_brand_bottom_sheet", passed up to FeatureFlag2.
 */
package app.featureflag;

public final class EnableMarketplaceTicketBrandBottomSheet extends FeatureFlag2 {
    public static final EnableMarketplaceTicketBrandBottomSheet ENABLE_MARKETPLACE_TICKET_BRAND_BOTTOM_SHEET = new EnableMarketplaceTicketBrandBottomSheet("android_enable_marketplace_ticket_brand_bottom_sheet");

    public EnableMarketplaceTicketBrandBottomSheet(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // True for any instance of this class; keys are not compared, so instances built with
        // different keys still match.
        return this == obj || (obj instanceof EnableMarketplaceTicketBrandBottomSheet);
    }

    @Override
    public final int hashCode() {
        return -421283989;
    }

    @Override
    public final String toString() {
        return "EnableMarketplaceTicketBrandBottomSheet";
    }
}
