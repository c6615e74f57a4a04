/*
 * Handles a system back press for many checkout, payment, search and profile screens, picking the
 * behaviour by the integer type and casting host to the screen that registered the callback. Many
 * branches read a loading or submitting flag on the screen's view model and ignore the press while
 * it is set. Otherwise they finish the activity, pop the back stack, show a dialog, or post a
 * one-shot Event to the view model's events for the screen to act on. The callback is created
 * enabled, so it takes every back press while registered, even when a branch does nothing. If type
 * and host do not match, the cast throws ClassCastException on the first press.
 */
package app.welvolia

import app.checkout2.InvoiceFragment as AddressFragment
import app.payment5.InvoicePaymentData as Address
import app.checkout3.CloseResult as CloseAddressForm
import app.checkout3.EmptyDestination as ShowDiscardChangesDialog
import adyenpix.AdyenPixFragment
import app.events2.MultiTypeHolder as ScreenClosedEvent
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.viewModelScope
import app.payment.swish.SwishFragment as BankPaymentFragment
import app.orderflow.FinishPaymentFragment as BookingResultFragment
import cardpayment.CardPaymentFragment
import com.talsano.surveys.SurveyActivity
import checkout.payment.CreditCardInputFragment as CreditCardFragment
import app.payment7.TravellerBackAction as CloseAction
import app.payment7.ScreenFragment as CreditCardListFragment
import de.braberio.activity.MainActivity
import de.braberio.activity.MainActivityIntents
import de.braberio.ancillary.ui.seatreservation.vehicle.SeatReservationActivity
import de.braberio.checkout.ui.welvolia.WelvoLiaActivity
import de.braberio.orders.ui.rebooking.RebookWebViewActivity
import app.brarobex.BraroBexFragment as DetailsFragment
import journey.search.DismissTarget as CloseSource
import app.dialog.ActionDialog as ConfirmationDialogFragment
import app.event.ConsumableEvent as Event
import app.featureflag.RemoveTripFromCartOnBack
import app.searchcart.searchCartCoroutine
import invoicepayment.InvoicePaymentFragment
import kotlinx.coroutines.launch
import paymentdetails.PaymentDetailsFragment
import app.googlepay2.GooglePayPaymentFragment as PaymentDetailsSummaryFragment
import app.paypal.checkout.PayPalPaymentFragment as PaymentFormFragment
import paymentreview.ClosePaymentReview
import paymentreview.PaymentReviewFragment
import paymentstatus.LeavePaymentStatus
import paymentstatus.PaymentStatusFragment
import profileedit.ProfileEditFragment
import profileeditmodel.CloseProfileEdit
import resources.R
import app.searchcart.CartEvent.CloseSearch
import app.searchcart.SearchResultsCartFragment as SearchFragment
import trackingevents.BackNavigationEvent
import walletpayment.WalletPaymentFragment

/**
 * type selects the branch and host must be the screen that branch casts to. The values -1 to 19
 * have their own branches, and any other value goes to the else branch, which expects a
 * PaymentStatusFragment.
 */
class BackPressedHandler(
    val type: Int,
    val host: Any?,
) : OnBackPressedCallback(true) {
    /**
     * The screens that give only what back does (the rebooking web view, the BraroBex filter)
     * hand it in as a lambda; it runs on every press.
     */
    constructor(onBack: () -> Unit) : this(-1, onBack)

    override fun handleOnBackPressed() {
        when (type) {
            -1 -> @Suppress("UNCHECKED_CAST") (host as () -> Unit).invoke()
            0 -> (host as WelvoLiaActivity).returnToSearch()
            1 -> {
                val fragment = host as PaymentFormFragment
                val binding = fragment.binding
                // If the fragment's binding is already null, the press is still taken but nothing
                // happens.
                if (binding != null) {
                    val viewModel = binding.sheetState!!
                    if (!viewModel.isLoading.get()) {
                        // The PayPal screen's navigator holds no activity: the host is the fragment's.
                        fragment.requireActivity().finish()
                    }
                }
            }
            2 -> {
                val fragment = host as BookingResultFragment
                val viewModel = fragment.binding.viewModel!!
                // While the view model is loading, the press is taken and ignored, so nothing is
                // tracked and nothing is navigated.
                if (!viewModel.isLoading.get()) {
                    val flixAnalytics = fragment.flixAnalytics
                    flixAnalytics.track(BackNavigationEvent(fragment.adjustEventKeyProvider))
                    // Fails early when the navigator was not injected, although the intent is built here.
                    fragment.externalNavigator
                    val activity = fragment.requireActivity()
                    // Opens MainActivity on its booking tab. NEW_TASK together with CLEAR_TASK
                    // replaces the whole task, so back cannot return to the finished booking
                    // screen.
                    val intent = MainActivityIntents.createTabIntent(activity, MainActivity.TabPosition.TAB_POSITION_BOOKING)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            3 -> {
                val fragment = host as PaymentDetailsFragment
                val viewModel = fragment.binding.viewModel!!
                // isSubmitting holds a nullable Boolean. Only an explicit false lets the activity
                // finish, so a null value is treated like submitting and the press is ignored.
                if (viewModel.isSubmitting.get() == false) {
                    fragment.navigator.activity.finish()
                }
            }
            // This screen finishes straight away, with no loading check.
            4 -> (host as PaymentDetailsSummaryFragment).navigator.activity.finish()
            5 -> {
                val viewModel = (host as SearchFragment).binding.viewModel!!
                // If the filter is open and not applying, back only hides the filter. If it is
                // open while applying, or closed, the press falls through to the close or remove
                // path below.
                if (viewModel.isFilterVisible.get() && !viewModel.isFilterApplying.get()) {
                    viewModel.hideFilter()
                } else {
                    val searchParams = viewModel.searchParams
                    val events = viewModel.events
                    // A trip is taken out only when rebooking or when RemoveTripFromCartOnBack is on.
                    // Otherwise back just closes the search.
                    if (searchParams != null &&
                        (viewModel.isRebooking || viewModel.analyticsTracker.isEnabled(RemoveTripFromCartOnBack.REMOVE_TRIP_FROM_CART_ON_BACK))
                    ) {
                        // searchParams is read again here. If it was cleared between the two
                        // reads, this throws instead of closing.
                        val params = viewModel.searchParams
                            ?: throw UninitializedPropertyAccessException("lateinit property searchParams has not been initialized")
                        // The leg that counts is the return trip for return searches and the
                        // outbound trip for all others. If it has an id, back takes that trip out of the
                        // cart instead of closing, and ignores the press while that runs.
                        if (if (params.isReturn) viewModel.returnSelection != null else viewModel.outboundSelection != null) {
                            if (viewModel.isSearching.get()) {
                                return
                            }
                            val currentParams = viewModel.searchParams
                                ?: throw UninitializedPropertyAccessException("lateinit property searchParams has not been initialized")
                            // The trip id is read again from the same leg the check above used. If
                            // it is null by now, the search simply closes below.
                            val tripId = if (currentParams.isReturn) viewModel.returnSelection else viewModel.outboundSelection
                            if (tripId != null) {
                                // The removal runs on the view model's dispatcher within its
                                // scope, so it is cancelled when the view model is cleared.
                                viewModel.viewModelScope.launch(viewModel.coroutineScope) {
                                    searchCartCoroutine(viewModel, tripId)
                                }
                                // Returning here keeps CloseSearch from being posted, so the
                                // screen stays open while the trip is removed.
                                return
                            }
                            events.value = Event(CloseSearch)
                            return
                        }
                    }
                    events.value = Event(CloseSearch)
                }
            }
            6 -> {
                val fragment = host as ProfileEditFragment
                val viewModel = fragment.requireBinding().viewModel!!
                // With unsaved changes this branch posts nothing, so the press is taken and the
                // profile form stays open.
                if (!viewModel.hasUnsavedChanges()) {
                    fragment.requireBinding().viewModel!!.events.value = Event(CloseProfileEdit(0, null))
                }
            }
            7 -> {
                val fragment = host as AdyenPixFragment
                val viewModel = fragment.requireBinding().viewModel!!
                if (!viewModel.isLoading.get()) {
                    fragment.adyenPixNavigator.activity.finish()
                }
            }
            8 -> {
                val fragment = host as AddressFragment
                val viewModel = fragment.binding.viewModel!!
                val addressType = viewModel.addressType
                // Each null field is replaced by an empty string, so the snapshot built below
                // never holds nulls.
                val firstName = viewModel.firstName.get() ?: ""
                val lastName = viewModel.lastName.get() ?: ""
                val street = viewModel.street.get() ?: ""
                val taxNumber = viewModel.taxNumber.get() ?: ""
                val additionalInfo = viewModel.additionalInfo.get() ?: ""
                val zipCode = viewModel.zipCode.get() ?: ""
                val city = viewModel.city.get() ?: ""
                val country = viewModel.selectedCountry.get()?.code ?: ""
                val initialAddress = viewModel.invoiceData
                // The current fields are compared with invoiceData through equals. Any difference
                // posts ShowDiscardChangesDialog.instance and keeps the form open, while an equal
                // snapshot posts CloseAddressForm to close it.
                if (initialAddress != Address(addressType, firstName, lastName, street, taxNumber, additionalInfo, zipCode, city, country)) {
                    viewModel.events.value = Event(ShowDiscardChangesDialog.instance)
                } else {
                    fragment.binding.viewModel!!.events.value = Event(CloseAddressForm(0, null))
                }
            }
            9 -> {
                val fragment = host as CardPaymentFragment
                val viewModel = fragment.binding.viewModel!!
                if (!viewModel.isLoading.get()) {
                    fragment.navigator.activity.finish()
                }
            }
            10 -> {
                val fragment = host as BankPaymentFragment
                val viewModel = fragment.binding.itemState!!
                // The loading flag of the step the payment is in.
                if (!viewModel.signatureStatusMediator.get()) {
                    fragment.navigator.activity.finish()
                }
            }
            11 -> {
                val fragment = host as WalletPaymentFragment
                val viewModel = fragment.binding.viewModel!!
                if (!viewModel.isLoading.get()) {
                    // activity is nullable here. If the fragment is no longer attached, the press
                    // does nothing.
                    fragment.activity?.finish()
                }
            }
            12 -> {
                val activity = host as SeatReservationActivity
                // While isBackBlocked is true the press is taken and the seat reservation stays
                // open.
                if (!activity.isBackBlocked) {
                    activity.finish()
                }
            }
            13 -> {
                val fragment = host as CreditCardFragment
                val navigator = fragment.navigator
                // Back never closes the card form directly. It always shows a yes/no dialog whose
                // title is the discard-changes format with the credit card title filled in.
                val message = fragment.getString(
                    R.string.discard_changes_dialog_title_format,
                    fragment.getString(R.string.credit_card_title),
                )
                val titleYes = fragment.getString(R.string.yes_button)
                val titleNo = fragment.getString(R.string.no_button)

                // The same string is used as the dialog's request key and as its fragment tag. The
                // dialog is shown on the navigator's activity, not on the fragment's child
                // manager.
                ConfirmationDialogFragment.newInstance(
                    "confirmation_dialog_request_key",
                    message,
                    titleYes,
                    titleNo,
                ).show(navigator.activity.supportFragmentManager, "confirmation_dialog_request_key")
            }
            14 -> {
                val fragment = host as CreditCardListFragment
                val viewModel = fragment.binding.viewModel!!
                // The Adyen card payment's loading flag: back is ignored while the payment runs.
                if (viewModel.isLoading.get() == false) {
                    // GO_BACK pops the activity's fragment back stack and keeps the activity.
                    // CLOSE finishes the whole activity.
                    when (fragment.binding.viewModel!!.closeAction) {
                        CloseAction.GO_BACK -> {
                            fragment.requireActivity().supportFragmentManager.popBackStack()
                        }
                        CloseAction.CLOSE -> {
                            fragment.requireActivity().finish()
                        }
                    }
                }
            }
            15 -> {
                val fragment = host as DetailsFragment
                val analytics = fragment.analytics
                analytics.track(ScreenClosedEvent(CloseSource.BACK_BUTTON))

                // The close is tracked with BACK_BUTTON as its source before leaving.
                // finishAfterTransition lets an activity transition run before the activity ends.
                fragment.requireActivity().finishAfterTransition()
            }
            16 -> (host as RebookWebViewActivity).finishWithRebookingResult()
            17 -> {
                // Back only posts ClosePaymentReview. Leaving the screen is then up to whoever
                // observes the view model's events.
                val viewModel = (host as PaymentReviewFragment).binding.viewModel!!
                val isSubmitting = viewModel.isSubmitting.get()!!
                if (!isSubmitting) {
                    viewModel.events.value = Event(ClosePaymentReview)
                }
            }
            18 -> {
                val fragment = host as InvoicePaymentFragment
                val viewModel = fragment.binding.viewModel!!
                if (!viewModel.isLoading.get()) {
                    fragment.navigator.activity.finish()
                }
            }
            19 -> (host as SurveyActivity).d.a(false)
            else -> {
                // This is the fallback for every type not matched above, so the host must be a
                // PaymentStatusFragment.
                val viewModel = (host as PaymentStatusFragment).binding.viewModel!!
                if (!viewModel.isLoading.get()) {
                    viewModel.events.value = Event(LeavePaymentStatus)
                }
            }
        }
    }
}
