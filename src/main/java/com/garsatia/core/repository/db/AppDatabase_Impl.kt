/*
 * Implements the Room database for the single device_ids table by building its open helper,
 * creating or validating that table, and wiping it on request. The delegate in createOpenHelper
 * creates tables on a fresh file, removes FTS triggers before upgrades, and checks the resulting
 * schema. On open it stores the connection and starts invalidation tracking before user callbacks
 * run.
 */
package com.garsatia.core.repository.db

import androidx.room.RoomOpenHelper as SchemaOpenCallback
import androidx.room.util.TableInfo.Column as ColumnSchema
import androidx.room.util.TableInfo as TableSchema
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper as SqlOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper as FrameworkOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfiguration
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import dao.DeviceIdsDao_Impl
import androidx.room.util.dropFtsSyncTriggers
import dao.DeviceIdsDao
import androidx.room.migration.Migration as SchemaMigration
import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
    /**
     * Created once on first access under a lock, so concurrent callers receive the same DAO bound
     * to this database.
     */
    private val _deviceIdsDao: DeviceIdsDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DeviceIdsDao_Impl(this)
    }

    /**
     * Only device_ids is observed; the two empty maps mean no shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "device_ids")

    public override fun clearAllTables() {
        // Rejects calls on the main thread because the deletion and VACUUM below block on disk
        // I/O.
        super.assertNotMainThread()
        val `_db` = (super.openHelper as FrameworkOpenHelper).writableDatabase
        try {
            super.beginTransaction()
            `_db`.execSQL("DELETE FROM `device_ids`")
            super.setTransactionSuccessful()
        } finally {
            // Ending the transaction first is required: without setTransactionSuccessful it rolls
            // the delete back, and SQLite refuses VACUUM inside an open transaction.
            super.endTransaction()
            // A full checkpoint moves write-ahead-log pages into the main file; VACUUM runs only
            // in rollback-journal mode to reclaim the freed space.
            `_db`.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!`_db`.isWriteAheadLoggingEnabled) {
                `_db`.execSQL("VACUUM")
            }
        }
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SqlOpenHelper {
        val _openCallback: SchemaOpenCallback =
            SchemaOpenCallback(config, object : RoomOpenHelper.Delegate(2) {
                override fun createAllTables(db: SqlDatabase) {
                    // IF NOT EXISTS avoids an error when the table is already there; only id is
                    // AUTOINCREMENT, and the six text columns accept null.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `device_ids` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `one` TEXT, `two` TEXT, `three` TEXT, `four` TEXT, `five` TEXT, `six` TEXT)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // INSERT OR REPLACE keeps one row with key 42, whose hash must equal the first
                    // hash passed to the helper below for later opens to accept the file.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c5a3ea0d09e9dd1ee41074f5fc7e3040')")
                }

                override fun dropAllTables(db: SqlDatabase) {
                    // Callbacks hear onDestructiveMigration only after the table is gone, so they
                    // see the emptied schema.
                    db.execSQL("DROP TABLE IF EXISTS `device_ids`")
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onDestructiveMigration(db)
                        }
                    }
                }

                override fun onCreate(db: SqlDatabase) {
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onCreate(db)
                        }
                    }
                }

                override fun onOpen(db: SqlDatabase) {
                    // The connection is stored before the tracker and callbacks run, so work they
                    // start can use it.
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onOpen(db)
                        }
                    }
                }

                override fun onPreMigrate(db: SqlDatabase) {
                    // Removes FTS sync triggers before migration steps change tables.
                    dropFtsSyncTriggers(db)
                }

                override fun onPostMigrate(db: SqlDatabase) {
                }

                override fun onValidateSchema(db: SqlDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsDeviceIds = HashMap<String, ColumnSchema>(7)
                    // Arguments are name, type, not-null, primary-key position and default; id is
                    // position 1 and every other column 0, none not-null.
                    _columnsDeviceIds.put("id", ColumnSchema("id", "INTEGER", false, 1, null, 1))
                    _columnsDeviceIds.put("one", ColumnSchema("one", "TEXT", false, 0, null, 1))
                    _columnsDeviceIds.put("two", ColumnSchema("two", "TEXT", false, 0, null, 1))
                    _columnsDeviceIds.put("three", ColumnSchema("three", "TEXT", false, 0, null, 1))
                    _columnsDeviceIds.put("four", ColumnSchema("four", "TEXT", false, 0, null, 1))
                    _columnsDeviceIds.put("five", ColumnSchema("five", "TEXT", false, 0, null, 1))
                    _columnsDeviceIds.put("six", ColumnSchema("six", "TEXT", false, 0, null, 1))
                    // the table has neither foreign keys nor indices
                    val _foreignKeysDeviceIds = HashSet<Nothing>(0)
                    val _indicesDeviceIds = HashSet<Nothing>(0)
                    val _infoDeviceIds = TableSchema("device_ids", _columnsDeviceIds, _foreignKeysDeviceIds, _indicesDeviceIds)
                    // Reads the live table, so a migration that left, say, `six` missing or typed
                    // INTEGER makes equals fail.
                    val _existingDeviceIds = TableSchema.read(db, "device_ids")
                    if (!_infoDeviceIds.equals(_existingDeviceIds)) {
                        return RoomOpenHelper.ValidationResult(false, "device_ids(com.garsatia.core.repository.db.entities.DeviceIds).\n" +
                                " Expected:\n" + _infoDeviceIds + "\n" +
                                " Found:\n" + _existingDeviceIds)
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            }, "c5a3ea0d09e9dd1ee41074f5fc7e3040", "d2c3361d44213f0fcd93699d6fb8e3fb")
        val _sqliteConfig = OpenHelperConfiguration(config.context, config.name, _openCallback, false, false)
        val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<SchemaMigration> = ArrayList()

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // The DAO needs no type converters, recorded as an empty list.
        _typeConvertersMap.put(DeviceIdsDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun getDeviceIdsDao(): DeviceIdsDao = _deviceIdsDao
}
