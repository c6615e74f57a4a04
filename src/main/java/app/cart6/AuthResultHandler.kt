/*
 * Submits the passengers through the view model's auth repository, using the stored token and
 * device id, and turns each of the three result types into UI output. On success it stores a hint
 * that is not blank and posts an idle checkout event. A validation error with a list of errors
 * posts a passenger validation message; otherwise the error's message is shown with a
 * CheckoutStepAction built from step 3. An unexpected error shows its message in the same way.
 */
package app.cart6

import app.event.ConsumableEvent
import app.passenger3.SubmitSuccess
import app.passenger3.SubmitUnexpectedError
import app.passenger3.SubmitValidationError
import Nr.C_2

/**
 * Handles submission and result processing.
 */
class AuthResultHandler(
    private val viewModel: CheckoutViewModel,
) {
    suspend fun handle() {
        when (val result = viewModel.authRepository.api.submitWithAuth(
            authToken = viewModel.authRepository.sessionClearer.storage.readToken(),
            deviceId = viewModel.authRepository.sessionClearer.storage.readDeviceId(),
            passengers = viewModel.authRepository.passengerSource.passengers(),
        )) {
            is SubmitSuccess -> {
                val hintValue = result.hintAction
                // Null, empty or whitespace-only hints are skipped, so whatever hint was set
                // before stays in place.
                if (!hintValue.isNullOrBlank()) {
                    viewModel.authRepository.hint.set(hintValue)
                }
                viewModel.mutableUiState.postValue(ConsumableEvent(IdleCheckoutState))
            }

            is SubmitValidationError -> {
                if (!result.validationErrors.isNullOrEmpty()) {
                    viewModel.mutableUiState.postValue(
                        ConsumableEvent(
                            PassengerValidationError(
                                C_2.H(result.validationErrors!!).message
                            )
                        )
                    )
                } else {
                    // A null or empty error list falls back to the plain message, as in the
                    // unexpected-error branch.
                    viewModel.errorUiModel.show(result.message, CheckoutStepAction(viewModel, 3))
                }
            }

            is SubmitUnexpectedError -> {
                viewModel.errorUiModel.show(result.message, CheckoutStepAction(viewModel, 3))
            }
        }
        // Runs after every branch, so the buy-button flag is cleared on success and on failure. An
        // exception thrown by submitWithAuth skips this line.
        viewModel.confirmationUiModel.isBuyButtonClicked.set(false)
    }
}
