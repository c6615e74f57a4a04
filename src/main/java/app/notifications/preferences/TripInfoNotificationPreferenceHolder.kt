/*
 * Wraps a single TripInfoPreference in an immutable constructor property; nothing more.
 */
package app.notifications.preferences

import notifications.TripInfoPreference

class TripInfoNotificationPreferenceHolder(val tripInfoNotificationPreference: TripInfoPreference)
