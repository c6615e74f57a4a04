// Stands in for the Usercentrics consent SDK's card presentation models (what its second layer shows
// for each card), which no registry serves, under the names the sources give them.
package app.ui.listeners

import app.ui.widgets.SwitchSettingsState

/** A card as shown: id, title, subtitle, its main toggle, its rows and its further toggles. */
class SectionModel(
    val id: String,
    val title: String,
    val subtitle: String?,
    val toggle: SwitchSettingsState?,
    val rows: List<Any>,
    val toggles: List<SwitchSettingsState>?,
)

/** An option row: its id, description and toggle. */
class ActionData(val id: String, val description: String, val toggle: SwitchSettingsState?)

/** A text row: a label with its value, or a message. */
class ListRow(val label: String? = null, val value: String? = null, val message: String? = null)
