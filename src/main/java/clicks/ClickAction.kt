/*
 * Routes clicks from many screens through one listener whose integer kind selects the handler,
 * with target cast to the type that handler needs, so a wrong target fails with ClassCastException
 * only on click. Any kind outside 0 to 28 falls to the branch that expects a
 * WebComponentPaymentFragment. Many kinds close a screen by hiding the soft keyboard and then
 * pressing back through the activity's OnBackPressedDispatcher. The rest toggle, dismiss or show
 * views, invoke stored callbacks, or forward data to view models and consent controllers.
 */
package clicks

import app.search.results.ActionDispatcher
import checkout.passenger.Close
import consentsdk.ConsentSdk as ConsentsProvider
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import com.adyen.checkout.core.exception.CancellationException
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talsano.surveys.widgets.MicroTalsanoCheckboxInput
import com.usercentrics.sdk.ui.PredefinedUIResponse
import com.usercentrics.sdk.ui.components.UCToggle
import com.usercentrics.sdk.ui.secondLayer.component.footer.UCSecondLayerFooter
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader
import de.braberio.ancillary.ui.seatreservation.vehicle.SeatReservationActivity
import de.braberio.common.ui.view.ErrorView
import de.braberio.common.ui.view.popup.BindableInfoTextView
import de.braberio.search.ui.searchresult.SearchResultsActivity
import app.payment.adyen.OnlineBankingPlFragment
import app.paypal.checkout.PayPalPaymentFragment
import app.orderflow.FinishPaymentFragment
import app.adapters.PassengerFragment
import payment.pix.PixPaymentFragment
import android.widget.PopupWindow as InfoDialogFragment
import app.checkout2.InvoiceFragment
import app.payment.satispay.SatispayPayFragment
import app.popup.ThemedPopupHolder
import app.stations.AutoCompleteStationFragment
import app.payment.swish.SwishFragment
import app.payment.payu.PayUCreditCardPayReservationFragment
import app.payment.payu.PayUPaymentWebViewFragment
import app.payment.adyen2.WebComponentPaymentFragment
import app.dispatch5.TaggedDelegate
import app.event.ConsumableEvent
import app.booking3.SharedHelpers
import com.usercentrics.sdk.UsercentricsUserInteraction as UserInteraction
import app.image.KeyboardHelper
import componentview.SubmitHandler
import lookup.LookupHandler
import paymentprogress.PaymentProgressHandler

/**
 * Click listener whose action is chosen by [kind], acting on [target].
 */
class ClickAction(val kind: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as SubmitHandler).submit()
            1 -> {
                val fragment = target as OnlineBankingPlFragment
                val binding = fragment.binding
                // The keyboard is hidden from the binding root before the back press, the same
                // order as kinds 6 and 18.
                KeyboardHelper.hideKeyboard(binding.root)
                val fragmentActivity = fragment.requireActivity()
                // Pressing back through the dispatcher, rather than finishing the activity, lets
                // any registered OnBackPressedCallback intercept it first; the other
                // back-navigation kinds work the same way.
                fragmentActivity.onBackPressedDispatcher.onBackPressed()
            }
            2 -> {
                // requireActivity throws IllegalStateException if the fragment is not attached,
                // and this holds for every fragment-based back kind.
                val activity = (target as PayPalPaymentFragment).requireActivity()
                val onBackPressedDispatcher = activity.onBackPressedDispatcher
                onBackPressedDispatcher.onBackPressed()
            }
            3 -> (target as SearchResultsActivity).onBackPressedDispatcher.onBackPressed()
            // 4 is BottomSheetBehavior.STATE_COLLAPSED, so the click collapses the sheet rather
            // than hiding it.
            4 -> (target as BottomSheetBehavior<*>).state = 4
            5 -> {
                target as DefaultInAppMessageModalViewFactory
                // A click outside the modal closes it when the manager is set to allow that.
                val manager = BrazeInAppMessageManager.getInstance()
                if (manager.doesClickOutsideModalViewDismissInAppMessageView) manager.hideCurrentlyDisplayingInAppMessage(true)
            }
            6 -> {
                val fragment = target as FinishPaymentFragment
                val binding = fragment.binding
                KeyboardHelper.hideKeyboard(binding.root)
                val requireActivity = fragment.requireActivity()
                requireActivity.onBackPressedDispatcher.onBackPressed()
            }
            7 -> {
                val helper = (target as ErrorView).helper
                // Without a helper the click is ignored; with one, its delegate must be a
                // SeatReservationActivity or the cast throws.
                if (helper != null) {
                    val activity = helper.delegate as SeatReservationActivity
                    val viewModel = activity.viewModel
                    // Trip and leg identifiers are read from the activity's current fields at
                    // click time.
                    val tripUid = activity.tripUid
                    val tripLegUid = activity.tripLegUid
                    val point = Point()
                    activity.windowManager.defaultDisplay.getSize(point)
                    // Only the display width in pixels is passed, e.g. a 1080×2400 display loads
                    // seats with 1080.
                    viewModel.loadSeats(point.x, tripUid, tripLegUid)
                }
            }
            8 -> {
                val activity = (target as PayUCreditCardPayReservationFragment).requireActivity()
                val dispatcher = activity.onBackPressedDispatcher
                dispatcher.onBackPressed()
            }
            9 -> {
                val activity = (target as PayUPaymentWebViewFragment).requireActivity()
                val dispatcher = activity.onBackPressedDispatcher
                dispatcher.onBackPressed()
            }
            10 -> {
                val handler = target as LookupHandler
                handler.onOptionSelected.invoke(null)
                // The lookup option is null at this point.
            }
            // The exception carries a fixed message.
            11 -> (target as PaymentProgressHandler).cancel(CancellationException("Payment in progress was cancelled"))
            12 -> {
                val input = target as MicroTalsanoCheckboxInput
                input.d.toggle()
            }
            13 -> {
                // The second element must be a zero-argument function, and its return value is
                // discarded.
                val action = (target as TaggedDelegate).second
                (action as Function0<*>).invoke()
            }
            14 -> {
                val fragment = target as PassengerFragment
                // Kind 14 hides the keyboard but, unlike kinds 1, 6 and 18, never presses back
                // itself.
                KeyboardHelper.hideKeyboard(fragment.binding.root)
                // model!! throws if the binding has no model bound.
                val viewModel = fragment.binding.model!!
                // When navigateIfComplete returns false, a Close event is posted on
                // mutableNavigation instead.
                if (!viewModel.navigateIfComplete()) {
                    fragment.binding.model!!.mutableNavigation.value = ConsumableEvent(Close(0, null))
                }
            }
            15 -> {
                val activity = (target as PixPaymentFragment).requireActivity()
                val dispatcher = activity.onBackPressedDispatcher
                dispatcher.onBackPressed()
            }
            // InfoDialogFragment is an import alias of PopupWindow, so kinds 16 and 20 both just
            // dismiss a popup.
            16 -> (target as InfoDialogFragment).dismiss()
            17 -> (target as UCToggle).toggle()
            18 -> {
                val fragment = target as InvoiceFragment
                val binding = fragment.binding
                KeyboardHelper.hideKeyboard(binding.root)
                val activity = fragment.requireActivity()
                activity.onBackPressedDispatcher.onBackPressed()
            }
            19 -> {
                val infoView = target as BindableInfoTextView
                // A popup that is already showing is left alone, and popupWindow!! throws if none
                // was set.
                if (!infoView.popupWindow!!.isShowing) {
                    val context = infoView.context
                    // 14dp is converted to pixels and truncated, e.g. density 2.625 gives 36.75
                    // and thus 36, which shifts the dropdown that far left of the view.
                    val i = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F, context.resources.displayMetrics).toInt()
                    infoView.popupWindow!!.showAsDropDown(infoView, -i, 0)
                }
            }
            20 -> (target as InfoDialogFragment).dismiss()
            21 -> {
                val activity = (target as SatispayPayFragment).requireActivity()
                val dispatcher = activity.onBackPressedDispatcher
                dispatcher.onBackPressed()
            }
            // Kinds 22 and 23 behave identically.
            22 -> (target as ActionDispatcher).invoke()
            23 -> (target as ActionDispatcher).invoke()
            24 -> {
                val holder = target as ThemedPopupHolder
                // The popup is dismissed before the tag is read, so it closes even when no
                // listener is called.
                holder.popupWindow.dismiss()
                val tag = v!!.tag as? String
                // Only a String tag reaches the listener; a missing or non-String tag, or a null
                // listener, skips the callback, and v!! throws for a null view.
                if (tag != null) {
                    holder.listener?.invoke(tag)
                }
            }
            25 -> {
                val activity = (target as AutoCompleteStationFragment).requireActivity()
                val dispatcher = activity.onBackPressedDispatcher
                dispatcher.onBackPressed()
            }
            26 -> {
                val activity = (target as SwishFragment).requireActivity()
                val dispatcher = activity.onBackPressedDispatcher
                dispatcher.onBackPressed()
            }
            27 -> UCSecondLayerFooter.r(target as UCSecondLayerFooter)
            28 -> {
                val header = target as UCSecondLayerHeader
                val controller = header.C.controller
                val state = controller.state
                // Consent settings are built from the controller's current state with
                // NO_INTERACTION, so state.payload must be a ConsentsProvider and
                // state.controllerId must be a String.
                val settings = SharedHelpers.toConsentSettings(
                    PredefinedUIResponse(
                        UserInteraction.NO_INTERACTION,
                        (state.payload as ConsentsProvider).consents(),
                        state.controllerId as String
                    )
                )
                controller.responseCallback.onResponse(settings)
            }
            else -> {
                // Kind 29, and any other kind not matched above, lands here.
                val activity = (target as WebComponentPaymentFragment).requireActivity()
                val onBackPressedDispatcher = activity.onBackPressedDispatcher
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
