/*
 * A checklist action carrying the child travel policy address to open.
 */
package orders.checklist

data class GoToTravelWithChildPolicy(val url: String) : ChecklistAction
