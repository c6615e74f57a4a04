package dao

import androidx.room.RoomDatabase

/**
 * The DAO implementation over the database that AppDatabase_Impl hands in, as Room generates it for
 * [DeviceIdsDao].
 */
class DeviceIdsDao_Impl(private val database: RoomDatabase) : DeviceIdsDao
