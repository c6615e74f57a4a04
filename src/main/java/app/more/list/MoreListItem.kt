package app.more.list

import app.faq.MoreMenuEntry

/**
 * A row of the More list: the [entry], and the title of its group when the row opens the group
 * (null for the other rows of the group).
 */
data class MoreListItem(
    val entry: MoreMenuEntry,
    val categoryTitle: String?,
) {
    val title: String get() = entry.title
}
