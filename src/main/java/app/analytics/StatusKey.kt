package app.analytics

/** A status of the notification permission dialog, under the key its tracked events carry. */
interface StatusKey {
    fun getKey(): String
}
