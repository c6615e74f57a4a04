/*
 * Event carrying an error message string for the luggage screen.
 */
package app.luggage

data class ShowError(val error: String) : LuggageEvent()
