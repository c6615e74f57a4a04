/*
 * Declares the queries on the order table that Room implements; an order can be found by number or
 * uid and removed by entity or by number.
 */
package app.orders.sync

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.local.model.LocalOrder

@Dao
interface OrderDao {

    @Query("SELECT * FROM `order`")
    suspend fun getAllOrders(): List<LocalOrder>

    @Query("SELECT * FROM `order` WHERE number = :number")
    suspend fun getOrderByNumber(number: String): LocalOrder?

    @Query("SELECT * FROM `order` WHERE uid = :uid")
    suspend fun getOrderByUid(uid: String): LocalOrder?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrder(order: LocalOrder): Long

    /**
     * Update and Delete match the given order by its primary key; if no row has that key, nothing
     * changes.
     */
    @Update
    suspend fun updateOrder(order: LocalOrder)

    @Delete
    suspend fun deleteOrder(order: LocalOrder)

    /** Returns how many rows with this number were deleted. */
    @Query("DELETE FROM `order` WHERE number = :number")
    suspend fun deleteOrder(number: String): Int
}
