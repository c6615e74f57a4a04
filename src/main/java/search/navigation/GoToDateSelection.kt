/*
 * Navigation event opening a date picker of a type, with a minimum date.
 */
package search.navigation

data class GoToDateSelection(
    val type: DatePickerType,
    val minimumPossibleSelectionDate: org.threeten.bp.LocalDate
) : NavigationEvent()
