/*
 * Immutable name-and-code pair; TicketDetailsViewModel compares the code against TR and IN.
 */
package app.country

data class Country(
    val name: String,
    val code: String
)
