/*
 * Turns Crashlytics crash collection on or off to match a consent decision, fetching the
 * Crashlytics instance from the shared ComponentHolder on each call. The useDoNotSell flag plays
 * no part here.
 */
package app.consent.vendors;

import consent4.ConsentSettings;

import app.consent4.ConsentProvider;

import app.di.executors.ComponentHolder;

import crashlytics.FirebaseCrashlytics;

public final class CrashlyticsConsentVendor extends ConsentProvider {
    public final String displayName;
    public final ConsentSettings provider;

    public CrashlyticsConsentVendor(ConsentSettings provider) {
        super("Crashlytics", provider);
        this.displayName = "Crashlytics";
        this.provider = provider;
    }

    @Override
    public final boolean applyConsent(boolean granted, boolean useDoNotSell) {
        Exception exc;
        try {
            FirebaseCrashlytics firebaseCrashlytics = (FirebaseCrashlytics) ComponentHolder.getInstance().getComponent(FirebaseCrashlytics.class);
            // A missing component is turned into a NullPointerException so it follows the same
            // catch path: it is reported through reportFailure and returned as false.
            if (firebaseCrashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            // Collection follows granted directly.
            firebaseCrashlytics.setCrashlyticsCollectionEnabled(granted);
            return true;
        } catch (Exception e) {
            exc = e;
            reportFailure(exc);
            return false;
        }
    }

    @Override
    public final ConsentSettings getSettings() {
        return this.provider;
    }

    @Override
    public final String getName() {
        return this.displayName;
    }
}
