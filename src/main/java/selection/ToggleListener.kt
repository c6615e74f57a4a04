package selection

/** Told when a toggle row's switch changes, to read its checked state. */
fun interface ToggleListener {
    fun onToggled()
}
