/*
 * Ticket-list action that asks to open the rebooking web view for url; TicketListEventHandler
 * passes url to openRebookingWebView.
 */
package app.tickets

import app.rebook.RebookingUrl

class AdditionalLuggageNavigation(val url: RebookingUrl) : TicketListAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is AdditionalLuggageNavigation) {
            return false
        } else if (url != other.url) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Equal urls must have equal orderRebookingUrl values for this hash to agree with equals.
        return url.orderRebookingUrl.hashCode()
    }

    override fun toString(): String {
        return "GoToBookAdditionalLuggage(url=" + url + ")"
    }
}
