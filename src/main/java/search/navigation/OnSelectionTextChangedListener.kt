package search.navigation

/** Told when the text of a search mask input field changes; [hasSelection] is false for blank text. */
fun interface OnSelectionTextChangedListener {
    fun onSelectionChanged(hasSelection: Boolean)
}
