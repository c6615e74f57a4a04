/*
 * Turns the single value supplied by the wrapped provider into one object chosen by the fixed id.
 * Each get() reads that value once, casts it to the type the id's branch expects, and builds a new
 * object around it. Nothing is cached between calls. Ids 0–4, 7 and 12 build
 * SharedPreferences-backed preference objects with fixed keys. The other ids wrap a Context, a
 * tracker, a consent runner, a serializer or one of the two stores.
 */
package reservation.payment

import android.content.Context
import android.content.SharedPreferences
import analytics4.AnalyticsHolder
import analytics.events.TrackerInitializer
import app.booking2.OptionsLoader
import app.booking2.FeatureFlags
import app.booking2.SmsNotificationsHelper
import app.booking.store.ChileChecker
import app.booking.store.PassengerDateFormatter
import app.booking.store.PassengerLocalStoreHolder
import app.booking.store.PassengerLocalStoreProvider
import app.booking.store.PassengerLocalStoreWrapper
import app.booking.store.PassengerTripWriter
import app.booking.store.PassengerTripsReader
import app.booking.store.ReservationAltTokenReader
import app.booking.store.ReservationStoreAccessor
import app.booking.store.ReservationStoreHolder
import app.booking.store.ReservationStoreHolder2 as ReservationStoreObserver
import app.booking.store.ReservationStoreProvider
import app.booking.store.ReservationStoreReader
import app.booking.store.ReservationStoreWrapper
import app.booking.store.ReservationTokenReader
import app.booking.store.SmsNotificationsStoreHolder
import app.consent.flow2.ConsentRunner
import app.luggage2.LuggageContext
import app.luggage2.LuggageFormatter
import app.postbooking.PostBookingLuggageUrlProvider
import app.prefs5.IntPreference
import app.rti.RtiNotificationIntents
import app.serialization.SerializerHolder
import inject.DependencyProvider
import javax.inject.Provider
import reservation.payment.SecondaryFeatureFlagPreference as SavePaymentPreference
import reservation.payment.PersistentPreference as ShowExpireDialogPreference
import reservation.payment.FeatureFlagPreference as SmsNotificationPreference
import reservation.payment.RemainingCapacity as UkTravelConsentPreference
import settings.RemoteConfigPreference
import seatreservation.SeatReservationResources
import serialization.Serializer

/**
 * Creates the dependency selected by [id] from the value supplied by [provider].
 */
class PreferenceProviderFactory(val provider: DependencyProvider, val id: Int) : DependencyProvider {

    /**
     * The cast on provider.get() throws ClassCastException when the wrapped provider supplies a
     * type other than the one this id's branch expects, for example a Context under id 0, so each
     * factory must be paired with a provider of the matching type.
     */
    override fun get(): Any {
        // Since id is a val, an instance always takes the same branch; ids 0 to 28 are matched
        // explicitly and every other value, including negatives, falls to the else branch.
        return when (id) {
            0 -> {
                val preferences = provider.get() as SharedPreferences
                PhoneNumberPreference(preferences, "phone_number")
            }
            1 -> {
                val preferences = provider.get() as SharedPreferences
                // SavePaymentPreference is an import alias of SecondaryFeatureFlagPreference, so
                // the class actually built is that one.
                SavePaymentPreference(preferences, "save_payment_for_future_usage")
            }
            2 -> {
                val preferences = provider.get() as SharedPreferences
                // ShowExpireDialogPreference is an import alias of PersistentPreference.
                ShowExpireDialogPreference(preferences, "show_expire_dialog")
            }
            3 -> {
                val preferences = provider.get() as SharedPreferences
                // SmsNotificationPreference is an import alias of FeatureFlagPreference.
                SmsNotificationPreference(preferences, "sms_notification")
            }
            4 -> {
                val preferences = provider.get() as SharedPreferences
                // UkTravelConsentPreference is an import alias of RemainingCapacity, which is
                // constructed here with the uk_travel_consent key.
                UkTravelConsentPreference(preferences, "uk_travel_consent")
            }
            5 -> {
                // Ids 5, 9, 10 and 11 all expect the provider to supply a Context.
                val context = provider.get() as Context
                SeatReservationResources(context)
            }
            6 -> {
                val trackerInitializer = provider.get() as TrackerInitializer
                PostBookingLuggageUrlProvider(trackerInitializer)
            }
            7 -> {
                val preferences = provider.get() as SharedPreferences
                RemoteConfigPreference(preferences, "is_remote_config_enabled")
            }
            8 -> {
                val consentRunner = provider.get() as ConsentRunner
                AnalyticsHolder(consentRunner)
            }
            9 -> {
                val context = provider.get() as Context
                LuggageContext(context)
            }
            10 -> {
                val context = provider.get() as Context
                LuggageFormatter(context)
            }
            11 -> {
                val context = provider.get() as Context
                RtiNotificationIntents(context)
            }
            12 -> {
                val preferences = provider.get() as SharedPreferences
                // Unlike the other preference branches, this one passes a third argument, 2, after
                // the key.
                IntPreference(preferences, "rti_notification", 2)
            }
            13 -> {
                val serializer = provider.get() as Serializer
                SerializerHolder(serializer)
            }
            14 -> {
                // Ids 14, 17, 19, 20, 23, 26, 28 and the fallback expect the reservation store (FeatureFlags). Ids
                // 16, 18, 21, 22, 24, 25 and 27 expect the passenger store (OptionsLoader).
                val reservationStore = provider.get() as FeatureFlags
                ReservationAltTokenReader(reservationStore)
            }
            15 -> {
                // Id 15 is the only branch that expects an SmsNotificationsHelper.
                val smsNotificationsStore = provider.get() as SmsNotificationsHelper
                SmsNotificationsStoreHolder(smsNotificationsStore)
            }
            16 -> {
                val passengerStore = provider.get() as OptionsLoader
                ChileChecker(passengerStore)
            }
            17 -> {
                val reservationStore = provider.get() as FeatureFlags
                ReservationStoreAccessor(reservationStore)
            }
            18 -> {
                val passengerStore = provider.get() as OptionsLoader
                PassengerDateFormatter(passengerStore)
            }
            19 -> {
                val reservationStore = provider.get() as FeatureFlags
                ReservationStoreHolder(reservationStore)
            }
            20 -> {
                val reservationStore = provider.get() as FeatureFlags
                // ReservationStoreObserver is an import alias of ReservationStoreHolder2, a
                // different class from the ReservationStoreHolder built for id 19.
                ReservationStoreObserver(reservationStore)
            }
            21 -> {
                val passengerStore = provider.get() as OptionsLoader
                PassengerLocalStoreHolder(passengerStore)
            }
            22 -> {
                val passengerStore = provider.get() as OptionsLoader
                PassengerLocalStoreProvider(passengerStore)
            }
            23 -> {
                val reservationStore = provider.get() as FeatureFlags
                ReservationStoreProvider(reservationStore)
            }
            24 -> {
                val passengerStore = provider.get() as OptionsLoader
                PassengerLocalStoreWrapper(passengerStore)
            }
            25 -> {
                val passengerStore = provider.get() as OptionsLoader
                PassengerTripWriter(passengerStore)
            }
            26 -> {
                val reservationStore = provider.get() as FeatureFlags
                ReservationStoreReader(reservationStore)
            }
            27 -> {
                val passengerStore = provider.get() as OptionsLoader
                PassengerTripsReader(passengerStore)
            }
            28 -> {
                val reservationStore = provider.get() as FeatureFlags
                ReservationStoreWrapper(reservationStore)
            }
            else -> {
                val reservationStore = provider.get() as FeatureFlags
                // An unlisted id such as 29 or -1 lands here silently; it fails only if the
                // provider's value is not a FeatureFlags.
                ReservationTokenReader(reservationStore)
            }
        }
    }
}
