/*
 * Maps each supported worker class name to its constructor. When WorkManager asks for one of these
 * workers, it builds it with the current NetworkModule's backend API, connection checker,
 * converter factory and error-string provider. Any other name yields null, and under the
 * WorkerFactory contract WorkManager then creates that worker itself.
 */
package app.injection

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import de.braberio.cart.data.worker.DeleteCartItemRequestWorker
import de.braberio.checkout.data.worker.SendConsentsWorker
import de.braberio.notification.data.worker.ConfirmNotificationWorker
import de.braberio.notification.data.worker.RegisterNotificationWorker
import de.braberio.orders.data.worker.SubscribeNotificationWorker
import de.braberio.orders.data.worker.UnsubscribeNotificationWorker
import retrofit2.Converter

/**
 * Builds the app's workers with what they take from the object graph (the backend API and the
 * request collaborators of [NetworkModule]); WorkManager builds any other worker itself.
 */
class AppWorkerFactory(private val network: () -> NetworkModule) : WorkerFactory() {

    /**
     * Keyed by the fully qualified class name, the same string WorkManager passes as
     * workerClassName. Every constructor reference must take these six parameters in this order,
     * so adding a worker only takes a new entry here.
     */
    private val workers: Map<String, (Context, WorkerParameters, RemoteApi, Marker, Converter.Factory, Listener) -> ListenableWorker> =
        mapOf(
            DeleteCartItemRequestWorker::class.java.name to ::DeleteCartItemRequestWorker,
            SendConsentsWorker::class.java.name to ::SendConsentsWorker,
            SubscribeNotificationWorker::class.java.name to ::SubscribeNotificationWorker,
            UnsubscribeNotificationWorker::class.java.name to ::UnsubscribeNotificationWorker,
            RegisterNotificationWorker::class.java.name to ::RegisterNotificationWorker,
            ConfirmNotificationWorker::class.java.name to ::ConfirmNotificationWorker,
        )

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        // Unknown names return here, before the NetworkModule is resolved.
        val create = workers[workerClassName] ?: return null
        // The provider lambda runs on each creation, so the module is looked up when a worker is
        // built, not when the factory is built.
        val network = network()
        return create(
            appContext,
            workerParameters,
            network.remoteApi,
            network.connectionChecker,
            network.converterFactory,
            network.errorStringProvider,
        )
    }
}
