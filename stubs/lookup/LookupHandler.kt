// Stands in for the Adyen checkout SDK's lookup option handler (not served) under the name the
// sources give it: clicks.ClickAction (kind 10) tells it an option was picked.
package lookup

class LookupHandler(@JvmField val onOptionSelected: (Any?) -> Unit)
