package app.helpers

import android.app.Application
import androidx.core.app.i_2

/**
 * A task of two values, chosen by [id]: 16 hands the recreated activity's token ([second]) to its
 * lifecycle callbacks ([first]); 17 unregisters the callbacks ([second]) from the application
 * ([first]) once the recreate call has been made.
 */
class IndexedPairRunnable(
    @JvmField val id: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    override fun run() {
        when (id) {
            16 -> (first as i_2).a = second
            17 -> (first as Application).unregisterActivityLifecycleCallbacks(second as i_2)
            else -> throw IllegalArgumentException("No task $id")
        }
    }
}
