/*
 * Creates background job instances from a class name by looking the name up in an injected map of
 * providers. The matching entry's provider yields an IndexedValue. Its index picks one of nine
 * constructors, and its value is the holder of that constructor's dependency providers. Each
 * dependency is fetched from its provider at creation time and passed along with the
 * WorkerParameters. A name that cannot be loaded goes through the catch branch, and any name
 * without a match yields null.
 */
package app.di.providers2

import android.content.Context
import androidx.work.WorkerParameters
import api.ConfigurationApiProvider
import app.analytics3.ComponentHolder
import app.availability.AvailabilityListener
import app.availability.RtiAvailabilityUseCase
import app.availability.RtiRideStoreHolder
import app.checkout.IndexedValue
import app.yc.FlexboxHelper
import app.logging.Logger
import common.SharedProvider
import configuration.ConfigurationApi
import connections.ConnectionDetailsStore
import retrofit2.Converter
import de.braberio.cart.data.worker.DeleteCartItemRequestWorker
import de.braberio.checkout.data.worker.SendConsentsWorker
import de.braberio.checkout.ui.finishpayment.weborder.TrackSuccessfulWebOrderWorker
import de.braberio.configurations.data.usecase.GetConfigurationWorker
import de.braberio.connections.data.rti.notification.RtiStatusWorker
import de.braberio.notification.data.worker.ConfirmNotificationWorker
import de.braberio.notification.data.worker.RegisterNotificationWorker
import de.braberio.orders.data.worker.SubscribeNotificationWorker
import de.braberio.orders.data.worker.UnsubscribeNotificationWorker
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import i3.H_2
import i3.t_2
import inject.DependencyProvider
import j3.o_2
import listeners.AvailabilityListenerProvider
import network.AnalyticsTrackerProvider
import network.ConnectionChecker
import network.ErrorStringProvider
import network.NetworkService
import notificationproviders.StatusNotifierProvider
import notifications.StatusNotifier
import orders.OrderRepository
import orders.OrderStorage
import preferences.ConfigurationPreferences
import remoteconfig.RemoteConfigRepository
import rti.RtiAvailabilityUseCaseProvider
import rti.RtiRideStoreHolderProvider
import storage.StorageProvider
import app.reservation2.AnalyticsTracker
import workerdeps.WorkerDependenciesA
import workerdeps.WorkerDependenciesB

class MapWorkerFactory(
    val workerFactories: Map<Class<out t_2>, @JvmSuppressWildcards DependencyProvider>
) : H_2() {

    /**
     * Returns a new instance, or null when no key is the named class or a subtype of it, or when
     * the chosen provider yields null.
     */
    override fun a(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): t_2? {
        // isAssignableFrom accepts a key equal to or extending the named class. firstOrNull stops
        // at the first such entry in map iteration order, and an empty map gives null without
        // loading the class.
        val getClass = workerFactories.entries.firstOrNull {
            try {
                Class.forName(workerClassName).isAssignableFrom(it.key)
            } catch (e: ClassNotFoundException) {
                // Unknown worker class: cancel its pending work and report it
                val workManager = o_2.d(appContext)
                val cancelWork = s3.b_2(workManager, workerClassName, 0)
                (workManager.d as u3.b_2).a(cancelWork)
                Logger.error(IllegalArgumentException("Worker cancelled: $workerClassName"))
                // Returning false counts the entry as a non-match, so the lookup ends in null
                // instead of throwing.
                false
            }
        }

        val workerFactoryProvider = getClass?.value
        // A provider result that is not an IndexedValue throws ClassCastException here.
        val instance = workerFactoryProvider?.get() as IndexedValue?
        if (instance != null) {
            val value = instance.value
            // Indexes 1 and 7 take WorkerDependenciesA; 2, 3, 6 and any unlisted index, including
            // a negative one, take WorkerDependenciesB; 4 and 5 take ComponentHolder; 0 takes
            // FlexboxHelper. A value of the wrong holder type makes the cast throw.
            when (instance.index) {
                0 -> {
                    val flexboxHelper = value as FlexboxHelper
                    // Each holder field is cast to its provider type and get() is called, so the
                    // instance receives objects obtained at this moment.
                    return TrackSuccessfulWebOrderWorker(
                        (flexboxHelper.target as DependencyProvider).get() as Context,
                        workerParameters,
                        (flexboxHelper.secondary as AnalyticsTrackerProvider).get() as AnalyticsTracker,
                        (flexboxHelper.extra as StorageProvider).get() as OrderRepository,
                        (flexboxHelper.extra2 as StorageProvider).get() as OrderStorage,
                        (flexboxHelper.extra3 as SharedProvider).get() as ConnectionDetailsStore
                    )
                }

                1 -> {
                    val workerDependenciesA = value as WorkerDependenciesA
                    // Subscribe and Unsubscribe take the same six kinds of dependency but read
                    // them from differently typed holders.
                    return SubscribeNotificationWorker(
                        workerDependenciesA.context.get() as Context,
                        workerParameters,
                        workerDependenciesA.networkService.get() as NetworkService,
                        workerDependenciesA.connectionChecker.get() as ConnectionChecker,
                        workerDependenciesA.converterFactory.get() as Converter.Factory,
                        workerDependenciesA.errorStringProvider.get() as ErrorStringProvider
                    )
                }

                2 -> {
                    val workerDependenciesB = value as WorkerDependenciesB
                    return UnsubscribeNotificationWorker(
                        workerDependenciesB.context.get() as Context,
                        workerParameters,
                        workerDependenciesB.networkService.get() as NetworkService,
                        workerDependenciesB.connectionChecker.get() as ConnectionChecker,
                        workerDependenciesB.converterFactory.get() as Converter.Factory,
                        workerDependenciesB.errorStringProvider.get() as ErrorStringProvider
                    )
                }

                3 -> {
                    val workerDependenciesB = value as WorkerDependenciesB
                    return DeleteCartItemRequestWorker(
                        workerDependenciesB.context.get() as Context,
                        workerParameters,
                        workerDependenciesB.networkService.get() as NetworkService,
                        workerDependenciesB.connectionChecker.get() as ConnectionChecker,
                        workerDependenciesB.converterFactory.get() as Converter.Factory,
                        workerDependenciesB.errorStringProvider.get() as ErrorStringProvider
                    )
                }

                4 -> {
                    val componentHolder = value as ComponentHolder
                    // The holder's fields are cast to provider types here; config must supply the
                    // Context and registry the coroutine dispatcher.
                    return GetConfigurationWorker(
                        (componentHolder.config as DependencyProvider).get() as Context,
                        workerParameters,
                        (componentHolder.cache as ConfigurationApiProvider).get() as ConfigurationApi,
                        (componentHolder.label as DependencyProvider).get() as ConfigurationPreferences,
                        (componentHolder.queue as DependencyProvider).get() as RemoteConfigRepository,
                        (componentHolder.registry as SharedProvider).get() as IoDispatcher
                    )
                }

                5 -> {
                    val componentHolder = value as ComponentHolder
                    // The same ComponentHolder fields as in case 4 are read through different
                    // provider types here, so the holder stored under index 5 decides whether
                    // these casts succeed.
                    return RtiStatusWorker(
                        (componentHolder.config as DependencyProvider).get() as Context,
                        workerParameters,
                        (componentHolder.cache as RtiAvailabilityUseCaseProvider).get() as RtiAvailabilityUseCase,
                        (componentHolder.label as RtiRideStoreHolderProvider).get() as RtiRideStoreHolder,
                        (componentHolder.queue as AvailabilityListenerProvider).get() as AvailabilityListener,
                        (componentHolder.registry as StatusNotifierProvider).get() as StatusNotifier
                    )
                }

                6 -> {
                    val workerDependenciesB = value as WorkerDependenciesB
                    return SendConsentsWorker(
                        workerDependenciesB.context.get() as Context,
                        workerParameters,
                        workerDependenciesB.networkService.get() as NetworkService,
                        workerDependenciesB.connectionChecker.get() as ConnectionChecker,
                        workerDependenciesB.converterFactory.get() as Converter.Factory,
                        workerDependenciesB.errorStringProvider.get() as ErrorStringProvider
                    )
                }

                7 -> {
                    val workerDependenciesA = value as WorkerDependenciesA
                    return ConfirmNotificationWorker(
                        workerDependenciesA.context.get() as Context,
                        workerParameters,
                        workerDependenciesA.networkService.get() as NetworkService,
                        workerDependenciesA.connectionChecker.get() as ConnectionChecker,
                        workerDependenciesA.converterFactory.get() as Converter.Factory,
                        workerDependenciesA.errorStringProvider.get() as ErrorStringProvider
                    )
                }

                else -> {
                    val workerDependenciesB = value as WorkerDependenciesB
                    // Every index not matched above falls through to this constructor.
                    return RegisterNotificationWorker(
                        workerDependenciesB.context.get() as Context,
                        workerParameters,
                        workerDependenciesB.networkService.get() as NetworkService,
                        workerDependenciesB.connectionChecker.get() as ConnectionChecker,
                        workerDependenciesB.converterFactory.get() as Converter.Factory,
                        workerDependenciesB.errorStringProvider.get() as ErrorStringProvider
                    )
                }
            }
        }
        // Reached when no entry matched, or when the matched provider returned null.
        return null
    }
}
