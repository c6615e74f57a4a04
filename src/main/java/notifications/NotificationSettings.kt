package notifications

import android.content.SharedPreferences

/**
 * The stored choices of the notification channels, under the keys the notification preferences
 * screen (viewmodel.NativeRootLib) keeps them by.
 */
class NotificationSettings(preferences: SharedPreferences) {
    val tripInfoPreference = TripInfoPreference(preferences, "trip_info_push_notification_enabled", 0)
    val marketingPreference = MarketingPreference(preferences, "marketing_promotions_push_enabled", 0)
    val featuresPreference = BooleanPreference(preferences, "functional_push_enabled", 0)
}
