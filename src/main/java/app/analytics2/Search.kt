/*
 * Deeplink result with required search criteria and an optional trip ID.
 */
package app.analytics2

import app.searchcriteria.SearchCriteria

data class Search(
    val searchCriteria: SearchCriteria,
    val tripUid: String?,
) : DeeplinkAction()
