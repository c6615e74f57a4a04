package app.analytics

/** What happened to the notification permission dialog before the user answered. */
enum class OptInStatus {
    SHOWN,
}
