/*
 * Event carrying a new luggage count, as text, for the luggage screen.
 */
package app.luggage

data class UpdateLuggageCount(val luggageCount: String) : LuggageEvent()
