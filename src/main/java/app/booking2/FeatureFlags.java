/*
 * Bundles a dual store and six preference objects so most of them can be reset together and two
 * boolean flags can be read. clearAll runs under the instance lock, so two clearAll calls on one
 * instance never interleave, but the flag readers take no lock and can run during a clear. Both
 * flag readers share one rule: a preference that is not set reads as false, otherwise its stored
 * Boolean is unboxed.
 */
package app.booking2;

import reservation.payment.AccountPreference;
import reservation.payment.CachePreference;
import reservation.payment.FeatureFlagPreference;
import reservation.payment.PersistentPreference;
import reservation.payment.SecondaryFeatureFlagPreference;
import reservation.payment.SessionPreference;

public final class FeatureFlags {
    public final app.consent.DualStore dualStore;
    public final SessionPreference sessionPreference;
    public final AccountPreference accountPreference;
    public final FeatureFlagPreference featureFlagPreference;
    public final CachePreference cachePreference;
    public final PersistentPreference persistentPreference;
    public final SecondaryFeatureFlagPreference secondaryFeatureFlagPreference;

    public FeatureFlags(app.consent.DualStore dualStore, SessionPreference sessionPreference, AccountPreference accountPreference, FeatureFlagPreference featureFlagPreference, CachePreference cachePreference, PersistentPreference persistentPreference, SecondaryFeatureFlagPreference secondaryFeatureFlagPreference) {
        this.dualStore = dualStore;
        this.sessionPreference = sessionPreference;
        this.accountPreference = accountPreference;
        this.featureFlagPreference = featureFlagPreference;
        this.cachePreference = cachePreference;
        this.persistentPreference = persistentPreference;
        this.secondaryFeatureFlagPreference = secondaryFeatureFlagPreference;
    }

    // The persistent preference is left untouched.
    public final synchronized void clearAll() {
        // The store is reset first and then each preference is cleared in a fixed order; an
        // exception from any step skips the steps after it.
        this.dualStore.reset();
        this.sessionPreference.clear();
        this.accountPreference.clear();
        this.featureFlagPreference.clear();
        this.cachePreference.clear();
        this.secondaryFeatureFlagPreference.clear();
    }

    public final boolean isFeatureEnabled() {
        FeatureFlagPreference preference = this.featureFlagPreference;
        boolean enabled;
        // An unset flag defaults to false, so a cleared preference turns the feature off.
        if (preference.isSet()) {
            // Unboxing throws NullPointerException if getValue yields null while isSet is true.
            enabled = preference.getValue().booleanValue();
        } else {
            enabled = false;
        }

        return enabled;
    }

    public final boolean isSecondaryFeatureEnabled() {
        SecondaryFeatureFlagPreference preference = this.secondaryFeatureFlagPreference;
        boolean enabled;
        if (preference.isSet()) {
            // Same unset-means-false rule as isFeatureEnabled, applied to the secondary flag.
            enabled = preference.getValue().booleanValue();
        } else {
            enabled = false;
        }

        return enabled;
    }
}
