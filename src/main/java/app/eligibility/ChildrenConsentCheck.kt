/*
 * Reads the stored children consent from the booking repository and answers false whenever no
 * value has been set yet.
 */
package app.eligibility

import javax.inject.Inject

import app.booking.holder.BookingRepositoryHolder

class ChildrenConsentCheck @Inject constructor(
    val childrenConsentStore: BookingRepositoryHolder,
) {

    fun isChildrenConsentGranted(): Boolean {
        val repository = childrenConsentStore.repository
        return if (repository.isSet()) {
            repository.get()
        } else false
    }
}
