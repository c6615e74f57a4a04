/*
 * Holds one announcement card's key and texts, optional action text, link, icon and image URLs,
 * and whether the user may dismiss it.
 */
package app.content

data class DynamicAnnouncementCard(
    val key: String,
    val overline: String,
    val title: String,
    val description: String,
    val actionText: String?,
    val url: String?,
    val iconUrl: String?,
    val imageUrl: String?,
    val dismissible: Boolean
) {
    override fun toString(): String =
        "DynamicAnnouncementCard(key=$key, overline=$overline, title=$title, description=$description, actionText=$actionText, url=$url, iconUrl=$iconUrl, imageUrl=$imageUrl, dismissible=$dismissible)"
}
