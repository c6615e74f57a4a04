/*
 * Immutable BaseComponent value wrapping a single RebookingUrl.
 */
package app.tripdetails

import app.rebook.RebookingUrl

data class GoToManageTrip(val rebookingUrl: RebookingUrl) : BaseComponent()
