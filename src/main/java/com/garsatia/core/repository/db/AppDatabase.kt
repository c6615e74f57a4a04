/*
 * Declares a Room database that exposes one DAO and a migration from schema version 1 to 2.
 */
package com.garsatia.core.repository.db

import androidx.room.migration.Migration as SchemaMigration
import androidx.room.RoomDatabase
import dao.DeviceIdsDao
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun getDeviceIdsDao(): DeviceIdsDao
    companion object {
        val migration1To2: SchemaMigration = object : SchemaMigration(1, 2) {
            override fun migrate(db: SqlDatabase) {
                // Renaming instead of recreating keeps every row that version 1 stored.
                db.execSQL("ALTER TABLE device RENAME TO device_ids")
            }
        }
    }
}
