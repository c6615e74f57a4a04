/*
 * Pairs a notification channel id with whether that channel is enabled; TrackingEvent variant 0
 * carries it as params.
 */
package app.analytics

data class NotificationChannelStatus(
    val channelId: String,
    val enabled: Boolean,
)
