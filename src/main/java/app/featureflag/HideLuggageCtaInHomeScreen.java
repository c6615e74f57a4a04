/*
 * Declares a flag type with one static instance keyed "android_hide_luggage_cta_in_home_screen".
 */
package app.featureflag;

public final class HideLuggageCtaInHomeScreen extends FeatureFlag2 {
    public static final HideLuggageCtaInHomeScreen HIDE_LUGGAGE_CTA_IN_HOME_SCREEN = new HideLuggageCtaInHomeScreen("android_hide_luggage_cta_in_home_screen");

    public HideLuggageCtaInHomeScreen(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Class-only equality paired with the fixed hashCode, so hash-based collections treat all
        // instances as one entry.
        return this == obj || (obj instanceof HideLuggageCtaInHomeScreen);
    }

    @Override
    public final int hashCode() {
        return 34996866;
    }

    @Override
    public final String toString() {
        return "HideLuggageCtaInHomeScreen";
    }
}
