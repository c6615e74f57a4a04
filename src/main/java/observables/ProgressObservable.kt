package observables

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat

/**
 * A float that follows the flag in dependencies[0]. kind 3: a departure station item's expand arrow
 * rotation (180 while expanded); kind 5: the search mask's return date alpha (dimmed while off).
 * source is the owning model.
 */
class ProgressObservable(val source: Any, private val dependencies: Array<out Observable>, val kind: Int) :
    ObservableFloat(*dependencies) {
    override fun get(): Float {
        val flag = (dependencies[0] as ObservableBoolean).get()
        return when (kind) {
            3 -> if (flag) 180f else 0f
            else -> if (flag) 1f else 0.5f
        }
    }
}
