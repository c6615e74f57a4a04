/*
 * Declares a flag type whose static instance holds the key "android_enable_search_result_brands".
 */
package app.featureflag;

public final class EnableSearchResultBrands extends FeatureFlag2 {
    public static final EnableSearchResultBrands ENABLE_SEARCH_RESULT_BRANDS = new EnableSearchResultBrands("android_enable_search_result_brands");

    public EnableSearchResultBrands(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof EnableSearchResultBrands);
    }

    @Override
    public final int hashCode() {
        // Equals accepts any instance of this class, so all instances must hash alike, which a
        // fixed value guarantees.
        return 2048739530;
    }

    @Override
    public final String toString() {
        return "EnableSearchResultBrands";
    }
}
