package search.navigation

/** search() found a city field empty; errorResId is the message the field shows. */
data class EmptyFieldError(val errorResId: Int) : NavigationEvent()
