package announcement

/**
 * The announcement banner as shown: the banner's key and the texts and link of the user's locale.
 */
data class DynamicAnnouncementBanner(
    val key: String,
    val title: String,
    val actionText: String?,
    val url: String?,
)
