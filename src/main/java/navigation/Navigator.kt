package navigation

/**
 * The ticket screens' navigator: [tickets] gives the context the ticket screens are started from.
 * [kind] is its number in the app's wiring (2 for the ticket overview) and selects nothing here.
 */
class Navigator(@Suppress("unused") private val kind: Int, val tickets: TicketsNavigator)
