package results

import toggles.ToggleItem

/** Receives a toggle row's new checked state. */
fun interface ToggleHandler {
    fun invoke(item: ToggleItem, checked: Boolean)
}
