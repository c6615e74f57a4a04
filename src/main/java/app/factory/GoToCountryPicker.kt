package app.factory

/**
 * Equality compares the callback by identity, so equal actions share one lambda object.
 */
data class GoToCountryPicker(val onCountrySelected: (String) -> Unit) : NavigationAction()
