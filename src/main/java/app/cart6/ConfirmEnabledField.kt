package app.cart6

import androidx.databinding.ObservableBoolean

/**
 * Whether the buy button may be pressed: true while nothing holds it locked down (a cart refresh or
 * incomplete passengers set the lock, a loaded cart lifts it). Changes with the lock.
 */
class ConfirmEnabledField(private val lockedDown: ObservableBoolean) : ObservableBoolean(lockedDown) {
    override fun get(): Boolean = !lockedDown.get()
}
