package insert

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.braintreepayments.api.AnalyticsEventBlob

/**
 * Stores Braintree analytics event blobs (kind 5) in the analytics_event_blob table that SurveyHelper's
 * blob store reads: the event's JSON text and its id, a new id when the blob has none (0).
 */
class InsertAdapter(database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<AnalyticsEventBlob>(database) {

    override fun createQuery(): String =
        "INSERT OR ABORT INTO `analytics_event_blob` (`json_string`,`_id`) VALUES (?,nullif(?, 0))"

    override fun bind(statement: SupportSQLiteStatement, entity: AnalyticsEventBlob) {
        statement.bindString(1, entity.jsonString)
        statement.bindLong(2, entity.id)
    }
}
