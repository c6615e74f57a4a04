/*
 * Converts stored checklist rows to and from ChecklistItem values; it writes item.type.value as
 * the item type and reads it back through ValueEnum.fromValue.
 */
package app.orders.sync

import app.enums.ValueFlag as ChecklistItem
import app.enums.ValueEnum
import app.local.model.LocalTripChecklistItem

class TripChecklistRepository(private val dao: TripChecklistDaos) {

    suspend fun hasChecklistItems(orderNumber: String, tripUid: String): Boolean {
        return (dao.getChecklistCountForOrderAndTrip(orderNumber, tripUid) > 0)
    }
    suspend fun loadChecklistItems(orderNumber: String, tripUid: String): List<ChecklistItem> {
        // Rows whose stored type fromValue does not recognise give null and are dropped, so the
        // result can be shorter than the row count.
        return dao.getChecklistByOrderAndTrip(orderNumber, tripUid).mapNotNull {
            if (ValueEnum.fromValue(it.itemType) != null) ChecklistItem(ValueEnum.fromValue(it.itemType)!!, it.isChecked) else null
        }
    }

    suspend fun updateChecklistItem(orderNumber: String, tripUid: String, item: ChecklistItem): Boolean {
        // Returns true for any id of 0 or more, and false only when the insert returns -1.
        return dao.insertChecklistItem(
            LocalTripChecklistItem(
                orderNumber = orderNumber,
                tripUid = tripUid,
                itemType = item.type.value,
                isChecked = item.flag
            )
        ) > -1
    }

    suspend fun deleteChecklist(orderNumber: String, tripUid: String) {
        dao.deleteChecklist(orderNumber, tripUid)
    }
}
