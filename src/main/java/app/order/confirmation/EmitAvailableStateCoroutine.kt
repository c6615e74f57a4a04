/*
 * Publishes Available with the given reference; if an equal value is already held, no new value is
 * emitted.
 */
package app.order.confirmation

internal class EmitAvailableStateCoroutine(
    private val uiModel: ConfirmationUiModel,
    private val orderReference: String,
) {
    suspend operator fun invoke() {
        uiModel.availabilityFlow.emit(Available(orderReference))
    }
}
