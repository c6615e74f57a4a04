/*
 * Declares a flag type with one shared instance keyed
 * "android_enable_search_result_brand_bottom_sheet", stored in FeatureFlag2.key.
 */
package app.featureflag;

public final class EnableSearchResultBrandBottomSheet extends FeatureFlag2 {
    public static final EnableSearchResultBrandBottomSheet ENABLE_SEARCH_RESULT_BRAND_BOTTOM_SHEET = new EnableSearchResultBrandBottomSheet("android_enable_search_result_brand_bottom_sheet");

    public EnableSearchResultBrandBottomSheet(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Matches by class alone, so equals never looks at the key.
        return this == obj || (obj instanceof EnableSearchResultBrandBottomSheet);
    }

    @Override
    public final int hashCode() {
        return 1682646379;
    }

    @Override
    public final String toString() {
        // Returns the class name, not the key.
        return "EnableSearchResultBrandBottomSheet";
    }
}
