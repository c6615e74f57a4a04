/*
 * Holds the state of the reservation SMS form: the phone number UI, whether SMS is enabled, and
 * whether the country field is visible. It hands phoneNumberUiModelFactory a CallbackAdapter with
 * caseIndex 0, so a country-picker request from the phone field arrives on mutableState as a
 * consumable event. Property initializers run in declaration order, then init restores the stored
 * phone number and the enabled state.
 */
package app.factory

import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import androidx.databinding.ObservableBoolean as ObservableFlag
import app.binding.onPropertyChanged
import consent6.PhoneNumberUiModelFactory
import app.booking.store.ChileChecker
import app.booking.store.ReservationAltTokenReader
import app.booking.store.ReservationStoreAccessor
import app.booking.store.ReservationStoreProvider
import app.booking.store.ReservationStoreReader
import app.booking2.SmsNotificationsHelper

class SmsReservationViewModel(
    val isReservationSmsEnabled: ReservationStoreProvider,
    val setReservationSmsEnabled: ReservationStoreReader,
    val isChileForm: ChileChecker,
    val setReservationSMSPhoneNumber: ReservationStoreAccessor,
    val getReservationPhoneNumber: ReservationAltTokenReader,
    val smsNotificationsStore: SmsNotificationsHelper,
    phoneNumberUiModelFactory: PhoneNumberUiModelFactory
) {

val mutableState = MutableLiveData<ConsumableEvent<DeleteOrderUseCase>>()
/**
 * Same object as mutableState, so observers of state see every event set on mutableState.
 */
val state: MutableLiveData<ConsumableEvent<DeleteOrderUseCase>> = mutableState

    val phoneNumberUi = phoneNumberUiModelFactory(
        CallbackAdapter(
            1, this,
            SmsReservationViewModel::class.java,
            "onPhoneNumberCountrySelection", "onPhoneNumberCountrySelection(Lkotlin/jvm/functions/Function1;)V", 0, 0
        )
    )

    /**
     * The listener writes countryVisible, which is initialized later; it is first triggered from
     * init, after all properties exist.
     */
    val smsEnabledFlag = ObservableFlag(false).also { flag ->
        flag.onPropertyChanged { countryVisible.set(!(isChileForm.isChile() || !flag.get())) }
    }

    val enabledCondition = DerivedCondition(this, arrayOf(smsEnabledFlag, phoneNumberUi.phoneNumber), 0)

    val countryVisible = ObservableFlag(true)
    init {
        val notificationsPrefs = smsNotificationsStore.buildSmsNotificationData()
        // The stored number is applied only when there is one; otherwise the phone field keeps the
        // factory's initial value.
        if (notificationsPrefs != null)
            phoneNumberUi.setPhoneNumber(notificationsPrefs)

        smsEnabledFlag.set(isReservationSmsEnabled.reservationStore.isFeatureEnabled())
        // ObservableBoolean notifies only on a change of value, so if the stored state is false
        // the listener never fires and visibility is computed here directly.
        countryVisible.set(!(isChileForm.isChile() || !smsEnabledFlag.get()))
    }
}
