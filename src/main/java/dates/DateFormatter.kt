package dates

/** A date format of the app; [kind] names the format (3: the booking dates of the search mask). */
class DateFormatter(val kind: Int)
