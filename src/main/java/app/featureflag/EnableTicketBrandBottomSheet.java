/*
 * Declares a flag type with a single static instance keyed
 * "android_enable_ticket_brand_bottom_sheet".
 */
package app.featureflag;

public final class EnableTicketBrandBottomSheet extends FeatureFlag2 {
    public static final EnableTicketBrandBottomSheet ENABLE_TICKET_BRAND_BOTTOM_SHEET = new EnableTicketBrandBottomSheet("android_enable_ticket_brand_bottom_sheet");

    public EnableTicketBrandBottomSheet(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality checks only the class, so the fixed hashCode below stays consistent with it.
        return this == obj || (obj instanceof EnableTicketBrandBottomSheet);
    }

    @Override
    public final int hashCode() {
        return 779056466;
    }

    @Override
    public final String toString() {
        // Yields the class name, not the key.
        return "EnableTicketBrandBottomSheet";
    }
}
