/*
 * Implements Room schema migrations as one class in which migrationId picks the SQL run against
 * the opened database, while the version pair tells Room which step this object covers. Changes 0
 * to 14 each run set create, alter or drop statements. Every other id, such as the 15 set by the
 * no-argument constructor, drops analytics_event and creates analytics_event_blob. The id and the
 * version pair are independent values that the caller must match; Migrations maps version 1 to 2
 * onto change 1, and so on.
 */
package app.database;

public final class SchemaMigration
        extends androidx.room.migration.Migration {
    // Selects which schema change migrate() applies
    public final int migrationId;

    /**
     * startVersion and endVersion go to Room's Migration; migrationId is used only to choose the
     * branch in migrate().
     */
    public SchemaMigration(int startVersion, int endVersion, int migrationId) {
        super(startVersion, endVersion);
        this.migrationId = migrationId;
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        switch (migrationId) {
            case 0: {
                // Adds a nullable column, so existing order rows get NULL; SQLite rejects the
                // statement if the column already exists.
                database.execSQL("ALTER TABLE `order` ADD COLUMN reference TEXT");
                break;
            }
            case 1: {
                database.execSQL("CREATE TABLE `payment_direct_debit`\n(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n`person_title` INTEGER NOT NULL,\n`first_name` TEXT,\n`last_name` TEXT,\n`address` TEXT NOT NULL,\n`city` TEXT NOT NULL,\n`postal_code` TEXT NOT NULL,\n`country` TEXT NOT NULL,\n`birthdate` TEXT,\n`masked_iban` TEXT NOT NULL,\n`phone_number` TEXT NOT NULL,\n`recurring_detail_reference` TEXT,\n`shopper_reference` TEXT)");
                break;
            }
            case 2: {
                database.execSQL("CREATE TABLE `payment_credit_card`\n(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n`shopper_reference` TEXT NOT NULL,\n`brand_name` TEXT NOT NULL,\n`recurring_detail_reference` TEXT NOT NULL,\n`masked_number` TEXT NOT NULL,\n`expiration_month` TEXT NOT NULL,\n`expiration_year` TEXT NOT NULL)");
                break;
            }
            case 3: {
                database.execSQL("CREATE TABLE `payment_paypal`\n(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n`token` TEXT NOT NULL,\n`payer_email` TEXT NOT NULL)");
                break;
            }
            case 4: {
                database.execSQL("CREATE TABLE `payment_payu_credit_card`\n(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n`brand_name` TEXT NOT NULL,\n`masked_number` TEXT NOT NULL,\n`expiration_month` INTEGER NOT NULL,\n`expiration_year` INTEGER NOT NULL,\n`card_token` TEXT NOT NULL)");
                break;
            }
            case 5: {
                // IF NOT EXISTS makes this do nothing when the order table is already present,
                // unlike the plain CREATE statements in changes 1 to 4.
                database.execSQL("CREATE TABLE IF NOT EXISTS `order`\n(`uid` TEXT NOT NULL, \n`number` TEXT NOT NULL, \n`download_hash` TEXT NOT NULL, \n`pdf_path` TEXT, \n`json` TEXT NOT NULL, \nPRIMARY KEY(`uid`))");
                break;
            }
            case 6: {
                database.execSQL("CREATE TABLE IF NOT EXISTS `trip_checklist_item` \n(`order_number` TEXT NOT NULL, \n`trip_uid` TEXT NOT NULL, \n`item_type` TEXT NOT NULL, \n`is_checked` INTEGER NOT NULL, \nPRIMARY KEY(`order_number`, `trip_uid`, `item_type`))");
                break;
            }
            case 7: {
                // Removes the table created by change 1; IF EXISTS keeps the statement from
                // failing when that table is absent.
                database.execSQL("DROP TABLE IF EXISTS `payment_direct_debit` ");
                break;
            }
            case 8: {
                database.execSQL("DROP TABLE IF EXISTS `payment_payu_credit_card` ");
                break;
            }
            case 9: {
                database.execSQL("CREATE TABLE IF NOT EXISTS `carrier` \n(`order_uid` TEXT NOT NULL, \n`trip_uid` TEXT NOT NULL, \n`name` TEXT NOT NULL, \n`from_station` TEXT NOT NULL, \n`to_station` TEXT NOT NULL, \nPRIMARY KEY(`order_uid`, `trip_uid`, `from_station`, `to_station`))");
                break;
            }
            case 10: {
                database.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `paypal_context_id` TEXT DEFAULT NULL");
                break;
            }
            case 11: {
                database.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `link_type` TEXT DEFAULT NULL");
                break;
            }
            case 12: {
                // SQLite requires a non-null default when adding a NOT NULL column, so existing
                // rows get 0 here.
                database.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `venmo_installed` INTEGER NOT NULL DEFAULT 0");
                break;
            }
            case 13: {
                database.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `is_vault` INTEGER NOT NULL DEFAULT 0");
                break;
            }
            case 14: {
                // SQLite's ALTER TABLE adds one column per statement, hence three calls; existing
                // rows get -1 for both times and NULL for endpoint.
                database.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `start_time` INTEGER DEFAULT -1");
                database.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `endpoint` TEXT DEFAULT NULL");
                database.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `end_time` INTEGER DEFAULT -1");
                break;
            }
            default: {
                // Plain DROP TABLE fails if analytics_event is missing, so this branch needs it to
                // exist; the blob table is then created only if absent.
                database.execSQL("DROP TABLE `analytics_event`");
                database.execSQL("CREATE TABLE IF NOT EXISTS `analytics_event_blob` (`json_string` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                break;
            }
        }
    }

    /**
     * Covers version 6 to 7 with id 15, which reaches the default branch.
     */
    public SchemaMigration() {
        super(6, 7);
        this.migrationId = 15;
    }
}
