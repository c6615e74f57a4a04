package app.analytics

/** The user's answer to the notification permission dialog. */
enum class ConsentStatus {
    ACCEPTED,
    REJECTED,
}
