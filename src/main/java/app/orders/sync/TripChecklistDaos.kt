/*
 * Stores and reads a trip's checklist rows, found by order number and trip uid. The list query
 * takes a pooled statement with two arguments, runs it through CoroutinesRoom so the caller
 * suspends, and turns each cursor row into a LocalTripChecklistItem. The count and delete calls go
 * through helpers built on the same database.
 */
package app.orders.sync

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.local.model.LocalTripChecklistItem
import java.util.concurrent.Callable

class TripChecklistDaos(private val __db: RoomDatabase) {
    private val __insertionAdapterOfLocalTripChecklistItem = checkListInsertAdapter(__db)
    /**
     * Unlike the carrier table, rows here are found by order number rather than order uid, so
     * callers must pass the number.
     */
    private val _countQuery = CountQuery(
        database = __db,
        sql = "SELECT COUNT(*) FROM `trip_checklist_item` WHERE order_number = ? AND trip_uid = ?"
    )

    suspend fun insertChecklistItem(item: LocalTripChecklistItem): Long = insertAndReturnIdSuspend(
        _connection = __db,
        _entity = item,
        _adapter = __insertionAdapterOfLocalTripChecklistItem
    )

    suspend fun getChecklistByOrderAndTrip(orderNumber: String, tripUid: String): List<LocalTripChecklistItem> {
        val _statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM `trip_checklist_item` WHERE order_number = ? AND trip_uid = ?", 2
        )
        _statement.bindString(1, orderNumber)
        _statement.bindString(2, tripUid)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable {
            // The cursor and the statement are freed in the finally block even when a column
            // lookup throws.
            val _cursor = query(__db, _statement, false, null)
            try {
                val _cursorIndexOfOrderNumber = getColumnIndexOrThrow(_cursor, "order_number")
                val _cursorIndexOfTripUid = getColumnIndexOrThrow(_cursor, "trip_uid")
                val _cursorIndexOfItemType = getColumnIndexOrThrow(_cursor, "item_type")
                val _cursorIndexOfIsChecked = getColumnIndexOrThrow(_cursor, "is_checked")
                val _result = ArrayList<LocalTripChecklistItem>(_cursor.count)
                // is_checked is stored as an integer; any non-zero value reads as true, so 1 gives
                // true and 0 gives false.
                while (_cursor.moveToNext()) {
                    _result.add(
                        LocalTripChecklistItem(
                            orderNumber = _cursor.getString(_cursorIndexOfOrderNumber),
                            tripUid = _cursor.getString(_cursorIndexOfTripUid),
                            itemType = _cursor.getString(_cursorIndexOfItemType),
                            isChecked = _cursor.getInt(_cursorIndexOfIsChecked) != 0
                        )
                    )
                }
                _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    suspend fun getChecklistCountForOrderAndTrip(
        orderNumber: String,
        tripUid: String
    ): Int = _countQuery.load(orderNumber, tripUid)

    /**
     * Both keys go to the helper in the same order as the two placeholders. The Int the helper
     * returns is passed back, and TripChecklistRepository discards it.
     */
    suspend fun deleteChecklist(orderNumber: String, tripUid: String): Int = deleteWhere(
        __db, "DELETE FROM `trip_checklist_item` WHERE order_number = ? AND trip_uid = ?", orderNumber, tripUid
    )
}
