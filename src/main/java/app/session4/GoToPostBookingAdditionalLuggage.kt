package app.session4

import app.rebook.RebookingUrl

/**
 * Action used to navigate to the post booking additional luggage page.
 *
 * @property postBookingAdditionalLuggageUrl url of the post booking additional luggage page
 */
internal data class GoToPostBookingAdditionalLuggage(val postBookingAdditionalLuggageUrl: RebookingUrl)
