package firebase

import app.preferences3.AdsEnabledPreference
import app.preferences3.AnalyticsEnabledPreference

/** The user's Crashlytics choice as ConsentManager stores it. */
class CrashlyticsConsentPreference(val preference: app.preferences3.CrashlyticsConsentPreference)

/** The user's Firebase Analytics choice as ConsentManager stores it. */
class AnalyticsConsentPreference(val preference: AnalyticsEnabledPreference)

/** The user's Google Ads choice, which Firebase Analytics' ads consent follows. */
class GoogleAdsConsentPreference(val preference: AdsEnabledPreference)
