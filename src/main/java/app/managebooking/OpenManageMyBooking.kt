/*
 * Payload of a navigation event, holding the rebooking URL to open.
 */
package app.managebooking

import app.rebook.RebookingUrl

data class OpenManageMyBooking(
    val url: RebookingUrl
)
