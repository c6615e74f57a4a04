/*
 * Sets up FlixDatabase_Impl's tables at schema version 11 and checks them when the database opens.
 * TABLES holds each table's CREATE statement and COLUMNS the column names it must have;
 * createAllTables and dropAllTables walk TABLES, and onValidateSchema walks COLUMNS. Each
 * lifecycle step hands on to the database's registered callbacks, if it has any. onOpen first
 * attaches the opened database to FlixDatabase_Impl, and only then starts its invalidation tracker
 * and calls the callbacks.
 */
package roomdaos

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import de.braberio.database.FlixDatabase_Impl

/**
 * The open-helper delegate of FlixDatabase_Impl at schema version 11 (app.database.Migrations brings
 * older versions up to it): creates and drops its six tables, and checks on open that each has its
 * columns.
 */
class DatabaseCallback(private val database: FlixDatabase_Impl) : RoomOpenHelper.Delegate(11) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // Runs the statements in the order listed in TABLES; IF NOT EXISTS lets a table that is
        // already there stay as it is.
        for (statement in TABLES.values) db.execSQL(statement)
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row for that id, so creating the tables again
        // overwrites the stored hash rather than adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // The backticks are needed because order is an SQL keyword; IF EXISTS lets a partly
        // created schema be dropped without an error.
        for (table in TABLES.keys) db.execSQL("DROP TABLE IF EXISTS `$table`")
        // A null callback list means no callbacks are registered, and the step is skipped.
        FlixDatabase_Impl.getCallbacks(database)?.forEach { it.onDestructiveMigration(db) }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        FlixDatabase_Impl.getCallbacks(database)?.forEach { it.onCreate(db) }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // Attaches the database before the tracker and callbacks run, so that they work on this
        // opened database.
        FlixDatabase_Impl.setDatabase(database, db)
        FlixDatabase_Impl.initInvalidationTracker(database, db)
        FlixDatabase_Impl.getCallbacks(database)?.forEach { it.onOpen(db) }
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes any FTS sync triggers before migrations change tables.
        dropFtsSyncTriggers(db)
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Only column names are compared, not types, nullability or keys. Tables are checked in
        // COLUMNS order, and the first mismatch ends the check.
        for ((table, columns) in COLUMNS) {
            val found = TableInfo.read(db, table).columns.keys
            // Sets are compared, so a missing or an extra column fails the check, but order does
            // not matter. For example, an order table without reference gives 5 names against the
            // 6 expected, and the result is false with both lists in the message.
            if (found != columns.toSet()) {
                return RoomOpenHelper.ValidationResult(false, "$table.\n Expected columns: $columns\n Found: $found")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        const val IDENTITY_HASH = "42520157f9f09304b240899d24d7ec27"

        /**
         * linkedMapOf keeps insertion order, so tables are created in this order.
         */
        private val TABLES = linkedMapOf(
            "passenger_suggestions" to "CREATE TABLE IF NOT EXISTS `passenger_suggestions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reservation_id_hash` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `type` TEXT NOT NULL, `phone` TEXT, `birthdate` TEXT)",
            "payment_credit_card" to "CREATE TABLE IF NOT EXISTS `payment_credit_card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shopper_reference` TEXT NOT NULL, `brand_name` TEXT NOT NULL, `recurring_detail_reference` TEXT NOT NULL, `masked_number` TEXT NOT NULL, `expiration_month` TEXT NOT NULL, `expiration_year` TEXT NOT NULL)",
            "payment_paypal" to "CREATE TABLE IF NOT EXISTS `payment_paypal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token` TEXT NOT NULL, `payer_email` TEXT NOT NULL)",
            "order" to "CREATE TABLE IF NOT EXISTS `order` (`uid` TEXT NOT NULL, `number` TEXT NOT NULL, `download_hash` TEXT NOT NULL, `pdf_path` TEXT, `json` TEXT NOT NULL, `reference` TEXT, PRIMARY KEY(`uid`))",
            "trip_checklist_item" to "CREATE TABLE IF NOT EXISTS `trip_checklist_item` (`order_number` TEXT NOT NULL, `trip_uid` TEXT NOT NULL, `item_type` TEXT NOT NULL, `is_checked` INTEGER NOT NULL, PRIMARY KEY(`order_number`, `trip_uid`, `item_type`))",
            "carrier" to "CREATE TABLE IF NOT EXISTS `carrier` (`order_uid` TEXT NOT NULL, `trip_uid` TEXT NOT NULL, `name` TEXT NOT NULL, `from_station` TEXT NOT NULL, `to_station` TEXT NOT NULL, PRIMARY KEY(`order_uid`, `trip_uid`, `from_station`, `to_station`))",
        )

        /**
         * Each list must match the columns in the table's CREATE statement in TABLES; a column
         * added there but not here fails validation.
         */
        private val COLUMNS = mapOf(
            "passenger_suggestions" to listOf("id", "reservation_id_hash", "first_name", "last_name", "type", "phone", "birthdate"),
            "payment_credit_card" to listOf("id", "shopper_reference", "brand_name", "recurring_detail_reference", "masked_number", "expiration_month", "expiration_year"),
            "payment_paypal" to listOf("id", "token", "payer_email"),
            "order" to listOf("uid", "number", "download_hash", "pdf_path", "json", "reference"),
            "trip_checklist_item" to listOf("order_number", "trip_uid", "item_type", "is_checked"),
            "carrier" to listOf("order_uid", "trip_uid", "name", "from_station", "to_station"),
        )
    }
}
