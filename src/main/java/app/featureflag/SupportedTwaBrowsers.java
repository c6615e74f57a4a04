/*
 * Declares a flag type whose static instance holds the key "android_supported_twa_browsers".
 */
package app.featureflag;

public final class SupportedTwaBrowsers extends FeatureFlag2 {
    public static final SupportedTwaBrowsers SUPPORTED_TWA_BROWSERS = new SupportedTwaBrowsers("android_supported_twa_browsers");

    public SupportedTwaBrowsers(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any instance of this class is equal, whatever its key; hashCode is constant to match.
        return this == obj || (obj instanceof SupportedTwaBrowsers);
    }

    @Override
    public final int hashCode() {
        return -1537414159;
    }

    @Override
    public final String toString() {
        return "SupportedTwaBrowsers";
    }
}
