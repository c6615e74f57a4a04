/*
 * Applies consent to Firebase Analytics in two ways. applyConsent sets only analytics storage and
 * the collection switch from one boolean. isApplicable takes a MediationGranularConsent, sets four
 * consent types from its separate flags, and switches collection by its analytics flag. Both
 * methods send failures to reportFailure and return false instead of throwing. getCode exposes the
 * fixed version value.
 */
package app.consent.vendors;

import tuples.Pair2;

import maps.CollectionsUtil;
import kotlin.collections.MapsKt;

import consent4.ConsentSettings;

import analytics.AnalyticsProvider;

import app.consent4.ConsentProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import consent3.MediationGranularConsent;

public final class FirebaseConsentVendor extends ConsentProvider {
    public final String displayName;
    public final int version;
    public final ConsentSettings provider;

    public FirebaseConsentVendor(ConsentSettings provider) {
        super("Firebase", provider);
        this.displayName = "Firebase";
        // This fixed value is what getCode returns.
        this.version = 755;
        this.provider = provider;
    }

    @Override
    public final boolean applyConsent(boolean granted, boolean useDoNotSell) {
        try {
            FirebaseAnalytics analytics = AnalyticsProvider.getAnalytics();
            FirebaseAnalytics.ConsentType consentType = FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE;
            // The status starts DENIED and flips only when granted is true, so the analytics
            // storage consent and the collection switch always agree.
            FirebaseAnalytics.ConsentStatus consentStatus = FirebaseAnalytics.ConsentStatus.DENIED;
            if (granted) {
                consentStatus = FirebaseAnalytics.ConsentStatus.GRANTED;
            }
            analytics.setConsent(CollectionsUtil.singletonMap(new Pair2(consentType, consentStatus)));
            analytics.setAnalyticsCollectionEnabled(granted);
            return true;
        } catch (Exception e) {
            reportFailure(e);
            return false;
        }
    }

    /**
     * Builds four pairs in a fixed order (ad storage, ad personalization, ad user data, then
     * analytics storage), each GRANTED when the matching flag is true, and passes them to
     * setConsent as one map. For example, adStorage true with the other flags false gives GRANTED
     * for ad storage, DENIED for the other three, and disabled analytics collection.
     */
    @Override
    public final boolean isApplicable(MediationGranularConsent mediationGranularConsent) {
        Exception exc;
        FirebaseAnalytics analytics;
        Pair2[] pair2Arr;
        FirebaseAnalytics.ConsentType consentType;
        FirebaseAnalytics.ConsentStatus consentStatus;
        try {
            analytics = AnalyticsProvider.getAnalytics();
            pair2Arr = new Pair2[4];
            consentType = FirebaseAnalytics.ConsentType.AD_STORAGE;
            // consentStatus is set to DENIED here and reused for the analytics storage entry, so
            // that entry stays DENIED unless analyticsStorage is true.
            consentStatus = FirebaseAnalytics.ConsentStatus.DENIED;
            pair2Arr[0] = new Pair2(consentType, mediationGranularConsent.adStorage ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
            FirebaseAnalytics.ConsentType personalizationType = FirebaseAnalytics.ConsentType.AD_PERSONALIZATION;
            pair2Arr[1] = new Pair2(personalizationType, mediationGranularConsent.adPersonalization ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
            consentType = FirebaseAnalytics.ConsentType.AD_USER_DATA;
            pair2Arr[2] =  new Pair2(consentType, mediationGranularConsent.adUserData ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
            // consentType now holds ANALYTICS_STORAGE, which the fourth pair uses after this try
            // block.
            consentType = FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE;
        } catch (Exception e2) {
            exc = e2;
            reportFailure(exc);
            return false;
        }
        boolean analyticsStorage = mediationGranularConsent.analyticsStorage;
        try {
            if (analyticsStorage) {
                consentStatus = FirebaseAnalytics.ConsentStatus.GRANTED;
            }
            pair2Arr[3] = new Pair2(consentType, consentStatus);
            analytics.setConsent(MapsKt.mapOf(pair2Arr));
            // Collection is enabled exactly when analytics storage is granted.
            AnalyticsProvider.getAnalytics().setAnalyticsCollectionEnabled(analyticsStorage);
            return true;
        } catch (Exception e) {
            exc = e;
        }
        reportFailure(exc);
        return false;
    }

    @Override
    public final ConsentSettings getSettings() {
        return this.provider;
    }

    @Override
    public final String getName() {
        return this.displayName;
    }

    @Override
    public final Integer getCode() {
        return this.version;
    }
}
