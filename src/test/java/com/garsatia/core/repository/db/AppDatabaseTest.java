/*
 * Writes a version 1 database file with raw SQL, then opens the same file through Room with the 1
 * to 2 migration. It checks that the old row survives in the new table, that new rows can be
 * added, and that clearAllTables empties the table. The raw database has to be closed before Room
 * opens the file. Room runs the migration only when the database is first opened, which here
 * happens in getWritableDatabase.
 */
package com.garsatia.core.repository.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Local storage: Room opens the SDK's database through AppDatabase_Impl, migrating version 1. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void version1IsMigratedAndItsRowsAreKept() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("device.db"), null);
        old.execSQL("CREATE TABLE `device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `one` TEXT, `two` TEXT, `three` TEXT, `four` TEXT, `five` TEXT, `six` TEXT)");
        old.execSQL("INSERT INTO `device` (`one`) VALUES ('first id')");
        // setVersion writes SQLite's user_version, which Room reads to decide which migrations to
        // run.
        old.setVersion(1);
        old.close();

        AppDatabase database = Room.databaseBuilder(context, AppDatabase.class, "device.db")
                .addMigrations(AppDatabase.Companion.getMigration1To2())
                .allowMainThreadQueries()
                .build();
        assertNotNull(database.getDeviceIdsDao());
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO `device_ids` (`two`) VALUES ('second id')");
        try (Cursor cursor = db.query("SELECT `one`, `two` FROM `device_ids` ORDER BY `id`")) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("first id", cursor.getString(0));
            cursor.moveToNext();
            // The second row was inserted with only `two` set, so its text is read from column
            // index 1.
            assertEquals("second id", cursor.getString(1));
        }
        database.clearAllTables();
        try (Cursor cursor = db.query("SELECT * FROM `device_ids`")) {
            assertEquals(0, cursor.getCount());
        }
        database.close();
    }
}
