/*
 * Pairs a shown label with an optional payload of any type.
 */
package app.ui.widgets2

data class AutoCompleteTextViewData(val label: String, val data: Any?)
