/*
 * Holds one announcement banner's key and title, with an action text and link that may be absent.
 */
package app.content

data class DynamicAnnouncementBanner(
    val key: String,
    val title: String,
    val actionText: String?,
    val url: String?
) {
    override fun toString(): String = "DynamicAnnouncementBanner(key=$key, title=$title, actionText=$actionText, url=$url)"
}
