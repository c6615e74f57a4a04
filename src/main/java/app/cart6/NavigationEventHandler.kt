/*
 * Turns events observed by the checkout fragment into navigation, dialogs, list updates or
 * scrolling. The mode fixed at construction names which event stream an instance serves, and so
 * which type the event is cast to. A value of an unexpected type fails the cast, and unexpected
 * values of the right type raise NoWhenBranchMatchedException. Screens open directly, through the
 * fragment's launchers, or as dialogs on fragment managers. requireContext and requireActivity
 * throw when the fragment is detached, so the fragment must be attached when an event arrives.
 */
package app.cart6

import android.content.Intent
import android.os.Bundle
import de.braberio.ancillary.ui.luggage.edit.EditLuggageActivity
import de.braberio.ancillary.ui.seatreservation.SeatReservationTripsActivity
import de.braberio.checkout.ui.payment.InvoiceActivity
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity
import de.braberio.payments.ui.creditcard.AdyenCreditCardActivity
import de.braberio.payments.ui.paypal.PayPalActivity
import app.factory.GoToCountryPicker
import ancillary.GoToEditLuggage
import app.factory.NavigationAction
import app.checkout2.Placeholder
import app.booking.store.PaymentMethodResolver
import app.adapters.PassengerResultListener as CountryResultCallback
import app.country.ui.CountryPickerFragment
import app.listeners2.FlixDialogFragment
import terms.TermsErrorMessage as ErrorUi
import androidx.fragment.app.setFragmentResultListener
import invoice.GoToInvoice
import app.checkout2.NoOp
import app.util.mappers.ModelMappers
import app.checkout.support.MultiActionHolder as PaymentMethodLauncher
import passengers.ActionRequest
import app.payment5.PaymentMethod3 as PaymentMethod
import app.passenger3.NonSavablePayment
import app.passenger3.SavablePayment
import app.passenger3.SavedPaymentId as SavedCardPayment
import app.resource.ids.StringResources
import seatreservation2.SeatReservationNavigation
import seatreservation.GoToSeatReservation as GoToSeatReservationEvent
import seatreservation.SeatLimitExceeded as GoToSeatReservationTrips
import seatreservation.AnalyticsEvent as SeatEvent
import app.pkginfo.ChipBindingAdapter as StringUtilsKt

class NavigationEventHandler(
	val owner: CheckoutFragment,
	val mode: Int
) : (Any?) -> Unit {

	override fun invoke(event: Any?) {
		val owner = this.owner
		when(mode) {
			0 -> {
				// Mode 0: the idle state means passenger validation passed, so the chosen payment
				// method is opened. A validation error is shown in a dialog instead.
				val attribute = event as PassengerValidation
				if(attribute == IdleCheckoutState.INSTANCE) {
					val provider = owner.goToPayment.resolvePaymentMethod()
					if(provider is SavablePayment) {
						val savablePayment = provider as SavablePayment
						val d2 = savablePayment.paymentId
						// A saved payment id opens that provider's own screen with the stored
						// local id. An unsaved savable payment goes to the generic launcher by its
						// type.
						val isSaved = d2 is SavedCardPayment
						val c1 = savablePayment.paymentType
						if(isSaved) {
							when(c1) {
								PaymentMethod.ADYEN_CC -> {
									val savedCard = d2 as SavedCardPayment
									val intent = Intent(owner.requireContext(), AdyenCreditCardActivity::class.java)
									intent.putExtra("is_saved_payment", true)
									intent.putExtra("saved_credit_card_id", savedCard.localId)
									owner.startActivity(intent)
								}
								PaymentMethod.PAYPAL -> {
									val activity = owner.requireActivity()
									val q = d2 as SavedCardPayment
									val intent = Intent(activity, PayPalActivity::class.java).putExtra("extra_paypal_payment_data_local_id", q.localId).putExtra("extra_paypal_recurrent_payment", true)
									activity.startActivity(intent)
								}
								else -> {
									// Only Adyen card and PayPal have flows for saved payments;
									// any other type with a saved id stops here.
									throw IllegalArgumentException("Unknown saved payment method: $c1")
								}
							}
						} else {
							PaymentMethodLauncher.startPaymentActivity(owner, c1)
						}
					} else {
						// A provider that is neither savable nor non-savable is rejected.
						if(provider !is NonSavablePayment) {
							throw NoWhenBranchMatchedException()
						}
						PaymentMethodLauncher.startPaymentActivity(owner, (provider as NonSavablePayment).paymentType)
					}
				} else {
					if(attribute !is PassengerValidationError) {
						throw NoWhenBranchMatchedException()
					}
					val h = attribute
					val e = FlixDialogFragment.factory
					val title = owner.getString(StringResources.dialog_title_error)
					val ok = owner.getString(android.R.string.ok)
					// The same key serves as the dialog's request key and as its tag on the parent
					// fragment manager.
					e.createDialogWithDefaults("flix_dialog_request_key", title, h.message, ok, "").show(owner.getParentFragmentManager(), "flix_dialog_request_key")
				}
			}
			1 -> {
				// Mode 1 hands the request's payload to the fragment's passenger navigation.
				owner.navigateToPassengers((event as ActionRequest).payload)
			}
			2 -> {
				val d = event as SeatEvent
				// Mode 2: GoToSeatReservationTrips opens the trips list. A
				// GoToSeatReservationEvent opens seat reservation for its city pair, trip uid and
				// leg uid.
				if(d == GoToSeatReservationTrips) {
					// The injected navigator is checked before leaving for another activity, as in
					// the luggage, picker and invoice branches.
					owner.checkoutNavigator
					val context = owner.requireContext()
					owner.startActivity(Intent(context, SeatReservationTripsActivity::class.java))
				} else {
					if(d !is GoToSeatReservationEvent) {
						throw NoWhenBranchMatchedException()
					}
					owner.checkoutNavigator
					val b = d as GoToSeatReservationEvent
					val cityFrom = b.cityFrom
					val cityTo = b.cityTo
					val tripUid = b.tripUid
					val leg = b.tripLegUid
					val context = owner.requireContext()
					owner.startActivity(SeatReservationNavigation.createIntent(context, cityFrom, cityTo, tripUid, leg))
				}
			}
			3 -> {
				val i = event as GoToEditLuggage
				if(i !is GoToEditLuggage) {
					throw NoWhenBranchMatchedException()
				}
				owner.checkoutNavigator
				val activity = owner.requireActivity()
				// The luggage editor is started from the host activity, not from the fragment.
				activity.startActivity(Intent(activity, EditLuggageActivity::class.java))
			}
			4 -> {
				val a = event as NavigationAction
				if(a is GoToCountryPicker) {
					val l = a as GoToCountryPicker
					// The result listener is registered before the picker is shown, so a selection
					// sent under this key reaches l.onCountrySelected. The picker receives the
					// same key in its arguments and is told not to show ISD codes.
					owner.setFragmentResultListener("country_picker_request_key", CountryResultCallback(l.onCountrySelected, owner, 2))
					val g = CountryPickerFragment()
					val bundle = Bundle()
					bundle.putString("request_key","country_picker_request_key")
					bundle.putBoolean("show_isd_codes",false)
					g.setArguments(bundle)
					g.show(owner.requireActivity().getSupportFragmentManager(), "CountryPickerFragment")
				} else {
					// Only Placeholder.INSTANCE leads to scrolling to the invoice row; any other
					// action is rejected.
					if(a != Placeholder.INSTANCE) {
						throw NoWhenBranchMatchedException()
					}
					val f = owner.binding
					val top = f.mActions.root.top
					// The invoice row's top is relative to the payment card, so the two are added; card at
					// 400 and row at 24 scrolls to 424.
					val pos = owner.binding.mActions.header.root.top + top
					val view = f.mScroll
					view.smoothScrollTo(0, pos)
				}
			}
			5 -> {
				val n = event as NoOp
				// Mode 5 reacts only to NoOp.INSTANCE by opening the payment method picker through
				// the fragment's launcher, which receives the picker's result.
				if(n != NoOp.INSTANCE) {
					throw NoWhenBranchMatchedException()
				}
				val b = owner.checkoutNavigator
				val h = owner.launcher
				// The navigator's context is the intent's context.
				h.launch(Intent(b.context, PaymentMethodPickerActivity::class.java),null)
			}
			6 -> {
				val e = event as GoToInvoice
				if(e !is GoToInvoice) {
					throw NoWhenBranchMatchedException()
				}
				val b = owner.checkoutNavigator
				val launcher = owner.invoiceLauncher
				// The invoice screen's result comes back through invoiceLauncher rather than
				// through the fragment.
				launcher.launch(Intent(b.context, InvoiceActivity::class.java),null)
			}
			7 -> {
				val list = event as List<*>?
				if(list != null) {
					// Mode 7 ignores a null list. Reading viewModelLazy.value creates the value on
					// first use; it is then cast to ModelMappers and given the list.
					val modelMappers = owner.viewModelLazy.value as ModelMappers
					modelMappers.submit(list)
				}
			}
			else -> {
				val b = event as ErrorUi
				val f3 = owner.binding
				// The label's top is relative to the container, so the two are added. With the
				// container at 300 and the label at 40, the scroll goes to 340, before the error
				// snackbar appears.
				val top = f3.mContainer.top + owner.binding.mStatus.labelText.top
				val view = f3.mScroll
				view.smoothScrollTo(0, top)
				val message = owner.getString(b.messageRes)
				// The message comes from the event's string resource, and the snackbar is anchored
				// on the status view's root.
				val b2 = StringUtilsKt.snackbar(owner.binding.mStatus.root, message)
				b2.duration = -1
				b2.show()
			}
		}
	}
}
