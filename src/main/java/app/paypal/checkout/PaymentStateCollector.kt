/*
 * One FlowCollector class serves many unrelated flows, and caseId chooses both how each emitted
 * value is cast and what type target must be; a mismatched pair fails with a ClassCastException on
 * the first emission. Cases 0 and 1 advance a PayPal or Satispay payment once a signature arrives.
 * Cases 6 to 8 hand ticket effects to view-model lambdas on the main dispatcher. Any unlisted
 * caseId stores the first value and aborts the flow. The file-level suppression lets this code
 * reference the library-internal AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.paypal.checkout

import app.payment.adyen2.PaymentStep as PaymentMethodType
import app.event.ConsumableEvent
import app.requests.ApiRequest
import app.fingerprint.FingerprintEmitter
import app.fingerprint2.TrackFingerprint
import app.fingerprint.TrackFingerprint2
import app.resources.R
import app.payment.satispay.SatispayPayViewModel
import app.payment.satispay.satispayPaymentCoroutine
import app.payment.adyen2.PaymentStep as SatispayPaymentStep
import payment5.PaymentSignature
import app.state.HolderState
import app.state.LatestStateHolder
import app.ticketdetails.OrderLoadedLambda
import app.ticketdetails.TripDetailsViewModel
import app.order.confirmation.ManageBookingLoadLambda
import app.order.confirmation.ManageBookingViewModel
import app.orders.OrderInfoLambda
import app.orders.TicketDetailsViewModel
import ticketdetails.TicketDetailsEffect
import android.os.Build
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The caseId selects which flow this collector handles and what the target is
internal class PaymentStateCollector(
    private val caseId: Int,
    private val target: Any,
) : FlowCollector<Any?> {
    /**
     * Emissions are handled one at a time, so work done inline, including the withContext calls in
     * cases 6 to 8, delays the next value.
     */
    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                // A null value is skipped, so only a real signature advances the payment.
                val data = value as PaymentSignature?
                if (data != null) {
                    val solver = target as PayPalViewModel2
                    // The signature is stored before the event is posted, and
                    // SubmitPayPalPaymentLambda later asserts it is non-null. payerId is the
                    // client token id set by FetchClientTokenLambda.
                    solver.paymentStep = PaymentMethodType.PROCESS_PAYMENT
                    solver.paymentSignature = data.paymentSignature
                    // postValue hands the event to the main thread, so it can be called from the
                    // io dispatcher this collector runs on.
                    solver.mutableEvents.postValue(
                        ConsumableEvent(
                            StartPaymentFlow(solver.payerId),
                        ),
                    )
                }
            }

            1 -> {
                val data = value as PaymentSignature?
                if (data != null) {
                    val solver = target as SatispayPayViewModel
                    solver.pollState = SatispayPaymentStep.PROCESS_PAYMENT
                    val uiModel = solver.satispayPayUiModel
                    uiModel.orderId = data.paymentSignature
                    uiModel.isLoading.set(true)
                    // errorMessage is filled with the payment_check string, not an error, while
                    // isLoading is true.
                    uiModel.errorMessage.set(
                        uiModel.getStringFromResId.getStringResource(
                            R.string.payment_check,
                        ),
                    )
                    // The coroutine is launched and not awaited, so emit returns at once while the
                    // Satispay payment runs on the io dispatcher.
                    uiModel.scope.launch(uiModel.ioDispatcher) {
                        satispayPaymentCoroutine(uiModel)
                    }
                }
            }

            2 -> {
                // Any Number is accepted and converted to Float; for example, Int 3 becomes 3.0f.
                // A null value would fail the cast.
                val data = (value as Number).toFloat()
                (target as d1.u0_2).a.n(data)
            }

            3 -> {
                // The value must be non-null. If the map has no "fingerprint emitter" entry, the
                // callback is dropped without error.
                val data = value as TrackFingerprint
                val solver = target as TrackFingerprint2
                val emitter = solver.emitters["fingerprint emitter"] as FingerprintEmitter?
                if (emitter != null) {
                    emitter.onEmit(data.callback)
                }
            }

            4 -> {
                val solver = target as j0.t_2
                // The emitted value is unused, and the call runs only on API level 34 or higher;
                // older devices do nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    j0.h_2.a.a(solver.s(), solver.b as View)
                }
            }

            5 -> {
                val data = value as Interaction
                // Removal matches the stored start interaction by equality, so an Exit whose Enter
                // was never added leaves the list unchanged.
                val solver = target as SnapshotStateList<Interaction>
                // Additions pass the whole value, but removals pass the interaction that started
                // it. Subtypes not listed here are ignored.
                when (data) {
                    is HoverInteraction.Enter -> solver.add(data)
                    is HoverInteraction.Exit -> solver.remove(data.enter)
                    is FocusInteraction.Focus -> solver.add(data)
                    is FocusInteraction.Unfocus -> solver.remove(data.focus)
                    is PressInteraction.Press -> solver.add(data)
                    is PressInteraction.Release -> solver.remove(data.press)
                    is PressInteraction.Cancel -> solver.remove(data.press)
                }
            }

            6 -> {
                val data = value as TicketDetailsEffect
                val solver = target as TripDetailsViewModel
                // Each handler runs on the view model's main dispatcher, and emit resumes only
                // after it finishes.
                withContext(solver.mainDispatcher) {
                    OrderLoadedLambda(
                        data,
                        solver,
                    ).invoke()
                }
            }

            7 -> {
                val data = value as TicketDetailsEffect
                val solver = target as ManageBookingViewModel
                withContext(solver.mainDispatcher) {
                    ManageBookingLoadLambda(
                        data,
                        solver,
                    ).invoke()
                }
            }

            8 -> {
                val data = value as TicketDetailsEffect
                val solver = target as TicketDetailsViewModel
                withContext(solver.mainDispatcher) {
                    OrderInfoLambda(
                        data,
                        solver,
                    ).invoke()
                }
            }

            9 -> {
                // Each emission overwrites the previous state, so only the latest one is kept.
                val data = value as HolderState
                (target as LatestStateHolder).latestState.set(data)
            }

            else -> {
                // Keeps the first value and stops the flow
                (target as Ref.ObjectRef<Any?>).element = value
                // Throwing with this collector as owner stops the upstream after the first value;
                // the caller reads the element stored above.
                throw AbortFlowException(this)
            }
        }
    }
}
