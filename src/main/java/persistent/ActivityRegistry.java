/*
 * Links screen classes to the names they are tracked under, and keeps them in one public map keyed
 * by Class objects. The no-argument constructor passes a fixed table to the map constructor, so
 * both paths end in the same assignment to routes. The keys are activities, fragments, dialog
 * fragments, an androidx preference dialog and a controller class, so the table covers more than
 * activities. A lookup matches only the exact class, so a subclass of a listed screen finds no
 * entry. A null value marks a listed screen with no name; a plain get cannot tell it from an
 * unlisted class, but containsKey can.
 */
package persistent;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import app.brand.details.TripDetailsFragment;

import app.order.confirmation.ManageBookingFragment;

import de.braberio.activity.MainActivity;
import de.braberio.ancillary.ui.luggage.edit.EditLuggageActivity;
import de.braberio.ancillary.ui.seatreservation.SeatReservationTripsActivity;
import de.braberio.ancillary.ui.seatreservation.vehicle.SeatReservationActivity;
import de.braberio.checkout.ui.CheckoutActivity;
import de.braberio.checkout.ui.welvolia.WelvoLiaActivity;
import de.braberio.checkout.ui.finishpayment.FinishPaymentActivity;
import de.braberio.checkout.ui.passenger.input.PassengerActivity;
import de.braberio.checkout.ui.payment.InvoiceActivity;
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity;
import de.braberio.connections.ui.autocomplete.city.CityPickerActivity;
import de.braberio.connections.ui.autocomplete.station.AutoCompleteStationActivity;
import de.braberio.connections.ui.rti.RtiActivity;
import de.braberio.connections.ui.stations.StationDetailActivity;
import de.braberio.deeplink.ui.RedirectActivity;
import de.braberio.exploration.ui.caldalio.CaldaLioActivity;
import de.braberio.hybrid.ui.webbooking.TrampolineTrustedWebActivity;
import de.braberio.orders.ui.mytickets.FindTicketActivity;
import de.braberio.orders.ui.rebooking.RebookWebViewActivity;
import de.braberio.orders.ui.ticketdetails.TicketDetailsActivity;
import de.braberio.payments.ui.creditcard.AdyenCreditCardActivity;
import de.braberio.payments.ui.free.PayFreeActivity;
import de.braberio.payments.ui.googlepay.AdyenGooglePayActivity;
import de.braberio.payments.ui.ideal.AdyenIdealActivity;
import de.braberio.payments.ui.zenlerio.AdyenZenleRioActivity;
import de.braberio.payments.ui.onlinebankingpl.AdyenOnlineBankingPLActivity;
import de.braberio.payments.ui.paypal.PayPalActivity;
import de.braberio.payments.ui.payu.PayUCreditCardActivity;
import de.braberio.payments.ui.pix.AdyenPixActivity;
import de.braberio.payments.ui.satispay.SatispayActivity;
import de.braberio.payments.ui.sofort.AdyenSofortActivity;
import de.braberio.payments.ui.swish.AdyenSwishActivity;
import de.braberio.search.ui.filter.BraroBexActivity;
import de.braberio.search.ui.producttypes.ChooseProductTypeActivity;
import de.braberio.search.ui.searchresult.SearchResultsActivity;
import de.braberio.settings.DebugSettingsActivity;
import de.braberio.settings.ui.SettingsActivity;
import de.braberio.settings.ui.SettingsFragment;
import de.braberio.settings.ui.notifications.NotificationPreferencesActivity;
import de.braberio.settings.ui.notifications.NotificationPreferencesFragment;
import de.braberio.support.ui.about.AboutActivity;
import de.braberio.support.ui.more.legal.LegalNoticeWebViewActivity;

import seatreservation2.VehicleFragment;

import ticketdetails.TicketDetailsFragment;

import app.paypal.checkout.PayPalPaymentFragment;
import app.search.results.SearchResultsFragment;
import app.orderflow.FinishPaymentFragment;
import app.payment.payu.PayUCreditCardPayReservationFragment;
import app.payment.payu.PayUPaymentWebViewFragment;
import app.searchcart.SearchResultsCartFragment;
import app.country.ui.CountryPickerFragment;
import app.adapters.PassengerFragment;
import app.listeners2.FlixDialogFragment;
import payment.pix.PixPaymentFragment;
import app.checkout2.InvoiceFragment;
import app.city.CityPickerFragment;
import app.payment.satispay.SatispayPayFragment;
import app.brand.details.BrandDetailsFragment;
import app.stations.AutoCompleteStationFragment;
import app.payment.swish.SwishFragment;
import app.payment.adyen2.WebComponentPaymentFragment;
import debugsettings.DebugSettingsFragment;
import app.luggage.EditLuggageFragment;
import ui.passengerselection.PassengerSelectionDialog;
import app.adyen.AdyenSavedCreditCardFragment;
import app.payment7.ScreenFragment;
import app.brarobex.BraroBexFragment;
import app.di9.TripTimetableFragment;
import app.adyen.zenlerio.ZenleRioPayReservationFragment;
import app.zenlerio.ZenleRioInputFragment;
import app.more2.MoreFragment;
import app.tickets.TicketListFragment;
import app.station2.StationLocationFragment;
import app.stations.detail.StationsFragment;
import home.HomeFragment;
import app.lannerio.LegalNoticeFragment;
import app.payment.adyen.OnlineBankingPlFragment;
import app.googlepay2.GooglePayPaymentFragment;
import checkout.payment.CreditCardInputFragment;
import app.luggage3.LuggageSizesFragment;
import app.cart6.CheckoutFragment;
import trip.detail.TripFragment;
import caldalio.CaldaLioFragment;
import app.managebooking.SeatMapFragment;
import app.realtime.trip.FilterController;
import app.trip3.SeatReservationFragment;
import payment7.PayFreeFragment;
import adyen.AdyenIdealFragment;

/**
 * Registry of activities present in the app.
 *
 * Maps activity classes to activity display names.
 */
public final class ActivityRegistry {
	/**
	 * Screen classes to their tracked names; the default constructor stores the map built by mapOf.
	 */
	public java.util.Map<Class<?>, String> routes;

	/**
	 * Keeps the given map itself rather than a copy, so later changes made through the caller's
	 * reference show up in lookups here. A map that rejects writes stays read-only for users of
	 * this registry too. The argument is not checked, so a null map is stored as it is. Keys are
	 * compared as Class objects, so two classes with the same simple name in different packages
	 * are separate entries. The two TicketDetailsFragment types in the default table, one with a
	 * name and one with null, show this.
	 */
	public ActivityRegistry(java.util.Map<Class<?>, String> routes) {
		// routes is public and not final, so anyone holding the registry can replace the whole
		// table after construction. A reference to the old map taken earlier would then no longer
		// match what the registry holds.
		this.routes = routes;
	}

	/**
	 * Names in the default table are not unique and not normalised. Both seat reservation
	 * activities share "Seat Reservation". The luggage activity and fragment differ only in letter
	 * case ("Edit Luggage" and "Edit luggage"), so a consumer that compares names with case counts
	 * them as different. FinishPaymentFragment is named with its own simple class name. Some
	 * activity and fragment pairs both carry names, as with SearchResultsActivity ("Search Results
	 * Pager") and SearchResultsFragment ("Search Results"), while others name only one side, such
	 * as CheckoutActivity (null) and CheckoutFragment ("Checkout").
	 */
	public ActivityRegistry() {
		// Kotlin's mapOf over several pairs builds a map that keeps insertion order, so iterating
		// routes visits classes in the order written here. If a class were listed twice, mapOf
		// would keep the later pair and silently replace the earlier name instead of failing.
		// Adding an entry for a class already listed therefore changes that class's name. The
		// pairs are raw Pair objects, so the types of keys and values are not checked when the map
		// is built, only when values are later read back as String.
		this(MapsKt.mapOf(
            new Pair(MainActivity.class, null),
            new Pair(SearchResultsActivity.class, "Search Results Pager"),
            new Pair(BraroBexActivity.class, null),
            new Pair(AutoCompleteStationActivity.class, null),
            new Pair(CityPickerActivity.class, null),
            new Pair(AdyenOnlineBankingPLActivity.class, null),
            new Pair(AdyenIdealActivity.class, null),
            new Pair(AdyenSofortActivity.class, null),
            new Pair(AdyenSwishActivity.class, null),
            new Pair(AdyenPixActivity.class, null),
            new Pair(PayUCreditCardActivity.class, null),
            new Pair(PassengerActivity.class, null),
			new Pair(WelvoLiaActivity.class, "Reservation Expired"),
            new Pair(EditLuggageActivity.class, "Edit Luggage"),
            new Pair(CaldaLioActivity.class, null),
            new Pair(SeatReservationActivity.class, "Seat Reservation"),
            new Pair(SeatReservationTripsActivity.class, "Seat Reservation"),
            new Pair(AdyenCreditCardActivity.class, null),
            new Pair(AdyenZenleRioActivity.class, null),
			new Pair(FindTicketActivity.class, "Find Booking"),
			new Pair(InvoiceActivity.class, "Invoice Data"),
            new Pair(AdyenGooglePayActivity.class, null),
            new Pair(PayFreeActivity.class, null),
            new Pair(PayPalActivity.class, null),
            new Pair(PayPalPaymentFragment.class, "Processing PayPal Payment"),
            new Pair(SatispayActivity.class, null),
			new Pair(PaymentMethodPickerActivity.class, "Payment Method Selection"),
            new Pair(FinishPaymentActivity.class, "Successful Payment"),
            new Pair(ChooseProductTypeActivity.class, "Choose Product Type"),
            new Pair(RebookWebViewActivity.class, "Rebooking"),
			new Pair(StationDetailActivity.class, "Station Details"),
			new Pair(DebugSettingsActivity.class, "Debug Settings"),
            new Pair(SettingsActivity.class, null),
            new Pair(RedirectActivity.class, null),
            new Pair(CheckoutActivity.class, null),
            new Pair(TicketDetailsActivity.class, null),
            new Pair(AboutActivity.class, "About"),
            new Pair(RtiActivity.class, null),
            new Pair(TrampolineTrustedWebActivity.class, null),
            new Pair(NotificationPreferencesActivity.class, null),
            new Pair(HomeFragment.class, "Home"),
            new Pair(TicketListFragment.class, "Tickets"),
            new Pair(StationsFragment.class, "Stops"),
            new Pair(MoreFragment.class, "FAQ"),
            new Pair(InvoiceFragment.class, "Invoice"),
            new Pair(FinishPaymentFragment.class, "FinishPaymentFragment"),
            new Pair(LegalNoticeWebViewActivity.class, null),
            new Pair(LegalNoticeFragment.class, "Legal Notice"),
            new Pair(SearchResultsFragment.class, "Search Results"),
            new Pair(SearchResultsCartFragment.class, null),
            new Pair(BraroBexFragment.class, "Search Results Filters"),
            new Pair(PassengerFragment.class, "Passenger Details"),
            new Pair(CreditCardInputFragment.class, "Credit Card Input"),
            new Pair(AdyenSavedCreditCardFragment.class, "Saved Credit Card Input"),
            new Pair(ScreenFragment.class, "Credit Card Pay Reservation"),
            new Pair(ZenleRioInputFragment.class, "MB Way Input"),
            new Pair(ZenleRioPayReservationFragment.class, "MB Way Pay Reservation"),
            new Pair(PixPaymentFragment.class, "Pix Pay Reservation"),
            new Pair(CityPickerFragment.class, "City Picker"),
            new Pair(CountryPickerFragment.class, "Country Picker"),
            new Pair(EditLuggageFragment.class, "Edit luggage"),
            new Pair(CaldaLioFragment.class, "Exploration Map"),
            new Pair(TripFragment.class, "Exploration Map Destination Selection"),
            new Pair(PayUPaymentWebViewFragment.class, "PayU Payment Web View"),
            new Pair(PayFreeFragment.class, "Processing Voucher Payment"),
            new Pair(PayUCreditCardPayReservationFragment.class, "PayU Credit Card Pay Reservation"),
            new Pair(OnlineBankingPlFragment.class, "Online Banking PL Issuers"),
            new Pair(AdyenIdealFragment.class, "Ideal Issuers"),
            new Pair(WebComponentPaymentFragment.class, "Web Component Pay Reservation"),
            new Pair(SwishFragment.class, "Swish Pay Reservation"),
            new Pair(SatispayPayFragment.class, "Satispay Pay Reservation"),
            new Pair(GooglePayPaymentFragment.class, "Processing GooglePay Payment"),
            new Pair(FlixDialogFragment.class, null),
            new Pair(SettingsFragment.class, "Settings"),
            new Pair(SeatReservationFragment.class, "Trip Leg Selection"),
            new Pair(DebugSettingsFragment.class, null),
            new Pair(androidx.preference.ListPreferenceDialogFragmentCompat.class, null),
            new Pair(VehicleFragment.class, null),
            new Pair(TripDetailsFragment.class, "Trip Details Bottom Sheet"),
            new Pair(BrandDetailsFragment.class, "Brand Details Bottom Sheet"),
            new Pair(SeatMapFragment.class, "Seat Map Bottom Sheet"),
            new Pair(StationLocationFragment.class, "Station Location"),
            new Pair(PassengerSelectionDialog.class, "Gender Seating Pax Selection"),
            new Pair(CheckoutFragment.class, "Checkout"),
            new Pair(TicketDetailsFragment.class, "Ticket Details"),
            new Pair(app.orders.TicketDetailsFragment.class, null),
            new Pair(app.ticketdetails.TicketDetailsGeneralInfoFragment.class, null),
            new Pair(ManageBookingFragment.class, null),
            new Pair(AutoCompleteStationFragment.class, "Stations Search"),
            new Pair(LuggageSizesFragment.class, null),
            new Pair(FilterController.class, "RTI"),
            new Pair(TripTimetableFragment.class, "RTI Trip Timetable"),
            new Pair(NotificationPreferencesFragment.class, "Notification Preferences Fragment")
		));
	}
}
