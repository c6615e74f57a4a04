package app.payment2

import androidx.room.Insert
import androidx.room.OnConflictStrategy

/** The insert shared by the payment DAOs: returns the new row id, or -1 when nothing was inserted. */
abstract class BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(item: T): Long
}
