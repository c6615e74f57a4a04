/*
 * Declares a flag type whose static instance, set in the static block, holds the key
 * "android_eastern_europe_hybrid_target".
 */
package app.featureflag;

public final class EasterEuropeHybridTarget extends FeatureFlag2 {
    public static final EasterEuropeHybridTarget EASTER_EUROPE_HYBRID_TARGET;

    public EasterEuropeHybridTarget(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any instance of this class is equal to any other, so the constant hashCode stays
        // consistent with equals.
        return this == obj || (obj instanceof EasterEuropeHybridTarget);
    }

    @Override
    public final int hashCode() {
        return 92137551;
    }

    @Override
    public final String toString() {
        return "EasterEuropeHybridTarget";
    }

    static {
        EASTER_EUROPE_HYBRID_TARGET = new EasterEuropeHybridTarget("android_eastern_europe_hybrid_target");
    }
}
