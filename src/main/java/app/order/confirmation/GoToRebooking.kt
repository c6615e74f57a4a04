/*
 * Event carrying the rebooking URL that rebookingScreen passes to navigation.
 */
package app.order.confirmation

import app.rebook.RebookingUrl

data class GoToRebooking(val rebookingUrl: RebookingUrl)
