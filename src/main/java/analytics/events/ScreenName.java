/*
 * Enumerates 38 app screens for analytics, each paired with a human-readable key returned by
 * getKey, plus a cached entries list in declaration order.
 */
package analytics.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenName {
    /**
     * Keys are fixed strings set here and returned unchanged by getKey. Renaming a constant leaves
     * its key as it is, and editing a key leaves the constant name as it is.
     */
    HOME_SCREEN("Home Screen"),
    SEARCH_SCREEN("Search Screen"),
    CHECKOUT_SCREEN("Checkout Screen"),
    WAITING_SCREEN("Waiting Screen"),
    TICKETS_LIST_SCREEN("Tickets List Screen"),
    STOPS_SCREEN("Stops Screen"),
    MORE_SCREEN("More Screen"),
    FIND_MY_BOOKING_SCREEN("Find My Booking Screen"),
    MANAGE_MY_BOOKING_SCREEN("Manage My Booking Screen"),
    MY_TRIP_DETAILS_SCREEN("My Trip Details Screen"),
    GENERAL_INFO_SCREEN("General Info Screen"),
    TICKET_DETAILS_SEAT_MAP_SCREEN("Ticket Details Seat Map Screen"),
    TRACK_YOUR_TRIP_SCREEN("Track Your Trip Screen"),
    STATION_DETAILS_SCREEN("Station Details Screen"),
    NEED_HELP_SCREEN("Need Help Screen"),
    TERMS_AND_CONDITIONS_SCREEN("Terms And Conditions Screen"),
    PRIVACY_POLICY_SCREEN("Privacy Policy Screen"),
    LEGAL_NOTICE_SCREEN("Legal Notice Screen"),
    STATIONS_LOCATION_SCREEN("Stations Location Screen"),
    ABOUT_APP_SCREEN("About App Screen"),
    SETTINGS_SCREEN("Settings Screen"),
    PASSENGER_DETAILS_SCREEN("Passenger Details Screen"),
    EDIT_LUGGAGE_SCREEN("Edit Luggage Screen"),
    SEAT_RESERVATION_SCREEN("Seat Reservation Screen"),
    CREDIT_CART_SCREEN("Credit Card Screen"),
    SEARCH_FILTER_SCREEN("Search Filter Screen"),
    EXPLORATION_SCREEN("Exploration Screen"),
    FINISH_BOOKING_SCREEN("Finish booking Screen"),
    INVOICE_SCREEN("Invoice Screen"),
    /**
     * The keys from here to the end keep their mixed-case spellings exactly as written, for
     * example "Adyen SWISH Screen", so any string comparison against them must match that case.
     */
    ADYEN_ZENLERIO_SCREEN("Adyen Zenlerio Screen"),
    ADYEN_PIX_SCREEN("Adyen Pix Screen"),
    ADYEN_SAVED_CREDIT_SCREEN("Adyen Saved Credit Screen"),
    PAYU_PAYMENT_SCREEN("PayU Payment Screen"),
    ADYEN_ONLINE_BANKING_PL_SCREEN("Adyen Online Banking PL Screen"),
    ADYEN_IDEAL_SCREEN("Adyen Ideal Screen"),
    ADYEN_SWISH_SCREEN("Adyen SWISH Screen"),
    SATISPAY_SCREEN("SATISPAY Screen"),
    GOOGLE_PAY_SCREEN("Google Pay Screen");

    /**
     * Built once from values(), so getEntries returns the same list, in declaration order, on
     * every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String key;

    ScreenName(String key) {
        this.key = key;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
