package app.booking.store

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.booking2.UseCaseDependencies
import de.braberio.checkout.data.worker.SendConsentsWorker
import java.util.concurrent.TimeUnit

/**
 * Carries the consent store as one read-only property, so it can be injected alone.
 */
class ConsentStoreHolder(
    val consentStore: UseCaseDependencies
) {
    /**
     * Sends the customer's consents with the reservation's e-mail in background work
     * (SendConsentsWorker) once the device is online; failed runs are retried with exponential
     * backoff starting at 5 minutes.
     */
    operator fun invoke(email: String, consentIds: Collection<String>) {
        val request = OneTimeWorkRequestBuilder<SendConsentsWorker>()
            .setInputData(workDataOf("email" to email, "consents" to consentIds.toTypedArray()))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5L, TimeUnit.MINUTES)
            .build()
        consentStore.workManager.enqueue(request)
    }
}
