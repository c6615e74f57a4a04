// Stands in for WorkManager's progress insertion adapter (WorkProgressDao_Impl's, internal to
// work-runtime) under the name the sources give it: app.core.misc.SessionLifecycleClient's work
// progress store builds it on the WorkManager database. [kind] 12 is the WorkProgress table.
package workdb

import androidx.room.RoomDatabase
import androidx.work.impl.model.WorkProgress

class InsertionAdapter(private val database: RoomDatabase, val kind: Int) {
    /** Stores [progress] for its work, in place of the earlier one. */
    fun insert(progress: WorkProgress) {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)",
            arrayOf<Any?>(progress.workSpecId, progress.progress.toByteArray())
        )
    }
}
