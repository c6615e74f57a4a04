/*
 * Suspending action that stores the reservation's passengers in the local database, then deletes
 * the storage entry for the reservation id source. It returns at once when the reservation is not
 * active. Every child's birthdate is checked before anything is written.
 */
package app.cart6

import app.booking.entity.PassengerEntity
import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeParseException

class SavePassengersAction(
    private val viewModel: CheckoutViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!viewModel.reservation.store.isActive()) {
            return
        }
        val passengers = viewModel.passengers
        val list = passengers.passengerStore.getAll()
        val reservationId = passengers.reservation.store.reservationId()
        val validator = passengers.validator
        // Every child needs a parseable birthdate before the passengers are stored.
        for (passenger in list) {
            if (passenger.isChild) {
                val birthdate = passenger.birthdate
                val valid = birthdate != null && try {
                    LocalDate.parse(birthdate, validator.formatter)
                    true
                } catch (e: DateTimeParseException) {
                    false
                }
                // check throws IllegalStateException, so one child whose birthdate is null or
                // fails the formatter stops the whole save before insertAll runs.
                check(valid) { "Child birthdate is invalid: $birthdate" }
            }
        }
        val repository = validator.repository
        // Every row stores the reservation id's hash code rather than the id itself.
        val hashCode = reservationId.hashCode()
        val entities = list.map {
            PassengerEntity(0L, hashCode, it.id, it.firstName, it.lastName, it.category, it.birthdate)
        }.toList()
        repository.passengerDao.insertAll(entities)

        // The !! throws when the id source is empty, but only after the passengers have been
        // inserted.
        val id = passengers.reservationIdSource.get()!!
        passengers.cleaner.repository.storage.delete(id)
    }
}
