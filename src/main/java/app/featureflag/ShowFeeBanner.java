/*
 * Declares a flag type with one static instance keyed "android_fee_banner".
 */
package app.featureflag;

public final class ShowFeeBanner extends FeatureFlag2 {
    public static final ShowFeeBanner SHOW_FEE_BANNER = new ShowFeeBanner("android_fee_banner");

    public ShowFeeBanner(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to every instance of this class, whatever key it was given.
        return this == obj || (obj instanceof ShowFeeBanner);
    }

    @Override
    public final int hashCode() {
        return 659980735;
    }

    @Override
    public final String toString() {
        return "ShowFeeBanner";
    }
}
