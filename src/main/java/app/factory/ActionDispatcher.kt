/*
 * Implements one callable type that stands in for many different single-argument callbacks. An
 * instance is built from an integer selector plus two captured values. Each call switches on the
 * selector, casts the captured values and the incoming argument to the types that branch expects,
 * and runs that branch. The branches handle PayPal and saved-card payment events, search-result
 * sheet events, voucher and payment-method selection, consent and Braze user updates, link and
 * navigation events, lifecycle observer wiring and lazy-list rows. The dispatcher holds only its
 * three constructor values. Callers must pair each selector with a receiver, argument and input of
 * exactly the types its branch casts to, or the call throws a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.factory

import actions.ViewAction
import app.payment7.ScreenFragment as AdyenCreditCardPayReservationFragment
import android.content.Context
import android.os.Bundle
import androidx.compose.ui.focus.FocusManager as b_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.databinding.ObservableBoolean as ObservableFlag
import androidx.databinding.ObservableInt as ObservableNumber
import androidx.databinding.ObservableField as ObservableValue
import bundles.BundleFormatter
import com.braintreepayments.api.InvalidArgumentException
import com.braze.BrazeUser
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.actions.brazeactions.steps.StepData
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.usercentrics.sdk.UsercentricsReadyStatus
import consent5.ConsentManager
import consentmapping.toServiceConsentMap
import com.usercentrics.sdk.UsercentricsConsentStore as ConsentSdk
import de.braberio.activity.MainActivity
import de.braberio.ancillary.ui.seatreservation.vehicle.SeatReservationActivity
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity
import de.braberio.checkout.ui.payment.voucher.VoucherInputView
import de.braberio.search.ui.searchresult.SearchResultsActivity
import destinations.Destination
import device.DeviceCapabilities
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import disposables.DisposeAction
import app.util.duration.toTimeDuration
import androidx.compose.runtime.State as StateHolder
import app.event.ConsumableEvent as Event
import formatters.Formatters
import com.braintreepayments.api.PayPalCheckoutRequest as BillingAgreement
import com.braintreepayments.api.BraintreeClient as GatewayClient
import com.braintreepayments.api.PayPalVaultRequest as VaultRequest
import handlers.HandlerDispatcher
import info.SearchResultInfo
import java.math.RoundingMode
import java.util.Locale
import app.image.KeyboardHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.customtabs.CustomTabsLauncher as LinkOpener
import links.LinkEvent
import links.OpenPrimaryLink
import links.OpenSecondaryLink
import listkeys.ListKey
import app.logging.Logger as ErrorReporter
import app.checkout2.PaymentMethodData as MethodOption
import app.checkout2.PaymentViewModel as MethodPickerViewModel
import app.checkout2.DialogClickHandler as PickerAction
import app.ui.widgets2.RadioButtonData
import effects.StateObserver
import options.OptionPayload
import options.OptionsViewModel
import overviewactions.OverviewLauncher
import overviewui.OverviewFragment
import overviewui.OverviewViewModel
import app.paypal.checkout.ClosePayPal
import app.paypal.checkout.FailedToSavePaymentMethod
import app.paypal.checkout.PayPalPaymentFragment
import app.paypal.checkout.PayPalViewModel2 as PayPalViewModel
import app.paypal.checkout.PaymentEvent
import app.paypal.checkout.RequiredExtrasNotFound
import app.paypal.checkout.StartOneTimeCheckoutPayment
import app.paypal.checkout.StartPaymentFlow
import app.paypal.checkout.StartSavedCheckoutPayment
import prompt.PromptFragment
import prompt.PromptJob
import prompt.PromptViewModel
import resources.R
import results.ResultsUpdate
import results.ToggleHandler
import resultsheet.ChangeDepartureDate
import resultsheet.CloseResults
import resultsheet.CollapseSheet
import resultsheet.ExpandSheet
import resultsheet.ResultsSheetJob
import resultsheet.ResultsSheetViewModel
import resultsheet.SheetEvent
import routes.NavigationEvent
import app.adyen.PayConfirmed as PayWithSavedCard
import app.adyen.InterconnectionTransfer as SavedCardEvent
import app.adyen.AdyenSavedCreditCardFragment as SavedCardFragment
import app.adyen.CreditCardViewModel as SavedCardViewModel
import app.adyen.UpdateCreditCardDescription as ShowPaymentDescription
import app.payment5.SavedPaymentSummary as SavedPayment
import search.SearchQuery
import app.managebooking.SeatMapViewModel
import sections.SectionRegistry
import subscriptions.Subscription
import subscriptions.Subscriptions
import app.pkginfo.ChipBindingAdapter as Feedback
import tasks.ScheduledTask
import timeformat.TimeFormatting
import toggles.ToggleItem
import app.trip.seats.TrackerConfig as TrackingEvent
import trackingevents.PaymentMethodChanged
import transfers.Transfer
import voucher.VoucherCodeFocus
import voucher.VoucherEmailFocus
import voucher.VoucherExpanded
import voucher.VoucherUiState
import app.state3.VoucherViewModel
import com.braintreepayments.api.PayPalClient as PayPalFlowClient

/**
 * A single-argument callback whose behaviour is chosen by [selector]; [receiver] and [argument]
 * are the values captured for that behaviour.
 */
class ActionDispatcher(
    val selector: Int,
    val receiver: Any?,
    val argument: Any?
) : (Any?) -> Any? {

    /**
     * Most branches return Unit. Branch 10 returns a string, branches 11 and 20 return a
     * DisposeAction, 15 returns a Boolean, and 12–14 return whatever the Braze calls return. Any
     * selector outside 0–28 falls into the else branch, which treats input as a LazyListScope.
     */
    override fun invoke(input: Any?): Any? = when (selector) {
        0 -> {
            // Copies the source flag's value into the model's flag only while the model's
            // condition is not met; once it is met, the source flag's value is no longer copied.
            val model = receiver as ToggleSyncModel
            if (!model.condition.isMet()) {
                model.flag.set((argument as ObservableFlag).get())
            }
            Unit
        }
        1 -> {
            // PaymentEvent is matched per subtype below. Each case either finishes the hosting
            // activity, starts or continues the Braintree PayPal flow, or shows a message.
            val event = input as PaymentEvent
            val fragment = receiver as PayPalPaymentFragment
            when (event) {
                is RequiredExtrasNotFound -> {
                    // Missing extras are reported with a description of the fragment's argument
                    // bundle in the message. A message is then shown and the activity finished, so
                    // the screen does not go on without its required keys.
                    ErrorReporter.report(
                        IllegalArgumentException(
                            "Extras doesn't contain required keys, found " +
                                BundleFormatter.describe(fragment.requireArguments())
                        )
                    )
                    val snackbar = Feedback.makeSnackbar(fragment.binding.root, event.message)
                    snackbar.duration = 0
                    snackbar.show()
                    fragment.requireActivity().finish()
                }
                ClosePayPal -> fragment.requireActivity().finish()
                is StartPaymentFlow -> {
                    // A null client token leaves this event without effect: no client is created
                    // and the loading state is not touched.
                    val clientToken = event.clientToken
                    if (clientToken != null) {
                        val activity = fragment.requireActivity()
                        // The Braintree client is stored on the fragment before PayPalFlowClient
                        // is built from it. The two tokenize cases below read
                        // fragment.paypalClient, which this branch assigns.
                        fragment.braintreeClient = GatewayClient(activity, clientToken)
                        val paypalClient = PayPalFlowClient(fragment.requireActivity(), fragment.braintreeClient)
                        fragment.paypalClient = paypalClient
                        // Attaching the listener also delivers a result that arrived before the
                        // client had one, so that result reaches the fragment.
                        paypalClient.setListener(fragment)
                        val viewModel = argument as PayPalViewModel
                        val priceSource = viewModel.reservationInfo
                        // Without a numeric reservation id no payment is attempted and only the
                        // loading indicator is cleared.
                        if (priceSource.numericId != null) {
                            val billingToken = viewModel.nonce
                            // A stored non-blank nonce with processing set goes straight to
                            // processPayment rather than building a new checkout request.
                            if (billingToken != null && !billingToken.isBlank() && viewModel.processing) {
                                viewModel.processPayment()
                            } else {
                                // The cart and its price are asserted non-null here, outside the
                                // try block, which catches only InvalidArgumentException.
                                val amount = priceSource.store.getCart()!!.price!!.total
                                try {
                                    // When isPaymentAvailable is true, a vault request is posted
                                    // to save the PayPal account; otherwise a one-time checkout
                                    // for the cart total is posted. Both go out as events on
                                    // mutableEvents. Reaching this callback, they are handled by
                                    // the StartSavedCheckoutPayment and
                                    // StartOneTimeCheckoutPayment cases.
                                    if (viewModel.isPaymentAvailable()) {
                                        val request = VaultRequest()
                                        request.displayName = "Roadway Travel"
                                        val country = Locale.getDefault().country
                                        // Uses the default locale's country as the locale code,
                                        // falling back to "US" when the locale has no country.
                                        request.localeCode = if (country.isBlank()) "US" else country
                                        viewModel.mutableEvents.value = Event(StartSavedCheckoutPayment(request))
                                    } else {
                                        // The total is rounded half-up to two decimals before
                                        // becoming the amount string; for example 12.345 becomes
                                        // "12.35" and 12.3 becomes "12.30".
                                        val request = BillingAgreement(amount.setScale(2, RoundingMode.HALF_UP).toString())
                                        request.currencyCode = viewModel.payPalPaymentRepository.getUserCurrency.store.toCurrency().code
                                        request.intent = "sale"
                                        viewModel.mutableEvents.value = Event(StartOneTimeCheckoutPayment(request))
                                    }
                                } catch (e: InvalidArgumentException) {
                                    // A failure to build the request is reported and loading is
                                    // cleared, so the screen does not stay in its loading state.
                                    ErrorReporter.report(RuntimeException("Failed to create BraintreeFragment", e))
                                    viewModel.setLoading(false)
                                }
                            }
                        } else {
                            viewModel.setLoading(false)
                        }
                    }
                }
                is StartOneTimeCheckoutPayment -> fragment.paypalClient.tokenizePayPalAccount(fragment.requireActivity(), event.request)
                is StartSavedCheckoutPayment -> fragment.paypalClient.tokenizePayPalAccount(fragment.requireActivity(), event.request)
                is FailedToSavePaymentMethod -> {
                    // Unlike missing extras, a failed save only shows a message on the progress
                    // view and leaves the activity open.
                    val snackbar = Feedback.makeSnackbar(fragment.binding.progressView, event.message)
                    snackbar.duration = -1
                    snackbar.show()
                }
            }
            Unit
        }
        2 -> {
            // Shows the query's route, then re-runs the search with the same query but its
            // selection replaced by the update's value.
            val update = input as ResultsUpdate
            val query = argument as SearchQuery
            val activity = receiver as SearchResultsActivity
            activity.showRoute(query.route)
            activity.search(query.copy(selection = update.value))
            Unit
        }
        3 -> {
            val event = input as SheetEvent
            val behavior = receiver as BottomSheetBehavior<*>
            when (event) {
                // Expand and collapse only change the bottom sheet state. The other two events go
                // to the activity passed as argument, which either opens its date picker at the
                // current departure date or finishes.
                ExpandSheet -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
                CollapseSheet -> behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                ChangeDepartureDate -> {
                    val activity = argument as SearchResultsActivity
                    activity.navigator.openDatePicker(activity.departureDate)
                }
                CloseResults -> (argument as SearchResultsActivity).navigator.activity.finish()
            }
            Unit
        }
        4 -> {
            val visible = input as ObservableFlag
            // Acts only when the flag is false. A ResultsSheetJob is then launched on the main
            // dispatcher with the activity's hasSearched value, but is skipped while the model's
            // status is still active, so repeated calls do not start overlapping jobs.
            if (!visible.get()) {
                val hasSearched = (argument as SearchResultsActivity).hasSearched
                val viewModel = receiver as ResultsSheetViewModel
                if (!viewModel.status.isActive) {
                    viewModel.viewModelScope.launch(Dispatchers.Main, block = ResultsSheetJob(viewModel, hasSearched, null))
                }
            }
            Unit
        }
        // Removes the subscription from the registry by its key.
        5 -> {
            (receiver as Subscriptions).remove((argument as Subscription).key)
            Unit
        }
        6 -> {
            val model = receiver as OptionsViewModel
            // Looks up the item whose id equals the observed number's current value. With no
            // match, or a match whose data is null, the selection is left unchanged; data of
            // another non-null type makes the cast throw.
            val match = model.items.firstOrNull { it.id == (argument as ObservableNumber).get() }
            val payload = match?.data as OptionPayload?
            if (payload != null) {
                model.selection.set(payload.value)
            }
            Unit
        }
        7 -> {
            val savedPayment = input as SavedPayment
            val activity = receiver as PaymentMethodPickerActivity
            // The yes button runs PickerAction with the saved payment and the argument, while no
            // just dismisses. The shown dialog is stored on activity.dialog.
            val onConfirm = PickerAction(activity, savedPayment, argument, 0)
            val builder = DialogBuilder(activity)
            builder.setMessage(activity.getText(R.string.delete_payment_confirmation_message))
            builder.setPositiveButton(R.string.yes_button, onConfirm)
            builder.setNegativeButton(activity.getText(R.string.no_button), null)
            activity.dialog = builder.show()
            Unit
        }
        8 -> {
            val model = receiver as MethodPickerViewModel
            // Finds the radio button whose id equals the observed number's current value; with no
            // match nothing is tracked or saved.
            val match = model.paymentMethods.firstOrNull { (it as RadioButtonData).id == (argument as ObservableNumber).get() } as RadioButtonData?
            if (match != null) {
                val option = match.data as MethodOption
                val selected = model.paymentSummary
                val current = selected.get() as MethodOption?
                val source = if (current != null) "payment_method_selected" else "preselected"
                val currentCode = current?.paymentMethod?.method
                val code = option.paymentMethod.method
                if (!currentCode.equals(code, ignoreCase = false)) {
                    model.trackPaymentClicks.analytics.track(PaymentMethodChanged(source, code))
                }
                // The selected payment is saved before the observable is set, so observers of
                // paymentSummary see the new option only after savePaymentMethod has been called.
                model.updateReservationSelectedPayment.savePaymentMethod(option.reservationSelectedPayment)
                (selected as ObservableValue<Any?>).set(option)
            }
            Unit
        }
        9 -> {
            // input is the observable itself, and its current value picks the keyboard handling.
            // States other than the three below do nothing.
            val state = (input as ObservableValue<*>).get() as VoucherUiState?
            val view = argument as VoucherInputView
            if (state == VoucherExpanded) {
                // When the voucher is expanded and a code is already typed, the keyboard is
                // adjusted at once. With an empty or null code, a ViewAction is handed to
                // runAfterLayout instead.
                val code = (receiver as VoucherViewModel).voucherCodeInput.get() as CharSequence?
                if (!code.isNullOrEmpty()) {
                    KeyboardHelper.adjustKeyboard(view.binding.inputLayout)
                } else {
                    KeyboardHelper.runAfterLayout(view, ViewAction(10, view))
                }
            } else if (state is VoucherCodeFocus) {
                view.binding.codeInput.requestFocus()
                KeyboardHelper.adjustKeyboard(view.binding.inputLayout)
            } else if (state == VoucherEmailFocus) {
                // The email field may be absent from the binding, in which case only the keyboard
                // is adjusted.
                view.binding.emailField?.requestFocus()
                KeyboardHelper.adjustKeyboard(view.binding.inputLayout)
            }
            Unit
        }
        10 -> {
            val transfer = input as Transfer
            // Builds the connection text from the station name, arrival and departure times
            // formatted with the shared time formatter, and the wait time converted to a duration
            // and formatted by the argument's duration formatter.
            val arrival = TimeFormatting.format(transfer.arrival, Formatters.timeFormatter)
            val departure = TimeFormatting.format(transfer.departure, Formatters.timeFormatter)
            val waitTime = (argument as SearchResultInfo).durationFormatter.formatDuration(toTimeDuration(transfer.waitTime))
            (receiver as Context).getString(
                R.string.search_result_info_popup_connect_in,
                transfer.stationName,
                arrival,
                departure,
                waitTime
            )
        }
        // Returns a new DisposeAction wrapping the receiver and the argument function, without
        // calling that function.
        11 -> DisposeAction(3, receiver, argument as () -> Unit)
        // A null argument increments the named attribute by 1.
        12 -> (input as BrazeUser).incrementCustomUserAttribute(receiver as String, (argument as Int?) ?: 1)
        13 -> (input as BrazeUser).setCustomAttributeArray(receiver as String, argument as Array<String?>)
        // The attribute key is the string form of the step's firstArg, and the argument must be
        // non-null for the cast to pass.
        14 -> (input as BrazeUser).setCustomAttribute((receiver as StepData).firstArg.toString(), argument as Any)
        // True for a message of another user than the one now signed in.
        15 -> !(receiver as BrazeInAppMessageManager).isInAppMessageForTheSameUser(input as IInAppMessage, argument as String)
        // Resets the consent manager's locale against the activity passed as argument.
        16 -> {
            (receiver as ConsentManager).resetLocale(argument as FragmentActivity)
            Unit
        }
        17 -> {
            val status = input as UsercentricsReadyStatus
            val consentManager = receiver as ConsentManager
            // When status.a is true the locale is reset on the main activity; otherwise the SDK's
            // current consents are converted to a service map and applied.
            if (status.a) {
                consentManager.resetLocale(argument as MainActivity)
            } else {
                consentManager.applyServiceStates(ConsentSdk.consents().toServiceConsentMap())
            }
            Unit
        }
        // Finishes the seat reservation activity first, then tracks the event on the view model's
        // analytics.
        18 -> {
            (receiver as SeatReservationActivity).finish()
            (argument as seatreservation2.SeatReservationViewModel2).analytics.track(TrackingEvent(8))
            Unit
        }
        // Clears focus with force set to true before calling the argument callback, so the
        // callback runs with focus already cleared.
        19 -> {
            (receiver as b_2).clearFocus(true)
            (argument as () -> Unit).invoke()
            Unit
        }
        20 -> {
            val state = argument as StateHolder<*>
            // Adds a StateObserver for the state to the owner's lifecycle and returns a
            // DisposeAction built from that owner and observer.
            val observer = StateObserver(2, state)
            val owner = receiver as LifecycleOwner
            owner.lifecycle.addObserver(observer)
            DisposeAction(9, owner, observer)
        }
        21 -> {
            // A null list is ignored; otherwise it is submitted to the section registered under
            // the argument key.
            val list = input as List<*>?
            if (list != null) {
                (receiver as SectionRegistry).sectionFor(argument as ListKey).submit(list)
            }
            Unit
        }
        22 -> {
            // Paying with a saved card hides the keyboard and shows a card payment fragment. Its
            // arguments mark it as a saved payment and carry the card data and the saved card id,
            // so these bundle keys must match what that fragment reads.
            val event = input as SavedCardEvent
            val fragment = receiver as SavedCardFragment
            when (event) {
                is PayWithSavedCard -> {
                    KeyboardHelper.hideKeyboard(fragment.binding.root)
                    val navigator = fragment.router
                    val cardFragment = AdyenCreditCardPayReservationFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("is_saved_payment", true)
                    bundle.putParcelable("card_payment_data", event.cardPaymentData)
                    bundle.putInt("saved_credit_card_id", event.savedCreditCardId)
                    cardFragment.arguments = bundle
                    navigator.showFragment(cardFragment, "AdyenCreditCardPayReservationFragment", true)
                }
                is ShowPaymentDescription -> {
                    // With no card brand, the generic credit card title is used in the description
                    // alongside the masked number.
                    val method = event.creditCardBrand
                    (argument as SavedCardViewModel).description.set(
                        fragment.getString(
                            R.string.payment_method_description,
                            fragment.getString(method?.titleResourceId ?: R.string.credit_card_title),
                            event.maskedNumber
                        )
                    )
                }
            }
            Unit
        }
        23 -> {
            val fragment = receiver as PromptFragment
            val context = fragment.requireContext()
            // When the device capability check passes, a PromptJob is launched in the prompt view
            // model's scope; otherwise the fragment falls back right away.
            if (DeviceCapabilities.isAvailable(context)) {
                (argument as PromptViewModel).viewModelScope.launch(block = PromptJob(fragment, null))
            } else {
                fragment.fallback()
            }
            Unit
        }
        24 -> {
            // Reads the current overview before dismissing the sheet, then launches with its title
            // and items through the fragment's launcher.
            val data = (receiver as OverviewViewModel).overview.current()
            val fragment = argument as OverviewFragment
            fragment.dismissSheet()
            val context = fragment.requireContext()
            OverviewLauncher.launch(fragment.launcher, context, data.title, data.items)
            Unit
        }
        25 -> {
            val event = input as LinkEvent
            val opener = receiver as LinkOpener
            val context = argument as Context
            // Both link kinds are opened through the same openUrl call with the flag set to true.
            when (event) {
                is OpenPrimaryLink -> opener.openUrl(context, event.url, true)
                is OpenSecondaryLink -> opener.openUrl(context, event.url, true)
            }
            Unit
        }
        26 -> {
            // Passes the event's destination, together with the argument context, to the receiver
            // function.
            val event = input as NavigationEvent
            (receiver as (Context, Destination) -> Unit).invoke(argument as Context, event.destination)
            Unit
        }
        27 -> {
            // Forwards the flag's current value along with the toggle item, so the handler gets
            // the value the flag holds at call time.
            val flag = (input as ObservableFlag).get()
            (receiver as ToggleHandler).invoke(argument as ToggleItem, flag)
            Unit
        }
        // Removes pending posts of this exact task from the dispatcher's handler; a task that is
        // already running is not stopped.
        28 -> {
            (receiver as HandlerDispatcher).handler.removeCallbacks(argument as ScheduledTask)
            Unit
        }
        else -> {
            // Emits one lazy row per element of the receiver list. For a three-element list,
            // indices 0 to 2 each call rowContent with that element, the current composer and 0.
            val scope = input as LazyListScope
            val list = receiver as ArrayList<*>
            val size = list.size
            @Suppress("UNCHECKED_CAST")
            val rowContent = argument as Function3<Any?, Composer, Int, Unit>
            // The rows are added with the list's size as their item count, with no key and no
            // content type, so an empty list adds no items.
            scope.items(size, null, { null }) { index -> rowContent(list[index], currentComposer, 0) }
            Unit
        }
    }
}
