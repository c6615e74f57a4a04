package app.checkout

import app.events2.MultiTypeHolder
import app.order.notifications.LocalOrderStoreProvider
import app.reservation2.ReservationTracker
import de.braberio.checkout.ui.finishpayment.weborder.TrackSuccessfulWebOrderWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import reservation.payment.FirstOrderPreference
import java.util.concurrent.TimeUnit

class OrderTracker(
    private val workManager: WorkManager,
    private val trackSuccessfulWebOrder: ReservationTracker,
    private val firstOrderPreference: FirstOrderPreference,
    private val getOrderUids: LocalOrderStoreProvider
) {
    suspend fun scheduleTrackOrder(orderNumber: String, orderDownloadHash: String) {
        // When the flag is set, an order was checked before and this one is not first. Otherwise the
        // order counts as first only if the local store holds no order uids.
        val isFirstOrder = if (firstOrderPreference.get()) {
            false
        } else {
            getOrderUids.localOrderStore.getOrderIds().isEmpty()
        }

        // Set before the work is enqueued, so later calls skip the local store lookup.
        firstOrderPreference.setValue(true)

        val outputDataMap = hashMapOf<String, Any?>(
            "order_number" to orderNumber,
            "order_download_hash" to orderDownloadHash,
            "is_first_order" to isFirstOrder
        )

        // build() checks that the data fits WorkManager's size limit.
        val inputData = Data.Builder().putAll(outputDataMap).build()

        // The work runs only with a connected network.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequestWithTags = OneTimeWorkRequest.Builder(TrackSuccessfulWebOrderWorker::class.java)
            .setInputData(inputData)
            .setConstraints(constraints)
        val workBackoffPolicy = BackoffPolicy.EXPONENTIAL
        val backoffDelayDuration = 5L
        val timeUnit = TimeUnit.MINUTES
        // Failed runs retry with an exponentially growing delay that starts at five minutes.
        workRequestWithTags.setBackoffCriteria(workBackoffPolicy, backoffDelayDuration, timeUnit)
        val builtWorkRequest = workRequestWithTags.build()

        // Enqueued before the analytics event and before the reservation store is cleared. A
        // failure in those later steps still leaves the work scheduled.
        workManager.enqueue(builtWorkRequest)
        trackSuccessfulWebOrder.analytics.track(MultiTypeHolder(orderNumber, 28))
        trackSuccessfulWebOrder.reservationStore.clearAll()
    }
}
