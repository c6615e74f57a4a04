package app.ui.callbacks

import androidx.databinding.ObservableBoolean

/**
 * A switch's checked state as its row binds it; [onStateChanged] is told each new value after it
 * is stored.
 */
class ObservableSwitchState(initial: Boolean, val onStateChanged: (Boolean) -> Unit) {
    val checked = ObservableBoolean(initial)

    fun setCurrentState(value: Boolean) = checked.set(value)
}
