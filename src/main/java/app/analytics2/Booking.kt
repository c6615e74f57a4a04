/*
 * Deeplink result carrying search criteria, which may be null.
 */
package app.analytics2

import app.searchcriteria.SearchCriteria

data class Booking(
    val searchCriteria: SearchCriteria?,
) : DeeplinkAction()
