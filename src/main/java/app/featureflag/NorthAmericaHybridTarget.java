/*
 * Declares a flag type whose static instance carries the key
 * "android_north_america_hybrid_target_v2" into FeatureFlag2.
 */
package app.featureflag;

public final class NorthAmericaHybridTarget extends FeatureFlag2 {
    public static final NorthAmericaHybridTarget NORTH_AMERICA_HYBRID_TARGET = new NorthAmericaHybridTarget("android_north_america_hybrid_target_v2");

    public NorthAmericaHybridTarget(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // True for any NorthAmericaHybridTarget, so instances built with other keys still compare
        // equal.
        return this == obj || (obj instanceof NorthAmericaHybridTarget);
    }

    @Override
    public final int hashCode() {
        return 566166124;
    }

    @Override
    public final String toString() {
        return "NorthAmericaHybridTarget";
    }
}
