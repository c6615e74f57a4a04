/*
 * Declares a flag type whose static instance holds the key
 * "force_update_expiration_period_in_days", which, unlike most keys here, has no android prefix.
 */
package app.featureflag;

public final class ForceUpdateExpirationPeriodInDays extends FeatureFlag2 {
    public static final ForceUpdateExpirationPeriodInDays FORCE_UPDATE_EXPIRATION_PERIOD_IN_DAYS = new ForceUpdateExpirationPeriodInDays("force_update_expiration_period_in_days");

    public ForceUpdateExpirationPeriodInDays(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any instance of this class counts as equal, key aside.
        return this == obj || (obj instanceof ForceUpdateExpirationPeriodInDays);
    }

    @Override
    public final int hashCode() {
        return -833902038;
    }

    @Override
    public final String toString() {
        return "ForceUpdateExpirationPeriodInDays";
    }
}
