package navigation

import android.content.Context

/**
 * Gives the ticket list the context that it starts ticket details, find-ticket and rebooking
 * screens from.
 */
class TicketsNavigator(val context: Context)
