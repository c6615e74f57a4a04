package formatting

/**
 * Formats a city for a list row; [kind] picks the form (4: the city with its country's name, as
 * the station suggestions show it). Two formatters of the same kind are equal.
 */
data class CityFormatter(val kind: Int)
