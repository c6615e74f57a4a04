/*
 * Holds one TripInfoPreference as a read-only property, with no behaviour.
 */
package app.notifications.preferences

import notifications.TripInfoPreference

class TripInfoNotificationHolder(val tripInfoNotificationPreference: TripInfoPreference)
