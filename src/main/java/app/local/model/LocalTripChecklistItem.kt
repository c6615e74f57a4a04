/*
 * Immutable checked flag for one item type on an order's trip.
 */
package app.local.model

data class LocalTripChecklistItem(
    val orderNumber: String,
    val tripUid: String,
    val itemType: String,
    val isChecked: Boolean,
)
