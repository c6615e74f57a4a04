package consent6

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.booking.store.ChileChecker
import app.booking.store.ReservationAltTokenReader
import app.booking.store.ReservationStoreAccessor
import app.booking.store.ReservationTokenReader
import app.booking.store.SmsNotificationsStoreHolder
import app.booking2.SmsNotificationsHelper
import app.config4.AppFlavorResolver
import app.config4.BusOperator
import app.factory.CallbackAdapter
import app.phone2.PhoneNumberInfoParser
import checkout.analytics.ClientErrors
import checkout.passenger.PassengerDetailsErrorEvent
import kotlinx.coroutines.CoroutineDispatcher
import serialization.Serializer
import java.util.Locale
import javax.inject.Inject

class ReservationContactViewModel @Inject constructor(
    getReservationEmail: ReservationTokenReader,
    getReservationPhoneNumber: ReservationAltTokenReader,
    isChileForm: ChileChecker,
    phoneNumberUiModelFactory: PhoneNumberUiModelFactory,
    getPhoneNumberData: PhoneNumberInfoParser,
    getLastUsedPhoneNumber: SmsNotificationsStoreHolder,
    private val reservationDetails: CallbackAdapter,
    getAppFlavor: AppFlavorResolver,
    private val smsNotificationsStore: SmsNotificationsHelper,
    private val setReservationSMSPhoneNumber: ReservationStoreAccessor,
    private val flixAnalytics: app.consent.flow2.ConsentRunner,
    private val serializer: Serializer,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Lowercased with Locale.ROOT so the result does not vary with device locale. A missing email
     * becomes an empty string.
     */
    val emailState = ObservableField<String>().apply {
        set(
            getReservationEmail.readToken()?.trim()?.lowercase(Locale.ROOT) ?: ""
        )
    }

    val phoneNumberState = ObservableInt()
    /**
     * True only for the Braberio flavor.
     */
    val isBraberioApp = getAppFlavor.resolveFlavor() == BusOperator.Braberio
    /**
     * The phone number field is shown only for Chile forms.
     */
    val isPhoneNumberVisible = ObservableBoolean(false).apply {
        set(
            isChileForm.isChile()
        )
    }
    val phoneNumberUiModel: PhoneInputState

    init {
        val reservationPhoneNumber = getReservationPhoneNumber.readAltToken()
        // The raw stored number is shown first and is replaced below when parsed data is
        // available.
        phoneNumberUiModel = phoneNumberUiModelFactory(::onPhoneNumberCountrySelected).apply {
            phoneNumber.set(getReservationPhoneNumber.readAltToken())
        }

        // On initialization, try to pre-fill the phone number from the
        // global reservation state (if it already exists).
        // Otherwise, try to pre-fill the phone number from the most recently used one.
        val phoneNumber = if (reservationPhoneNumber.isNullOrBlank()) {
            // Used when the stored number is null or blank.
            getLastUsedPhoneNumber.smsNotificationsStore.buildSmsNotificationData()
        } else {
            getPhoneNumberData.parse(reservationPhoneNumber)
        }

        // If neither source yields data, the raw value set above remains.
        phoneNumber?.let {
            phoneNumberUiModel.setPhoneNumber(it)
        }
    }

    /**
     * The phone row's country picker: the callback that takes the picked country is handed to
     * reservationDetails, which opens the picker on the screen that holds this contact.
     */
    private fun onPhoneNumberCountrySelected(onCountrySelected: Function1<*, *>) {
        reservationDetails.invoke(onCountrySelected)
    }

    // What the contact form's submit check (ContactInfoBindingImpl) reads, under the names it reads them by.
    val dispatcher: CoroutineDispatcher get() = ioDispatcher
    /** The SMS phone row is asked for (shown) only on Chile forms. */
    val smsNotificationsEnabled: ObservableBoolean get() = isPhoneNumberVisible
    val phoneInput: PhoneInputState get() = phoneNumberUiModel
    val smsNotificationsHelper: SmsNotificationsHelper get() = smsNotificationsStore
    val repository: ReservationStoreAccessor get() = setReservationSMSPhoneNumber

    /** Reports an e-mail error of the contact to analytics. */
    fun emitError(error: ClientErrors) {
        flixAnalytics.track(PassengerDetailsErrorEvent(error.passengerErrors.fieldErrors))
    }

}
