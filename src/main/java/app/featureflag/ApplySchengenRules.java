/*
 * Declares a flag type whose single static instance, built in the static block, holds the key
 * "android_apply_schengen_rules".
 */
package app.featureflag;

public final class ApplySchengenRules extends FeatureFlag2 {
    public static final ApplySchengenRules APPLY_SCHENGEN_RULES;

    public ApplySchengenRules(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Matches any ApplySchengenRules and ignores the key, which keeps the constant hashCode
        // consistent.
        return this == obj || (obj instanceof ApplySchengenRules);
    }

    @Override
    public final int hashCode() {
        return 1511885008;
    }

    @Override
    public final String toString() {
        return "ApplySchengenRules";
    }

    static {
        APPLY_SCHENGEN_RULES = new ApplySchengenRules("android_apply_schengen_rules");
    }
}
