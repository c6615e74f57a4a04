/*
 * Declares a feature flag type whose single static instance carries the key
 * "android_active_ab_tests" into FeatureFlag2.
 */
package app.featureflag;

public final class ActiveAbTests extends FeatureFlag2 {
    public static final ActiveAbTests ACTIVE_AB_TESTS;

    public ActiveAbTests(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is by class alone, so any two instances match even when built with different
        // keys.
        return this == obj || (obj instanceof ActiveAbTests);
    }

    @Override
    public final int hashCode() {
        return 1517255300;
    }

    @Override
    public final String toString() {
        return "ActiveAbTests";
    }

    static {
        ACTIVE_AB_TESTS = new ActiveAbTests("android_active_ab_tests");
    }
}
