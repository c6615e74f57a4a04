/*
 * Builds at class load a table from RestrictionType ordinal to case numbers 1 to 3, for use in
 * switches, and any unlisted type stays 0.
 */
package app.consent2;

import app.model.RestrictionType;

public abstract class RestrictionMapping {
    public static final int[] $SwitchMap$tcf$RestrictionType;

    static {
        // The table is sized from values() at runtime, so every ordinal has a slot; for example,
        // NOT_ALLOWED's slot holds 3.
        int[] mapping = new int[RestrictionType.values().length];
        // a constant missing at runtime is skipped
        try {
            mapping[RestrictionType.REQUIRE_LI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RestrictionType.REQUIRE_CONSENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RestrictionType.NOT_ALLOWED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tcf$RestrictionType = mapping;
    }
}
