package app.analytics

/** The user's answer to the notification permission dialog. */
enum class ConsentStatus : StatusKey {
    ACCEPTED,
    REJECTED;

    override fun getKey(): String = name.lowercase()
}
