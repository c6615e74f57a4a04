/*
 * Holds the thirteen readers, stores, helpers and the dispatcher that the reservation contact
 * needs, and hands them on to a new ReservationContactViewModel. Nothing is read or run here; the
 * dependencies go straight from this constructor to the view model's constructor.
 */
package checkout.passenger

import app.booking.store.ChileChecker
import app.booking.store.ReservationAltTokenReader
import app.booking.store.ReservationStoreAccessor
import app.booking.store.ReservationTokenReader
import app.booking.store.SmsNotificationsStoreHolder
import app.booking2.SmsNotificationsHelper
import app.config4.AppFlavorResolver
import app.consent.flow2.ConsentRunner
import app.factory.CallbackAdapter
import app.phone2.PhoneNumberInfoParser
import consent6.PhoneNumberUiModelFactory
import consent6.ReservationContactViewModel
import kotlinx.coroutines.CoroutineDispatcher
import serialization.Serializer

/**
 * Creates the reservation contact (e-mail and phone number) of the passenger screen
 * (ReservationContactViewModel), read from the reservation when it is created.
 */
class ContactInfoUiModelFactory(
    private val getReservationEmail: ReservationTokenReader,
    private val getReservationPhoneNumber: ReservationAltTokenReader,
    private val isChileForm: ChileChecker,
    private val phoneNumberUiModelFactory: PhoneNumberUiModelFactory,
    private val getPhoneNumberData: PhoneNumberInfoParser,
    private val getLastUsedPhoneNumber: SmsNotificationsStoreHolder,
    private val reservationDetails: CallbackAdapter,
    private val getAppFlavor: AppFlavorResolver,
    private val smsNotificationsStore: SmsNotificationsHelper,
    private val setReservationSMSPhoneNumber: ReservationStoreAccessor,
    private val flixAnalytics: ConsentRunner,
    private val serializer: Serializer,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The arguments are positional and follow the view model's constructor order, so both lists
     * must change together. Each call builds a new view model and nothing is cached.
     */
    fun create(): ReservationContactViewModel = ReservationContactViewModel(
        getReservationEmail,
        getReservationPhoneNumber,
        isChileForm,
        phoneNumberUiModelFactory,
        getPhoneNumberData,
        getLastUsedPhoneNumber,
        reservationDetails,
        getAppFlavor,
        smsNotificationsStore,
        setReservationSMSPhoneNumber,
        flixAnalytics,
        serializer,
        ioDispatcher,
    )
}
