/*
 * Passes a consent choice to the AppLovin SDK, either as a do-not-sell flag or as a user-consent
 * flag, after checking that the SDK class can be loaded. Any exception goes to reportFailure and
 * becomes a false result. A true result therefore means the SDK setter returned without throwing.
 */
package app.consent.vendors;

import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;

import consent4.ConsentSettings;

import app.consent4.ConsentProvider;

public final class AppLovinConsentVendor extends ConsentProvider {
    public final String displayName;
    public final ConsentSettings provider;
    /**
     * The context is passed to whichever of the two SDK setters runs.
     */
    public final Context context;

    public AppLovinConsentVendor(ConsentSettings provider, Context context) {
        super("App Lovin", provider);
        this.displayName = "App Lovin";
        this.provider = provider;
        this.context = context;
    }

    @Override
    public final boolean applyConsent(boolean granted, boolean useDoNotSell) {
        Exception exc;
        // Report and stop when the AppLovin SDK class cannot be loaded.
        try {
            Class.forName("com.applovin.sdk.AppLovinPrivacySettings");
        } catch (Exception e) {
            exc = e;
            reportFailure(exc);
            return false;
        }
        try {
            // Do-not-sell is the inverse of consent: granted true sends false, and granted false
            // sends true.
            if (useDoNotSell) {
                AppLovinPrivacySettings.setDoNotSell(!granted, this.context);
            } else {
                AppLovinPrivacySettings.setHasUserConsent(granted, this.context);
            }
            return true;
        } catch (Exception e2) {
            exc = e2;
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
