package search.navigation

/** Set on the city picker to be told when departure and arrival are swapped. */
interface CityPickerHost
