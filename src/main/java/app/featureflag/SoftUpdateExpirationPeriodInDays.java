/*
 * Declares a flag type whose static instance holds the key
 * "soft_update_expiration_period_in_days", which has no android prefix.
 */
package app.featureflag;

public final class SoftUpdateExpirationPeriodInDays extends FeatureFlag2 {
    public static final SoftUpdateExpirationPeriodInDays SOFT_UPDATE_EXPIRATION_PERIOD_IN_DAYS = new SoftUpdateExpirationPeriodInDays("soft_update_expiration_period_in_days");

    public SoftUpdateExpirationPeriodInDays(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal for any instance of this class; keys are not compared.
        return this == obj || (obj instanceof SoftUpdateExpirationPeriodInDays);
    }

    @Override
    public final int hashCode() {
        return 308989909;
    }

    @Override
    public final String toString() {
        // Gives the class name, not the key.
        return "SoftUpdateExpirationPeriodInDays";
    }
}
