/*
 * Clears the current reservation. One background deletion request is queued for each cart item,
 * carrying the reservation id, token and the item's trip uid. The local reservation data and the
 * consent holder are then cleared, and an alarm is cancelled.
 */
package app.booking2

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.cart5.ReservationClearer
import app.consent.ConsentHolder
import app.core.CoreHolder
import cart.CleanupAction
import de.braberio.cart.data.worker.DeleteCartItemRequestWorker

class ReservationCleanupTask(
        val dataSource: ReservationClearer,
        val repository: ConsentHolder,
        val cleanupScheduler: CoreHolder) : CleanupAction {

    override fun enqueueDeleteRequests() {
        val cartDependencies = dataSource.clearRemoteReservation
        // Schedules the remote deletion of every cart item once the device is online.
        cartDependencies.cartStore.getCurrent()?.let { cart ->
            cart.items.forEach { (_, cartItem) ->
                val inputData = workDataOf(
                        "reservation_id" to cart.reservation.id,
                        "reservation_token" to cart.reservation.token,
                        "uid" to cartItem.trip.uid
                )
                // With NetworkType.CONNECTED, WorkManager runs the deletion only while the device
                // has a network connection.
                val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                val request = OneTimeWorkRequestBuilder<DeleteCartItemRequestWorker>()
                        .setInputData(inputData)
                        .setConstraints(constraints)
                        .build()
                cartDependencies.workManager.enqueue(request)
            }
        }
        // Runs even when there is no current cart, and right after queueing rather than after the
        // workers finish; each worker already holds its ids in inputData.
        dataSource.clearLocalReservation.clearAll()
        repository.clear()
        cleanupScheduler.delegate.cancelAlarm()
    }
}
