/*
 * Declares a flag type whose static instance holds the key
 * "android_show_turkish_marketing_consent" in FeatureFlag2.key.
 */
package app.featureflag;

public final class ShowTurkishMarketingConsent extends FeatureFlag2 {
    public static final ShowTurkishMarketingConsent SHOW_TURKISH_MARKETING_CONSENT = new ShowTurkishMarketingConsent("android_show_turkish_marketing_consent");

    public ShowTurkishMarketingConsent(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Class-only equality, so a second instance built with a different key would still equal
        // this one.
        return this == obj || (obj instanceof ShowTurkishMarketingConsent);
    }

    @Override
    public final int hashCode() {
        return -1072200283;
    }

    @Override
    public final String toString() {
        return "ShowTurkishMarketingConsent";
    }
}
