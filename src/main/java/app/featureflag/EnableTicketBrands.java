/*
 * Declares a flag type whose static instance holds the key "android_enable_ticket_brands".
 */
package app.featureflag;

public final class EnableTicketBrands extends FeatureFlag2 {
    public static final EnableTicketBrands ENABLE_TICKET_BRANDS = new EnableTicketBrands("android_enable_ticket_brands");

    public EnableTicketBrands(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof EnableTicketBrands);
    }

    @Override
    public final int hashCode() {
        // Every instance returns this same hash, matching equals, which ignores the key.
        return -631112335;
    }

    @Override
    public final String toString() {
        return "EnableTicketBrands";
    }
}
