package app.injection

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import de.braberio.cart.data.worker.DeleteCartItemRequestWorker
import de.braberio.checkout.data.worker.SendConsentsWorker
import de.braberio.notification.data.worker.ConfirmNotificationWorker
import de.braberio.notification.data.worker.RegisterNotificationWorker
import de.braberio.orders.data.worker.SubscribeNotificationWorker
import de.braberio.orders.data.worker.UnsubscribeNotificationWorker

/**
 * Builds the app's workers with what they take from the object graph (the backend API and the
 * request collaborators of [NetworkModule]); WorkManager builds any other worker itself.
 */
class AppWorkerFactory(private val network: () -> NetworkModule) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        val network = network()
        return when (workerClassName) {
            DeleteCartItemRequestWorker::class.java.name -> DeleteCartItemRequestWorker(
                appContext,
                workerParameters,
                network.remoteApi,
                network.connectionChecker,
                network.converterFactory,
                network.errorStringProvider,
            )
            SendConsentsWorker::class.java.name -> SendConsentsWorker(
                appContext,
                workerParameters,
                network.remoteApi,
                network.connectionChecker,
                network.converterFactory,
                network.errorStringProvider,
            )
            SubscribeNotificationWorker::class.java.name -> SubscribeNotificationWorker(
                appContext,
                workerParameters,
                network.remoteApi,
                network.connectionChecker,
                network.converterFactory,
                network.errorStringProvider,
            )
            UnsubscribeNotificationWorker::class.java.name -> UnsubscribeNotificationWorker(
                appContext,
                workerParameters,
                network.remoteApi,
                network.connectionChecker,
                network.converterFactory,
                network.errorStringProvider,
            )
            RegisterNotificationWorker::class.java.name -> RegisterNotificationWorker(
                appContext,
                workerParameters,
                network.remoteApi,
                network.connectionChecker,
                network.converterFactory,
                network.errorStringProvider,
            )
            ConfirmNotificationWorker::class.java.name -> ConfirmNotificationWorker(
                appContext,
                workerParameters,
                network.remoteApi,
                network.connectionChecker,
                network.converterFactory,
                network.errorStringProvider,
            )
            else -> null
        }
    }
}
