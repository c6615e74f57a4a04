// Stands in for the Play services clock the Firebase measurement engine reads (play-services-basement's
// Clock, which no registry serves here), under the name the sources give it.
package time

import android.os.SystemClock

interface ClockSource {
    fun currentTimeMillis(): Long
    fun elapsedRealtime(): Long

    /** The system's wall clock and elapsed time since boot. */
    object Default : ClockSource {
        override fun currentTimeMillis(): Long = System.currentTimeMillis()
        override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
    }
}
