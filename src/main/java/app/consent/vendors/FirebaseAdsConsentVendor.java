/*
 * Maps one consent decision onto the three ad-related Firebase Analytics consent types and leaves
 * analytics storage untouched. The provider name comes from the caller.
 */
package app.consent.vendors;

import tuples.Pair2;

import kotlin.collections.MapsKt;

import consent4.ConsentSettings;

import analytics.AnalyticsProvider;

import app.consent4.ConsentProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import consent3.MediationGranularConsent;

public final class FirebaseAdsConsentVendor extends ConsentProvider {
    public FirebaseAdsConsentVendor(String name, ConsentSettings consentSettings) {
        super(name, consentSettings);
    }

    @Override
    public final boolean isApplicable(MediationGranularConsent mediationGranularConsent) {
        // Returns true without reading the granular consent or applying anything from it.
        return true;
    }

    @Override
    public final boolean applyConsent(boolean granted, boolean useDoNotSell) {
        try {
            FirebaseAnalytics.ConsentStatus consentStatus;
            if (granted) {
                consentStatus = FirebaseAnalytics.ConsentStatus.GRANTED;
            } else {
                consentStatus = FirebaseAnalytics.ConsentStatus.DENIED;
            }
            // All three types get the same status, so granted true yields GRANTED for ad storage,
            // ad personalization and ad user data alike. useDoNotSell has no effect here.
            AnalyticsProvider.getAnalytics().setConsent(MapsKt.mapOf(new Pair2(FirebaseAnalytics.ConsentType.AD_STORAGE, consentStatus), 
                    new Pair2(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, consentStatus), 
                    new Pair2(FirebaseAnalytics.ConsentType.AD_USER_DATA, consentStatus)));
            return true;
        } catch (Exception e) {
            reportFailure(e);
            return false;
        }
    }
}
