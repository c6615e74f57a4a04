package search.navigation

/** Which date of the search the date picker sets; value names it in tracking. */
enum class DatePickerType(val value: String) {
    DEPARTURE_DATE("departure_date"),
    RETURN_DATE("return_date"),
}
