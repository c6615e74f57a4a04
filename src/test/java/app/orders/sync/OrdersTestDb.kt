package app.orders.sync

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import org.robolectric.RuntimeEnvironment

/** An in-memory database with the app's order, checklist and carrier tables, as its schema creates them. */
abstract class OrdersTestDb : RoomDatabase() {
    companion object {
        fun create(): OrdersTestDb =
            Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OrdersTestDb::class.java)
                .allowMainThreadQueries().build()
    }
}

class OrdersTestDb_Impl : OrdersTestDb() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `order` (`uid` TEXT NOT NULL, `number` TEXT NOT NULL, " +
                                "`download_hash` TEXT NOT NULL, `pdf_path` TEXT, `json` TEXT NOT NULL, PRIMARY KEY(`uid`))"
                        )
                        db.execSQL("ALTER TABLE `order` ADD COLUMN reference TEXT")
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `trip_checklist_item` (`order_number` TEXT NOT NULL, " +
                                "`trip_uid` TEXT NOT NULL, `item_type` TEXT NOT NULL, `is_checked` INTEGER NOT NULL, " +
                                "PRIMARY KEY(`order_number`, `trip_uid`, `item_type`))"
                        )
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        )

    override fun createInvalidationTracker() = InvalidationTracker(this, "order", "trip_checklist_item")

    override fun clearAllTables() {}
}
