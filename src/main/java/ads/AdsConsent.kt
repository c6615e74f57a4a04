package ads

import firebase.FirebaseAnalyticsTracker

/** What ConsentManager grants Google Ads consent through when both ads and analytics are consented. */
class AdsHolder(val firebaseAnalytics: FirebaseAnalyticsTracker)

/** What ConsentManager denies Google Ads consent through otherwise. */
class AdsSettings(val firebaseAnalytics: FirebaseAnalyticsTracker)
