/*
 * Declares a flag type whose static instance holds the key "android_fee_banner_eu_currencies".
 */
package app.featureflag;

public final class FeeBannerEuCurrencies extends FeatureFlag2 {
    public static final FeeBannerEuCurrencies FEE_BANNER_EU_CURRENCIES = new FeeBannerEuCurrencies("android_fee_banner_eu_currencies");

    public FeeBannerEuCurrencies(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any instance of this class; keys are not compared, matching the constant
        // hashCode.
        return this == obj || (obj instanceof FeeBannerEuCurrencies);
    }

    @Override
    public final int hashCode() {
        return 1825758363;
    }

    @Override
    public final String toString() {
        return "FeeBannerEuCurrencies";
    }
}
