package app.city

/**
 * The picker was closed without a city; the screen finishes with RESULT_OK and no "selected_city".
 */
object CloseRequested : CityPickerBase()
