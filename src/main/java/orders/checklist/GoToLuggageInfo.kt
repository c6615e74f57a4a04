/*
 * A checklist action carrying the luggage policy address to open.
 */
package orders.checklist

data class GoToLuggageInfo(val url: String) : ChecklistAction
