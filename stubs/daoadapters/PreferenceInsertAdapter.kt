// Stand-in for WorkManager's insert adapter of its Preference table (internal to work-runtime's
// generated DAO), under the name the sources give it (daoadapters.PreferenceInsertAdapter): writes a
// preference, replacing the row of the same key. [kind] is the sources' constructor argument and
// selects nothing here.
package daoadapters

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.Preference

class PreferenceInsertAdapter(database: RoomDatabase, @Suppress("unused") private val kind: Int) :
    EntityInsertionAdapter<Preference>(database) {

    override fun createQuery(): String = "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Preference) {
        statement.bindString(1, entity.key)
        val value = entity.value
        if (value == null) statement.bindNull(2) else statement.bindLong(2, value)
    }
}
