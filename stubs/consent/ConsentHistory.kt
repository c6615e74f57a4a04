// Stands in for the Usercentrics consent SDK's consent history of one service and the table model the
// second layer shows for it, which no registry serves, under the names the sources give them.
package consent

import consentsdk.ConsentType

/** One recorded decision: granted or not, how it was given, and when (milliseconds since the epoch). */
class ConsentHistoryEntry(val status: Boolean, val type: ConsentType, val timestamp: Long)

/** A service's recorded decisions, oldest first; [enabled] whether the history is shown at all. */
class ConsentHistory(val entries: List<ConsentHistoryEntry>, val enabled: Boolean)

/** One row of the history table: the decision's label, its formatted date and whether it granted consent. */
class ConsentEntryModel(val label: String, val date: String, val status: Boolean)

/** The history table's rows and whether it is shown. */
class ConsentHistoryModel(val entries: List<ConsentEntryModel>, val enabled: Boolean)
