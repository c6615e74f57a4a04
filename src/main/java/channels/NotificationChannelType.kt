package channels

/**
 * The app's notification channels. channelId is the Android channel id, the value that pushes
 * name in "ab_nc" and "acc_channel", and the key of the channel's on/off preference.
 */
enum class NotificationChannelType(val channelId: String) {
    TRIP_INFO("trip_info"),
    MARKETING_PROMOTIONS("marketing_promotions"),
    FEATURES_FUNCTIONAL("features_functional"),
}
