package app.analytics

/** What happened to the notification permission dialog before the user answered. */
enum class OptInStatus : StatusKey {
    SHOWN;

    override fun getKey(): String = name.lowercase()
}
