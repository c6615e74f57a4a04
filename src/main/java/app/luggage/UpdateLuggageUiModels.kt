/*
 * Event carrying the row list the fragment submits to its adapter.
 */
package app.luggage

data class UpdateLuggageUiModels(val tripLuggageUiModels: ArrayList<LuggageUiModel>) : LuggageEvent()
