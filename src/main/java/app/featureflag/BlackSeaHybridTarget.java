/*
 * Declares a flag type with one shared instance keyed "android_black_sea_hybrid_target_v2" through
 * the FeatureFlag2 constructor.
 */
package app.featureflag;

public final class BlackSeaHybridTarget extends FeatureFlag2 {
    public static final BlackSeaHybridTarget BLACK_SEA_HYBRID_TARGET = new BlackSeaHybridTarget("android_black_sea_hybrid_target_v2");

    public BlackSeaHybridTarget(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof BlackSeaHybridTarget);
    }

    @Override
    public final int hashCode() {
        // Returns a fixed value because equals treats every instance of this class as equal.
        return 1210162547;
    }

    @Override
    public final String toString() {
        return "BlackSeaHybridTarget";
    }
}
