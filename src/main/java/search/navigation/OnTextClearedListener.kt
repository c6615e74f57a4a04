package search.navigation

/** Told when the icon of a search mask input field is tapped to clear its text. */
fun interface OnTextClearedListener {
    fun onTextCleared()
}
