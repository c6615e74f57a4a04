package survey

import android.os.Bundle
import androidx.lifecycle.ViewModel

/**
 * Keeps each question's saved selection, keyed by the survey point id, while the survey's
 * activity lives, so a question shown again restores what was picked.
 */
class AnswerStorage : ViewModel() {
    @get:JvmName("bundleMap")
    val bundles: MutableMap<Long, Bundle> = HashMap()

    /** The saved selections, under the name the matrix question reads them by. */
    fun getBundles(): MutableMap<Long, Bundle> = bundles

    fun getBundle(pointId: Long): Bundle? = bundles[pointId]

    fun save(bundle: Bundle, pointId: Long) {
        bundles[pointId] = bundle
    }

    fun load(pointId: Long): Bundle? = getBundle(pointId)
}
