/*
 * Resets booking state in one call by clearing the reservation store, cached payment methods, the
 * saved payment id, stored passenger trips and both eligibility consent repositories.
 */
package app.booking.store

import app.booking2.FeatureFlags
import app.eligibility.ChildrenConsentHolder
import app.eligibility.UkTravelConsentHolder
import payment3.PaymentMethodsRepository

class ReservationCleaner(
    val reservationStore: FeatureFlags,
    val clearAvailablePaymentMethods: PaymentMethodsRepository,
    val clearPassengerTrips: PassengerLocalStoreHolder,
    val deleteReservationSavedPayment: ReservationSavedPaymentHolder,
    val clearChildrenConsent: ChildrenConsentHolder,
    val cleanUkTravelConsent: UkTravelConsentHolder
) {
    /**
     * The steps run in sequence with no error handling, so an exception stops the clears after it;
     * each store is reached through its holder's property.
     */
    fun clearAll() {
        reservationStore.clearAll()
        clearAvailablePaymentMethods.paymentMethodLocalStore.methodsProvider.clear()
        deleteReservationSavedPayment.reservationSavedPaymentStore.preference.clearSavedPaymentId()
        clearPassengerTrips.passengerLocalStore.clear()
        clearChildrenConsent.childrenConsentStore.repository.clear()
        cleanUkTravelConsent.ukTravelConsentStore.repository.clear()
    }
}
