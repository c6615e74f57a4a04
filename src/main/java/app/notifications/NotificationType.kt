package app.notifications

/**
 * Which local trip notification opened the ticket details: the departure location reminder or an
 * arrival notification (at a transfer or at the final stop). key travels as the notificationType
 * query parameter of the ticket deep link and the notification payload, and is matched back to
 * the constant when the link is opened; the app both writes and reads it, so any distinct value
 * per constant works (here the constant's name in lower case).
 */
enum class NotificationType(val key: String) {
    ARRIVAL_NOTIFICATION_FOR_TRANSFER("arrival_notification_for_transfer"),
    ARRIVAL_NOTIFICATION_FOR_ARRIVAL("arrival_notification_for_arrival"),
    DEPARTURE_LOCATION_NOTIFICATION("departure_location_notification"),
}
