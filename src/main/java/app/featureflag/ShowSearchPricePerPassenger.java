/*
 * Declares a flag type with one shared instance keyed "android_show_search_price_per_passenger".
 */
package app.featureflag;

public final class ShowSearchPricePerPassenger extends FeatureFlag2 {
    public static final ShowSearchPricePerPassenger SHOW_SEARCH_PRICE_PER_PASSENGER = new ShowSearchPricePerPassenger("android_show_search_price_per_passenger");

    public ShowSearchPricePerPassenger(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any instance of this class is equal to any other, keys ignored, which keeps the fixed
        // hashCode valid.
        return this == obj || (obj instanceof ShowSearchPricePerPassenger);
    }

    @Override
    public final int hashCode() {
        return -1404323893;
    }

    @Override
    public final String toString() {
        return "ShowSearchPricePerPassenger";
    }
}
