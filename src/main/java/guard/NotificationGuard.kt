package guard

import notification.NotificationHelper
import rebooking.RebookingSource

/**
 * The push service's guard of trip cancellation pushes: the helper that shows the notification and
 * the rebooking source that the notification is built with.
 */
class NotificationGuard(
    @JvmField val notificationHelper: NotificationHelper,
    @JvmField val rebookingIntentFactory: RebookingSource,
)
