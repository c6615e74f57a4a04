/*
 * Emits a navigation action carrying the view model's lateinit luggage URL, which must already be
 * set.
 */
package app.session4

internal suspend fun TripDetailsViewModel.goToPostBookingAdditionalLuggageContinuation() {
    pendingActions.emit(
        GoToPostBookingAdditionalLuggage(
            postBookingAdditionalLuggageUrl,
        ),
    )
}
