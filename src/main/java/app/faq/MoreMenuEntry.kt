package app.faq

/**
 * One entry of the More tab: its [title], the page it opens ([url], null for a screen of the app)
 * and [type], which tells the entries apart: [SETTINGS], [NOTIFICATION_PREFERENCES], [ABOUT],
 * [LEGAL_NOTICE], [RATE_APP] and the help pages (need help, booking conditions, privacy policy,
 * station locations). [id] is the entry's number in the help pages, Int.MAX_VALUE and below for
 * the app's own entries.
 */
data class MoreMenuEntry(
    val id: Int,
    val title: String,
    val url: String?,
    val type: Int,
) {
    companion object {
        const val SETTINGS = -1
        const val ABOUT = -2
        const val RATE_APP = -3
        const val LEGAL_NOTICE = -6
        const val NOTIFICATION_PREFERENCES = -9
    }
}
