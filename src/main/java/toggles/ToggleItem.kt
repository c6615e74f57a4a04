package toggles

/** One toggle row: its [id] and its label. */
data class ToggleItem(val id: String, val label: CharSequence? = null)
