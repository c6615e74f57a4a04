package app.model2

/** A length of time in whole hours and minutes, e.g. a ride's or a transfer's duration. */
data class Duration(
    val hours: Int,
    val minutes: Int,
)
