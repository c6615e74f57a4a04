package app.tracking

import app.config4.BuildConfigCleaner
import app.notifications.preferences.NotificationsPreferenceStore

/**
 * Pairs the build-config cleaner with the notification preference store
 * (ServiceProviderFactory's branch 2).
 */
class NotificationsReset(
    val cleaner: BuildConfigCleaner,
    val preferenceStore: NotificationsPreferenceStore
)
