// Stands in for the Usercentrics SDK's banner links (com.usercentrics.*, which no registry serves), under
// the names the sources give them: a link opens its URL or a tab of the second layer ([tabIndex]).
package me

enum class LinkActionType(@JvmField val tabIndex: Int) { URL(0), LANGUAGE_SELECT(0), OTHER(1) }

class LinkAction(@JvmField val type: LinkActionType, @JvmField val url: String?, @JvmField val event: Any?)
