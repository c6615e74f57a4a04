package app.notification2

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The statement that deletes one stored Braintree analytics event blob by its id (kind 0), as
 * SurveyHelper's blob store runs it for each blob it hands in.
 */
class BlobDeleteStatement(database: RoomDatabase, val kind: Int) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = "DELETE FROM `analytics_event_blob` WHERE `_id` = ?"
}
