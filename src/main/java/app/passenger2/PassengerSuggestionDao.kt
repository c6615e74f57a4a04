/*
 * Reads and writes passenger suggestions directly through the database's SQLite helper.
 * getSuggestionsByType filters rows by type and maps each to a SuggestionPassenger, and insertAll
 * saves a batch in one transaction.
 */
package app.passenger2

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import suggestion.SuggestionPassenger

/**
 * Reads and writes the passenger_suggestions table. Room's annotation processor, which would
 * generate this from a @Dao interface, does not run in this build, so the queries are written out.
 */
class PassengerSuggestionDao(val database: RoomDatabase) {

    /** The suggestions of one passenger type ("adult", "children"), oldest first. */
    fun getSuggestionsByType(type: String): List<SuggestionPassenger> {
        val cursor = database.openHelper.readableDatabase.query(
            "SELECT * FROM passenger_suggestions WHERE type = ?",
            arrayOf<Any?>(type)
        )
        cursor.use {
            // Column positions are looked up once before the loop; a missing column throws.
            val id = it.getColumnIndexOrThrow("id")
            val hash = it.getColumnIndexOrThrow("reservation_id_hash")
            val firstName = it.getColumnIndexOrThrow("first_name")
            val lastName = it.getColumnIndexOrThrow("last_name")
            val typeColumn = it.getColumnIndexOrThrow("type")
            val phone = it.getColumnIndexOrThrow("phone")
            val birthdate = it.getColumnIndexOrThrow("birthdate")
            val result = ArrayList<SuggestionPassenger>(it.count)
            // The nullable phone and birthdate columns are checked with isNull, so SQL NULL
            // becomes a Kotlin null.
            while (it.moveToNext()) {
                result.add(
                    SuggestionPassenger(
                        it.getLong(id),
                        it.getInt(hash),
                        it.getString(firstName),
                        it.getString(lastName),
                        it.getString(typeColumn),
                        if (it.isNull(phone)) null else it.getString(phone),
                        if (it.isNull(birthdate)) null else it.getString(birthdate),
                    )
                )
            }
            // Returning inside use still closes the cursor.
            return result
        }
    }

    /** Saves the suggestions, replacing rows with the same id. */
    fun insertAll(suggestions: List<SuggestionPassenger>) {
        val db = database.openHelper.writableDatabase
        db.beginTransaction()
        try {
            for (s in suggestions) {
                val values = ContentValues().apply {
                    // An id of 0 is left out of the row so the database supplies one instead of
                    // storing 0.
                    if (s.id != 0L) put("id", s.id)
                    put("reservation_id_hash", s.reservationIdHash)
                    put("first_name", s.firstName)
                    put("last_name", s.lastName)
                    put("type", s.type)
                    put("phone", s.phone)
                    put("birthdate", s.birthdate)
                }
                // CONFLICT_REPLACE replaces an existing row whose key conflicts, such as one with
                // the same id.
                db.insert("passenger_suggestions", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
            // The batch commits only when every insert returned without throwing; otherwise
            // endTransaction rolls all of them back. An empty list commits nothing.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
