/*
 * Reads and writes rows of the carrier table, found by order uid and trip uid. Inserts use one
 * insertion adapter and counts use one prepared count query, both built once per instance from the
 * same database. The list query builds a fresh statement on each call and runs it through
 * CoroutinesRoom, so the caller suspends while it runs, then turns every cursor row into a
 * LocalCarrier.
 */
package app.orders.sync

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.local.model.LocalCarrier
import java.util.concurrent.Callable

class CarrierDaos(private val __db: RoomDatabase) {
    private val __insertionAdapterOfLocalCarrier = carrierInsertAdapter(__db)
    private val _countQuery = CountQuery(
        database = __db,
        sql = "SELECT COUNT(*) FROM `carrier` WHERE order_uid = ? AND trip_uid = ?"
    )

    suspend fun insertCarrier(carrier: LocalCarrier): Long = insertAndReturnIdSuspend(
        _connection = __db,
        _entity = carrier,
        _adapter = __insertionAdapterOfLocalCarrier
    )

    suspend fun getCarriersByTrip(
        orderUid: String,
        tripUid: String
    ): List<LocalCarrier> {
        // The 2 is the number of bind arguments. The statement comes from Room's pool and must be
        // released, which the finally block does after closing the cursor.
        val _statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM `carrier` WHERE order_uid = ? AND trip_uid = ?", 2
        )
        _statement.bindString(1, orderUid)
        _statement.bindString(2, tripUid)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable {
            val _cursor = query(__db, _statement, false, null)
            try {
                // Each column lookup throws if the table lacks that name, so a renamed column
                // fails here rather than filling the wrong field.
                val _cursorIndexOfOrderUid = getColumnIndexOrThrow(_cursor, "order_uid")
                val _cursorIndexOfTripUid = getColumnIndexOrThrow(_cursor, "trip_uid")
                val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
                val _cursorIndexOfFromStation = getColumnIndexOrThrow(_cursor, "from_station")
                val _cursorIndexOfToStation = getColumnIndexOrThrow(_cursor, "to_station")
                val _result = ArrayList<LocalCarrier>(_cursor.count)
                while (_cursor.moveToNext()) {
                    _result.add(
                        LocalCarrier(
                            orderUid = _cursor.getString(_cursorIndexOfOrderUid),
                            tripUid = _cursor.getString(_cursorIndexOfTripUid),
                            name = _cursor.getString(_cursorIndexOfName),
                            fromStation = _cursor.getString(_cursorIndexOfFromStation),
                            toStation = _cursor.getString(_cursorIndexOfToStation)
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

    /**
     * Returns the raw count of matching rows, not a flag; CarrierRepository turns it into a
     * Boolean with > 0.
     */
    suspend fun hasCarrier(orderUid: String, tripUid: String): Int = _countQuery.load(orderUid, tripUid)
}
