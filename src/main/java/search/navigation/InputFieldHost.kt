package search.navigation

/** Told when the text of a search mask input field is tapped. */
fun interface InputFieldHost {
    fun onTextIconClicked()
}
