/*
 * Builds the web order objects on demand from the app-wide injector. Shared preferences back the
 * reservation store, the network bundle backs the remote order store, and the build's flavor
 * selects the Adjust keys. The worker factory brings all three together when WorkManager asks for
 * TrackSuccessfulWebOrderWorker, so each lazy value is created no later than that call.
 */
package app.injection

import android.app.Application
import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.booking2.FeatureFlags
import app.buildconfig.BuildConfigStore
import app.config4.AppFlavorResolver
import app.connection2.ConnectionDetailsRepository
import app.consent.DualStore
import app.order.notifications.RemoteOrderStoreHolder
import app.order.notifications.RemoteOrderStoreProvider
import app.orders.sync.ExtendedReportPipeline
import app.prefs2.LongPreference
import app.prefs2.StringPreference
import app.reservation2.AdjustReservationTracker
import app.settings3.SettingsVariant
import app.wiring.AppModule
import app.wiring.AppModuleHolder
import de.braberio.app.FlixApp
import de.braberio.checkout.ui.finishpayment.weborder.TrackSuccessfulWebOrderWorker
import reservation.payment.AccountPreference
import reservation.payment.CachePreference
import reservation.payment.FeatureFlagPreference
import reservation.payment.PersistentPreference
import reservation.payment.SecondaryFeatureFlagPreference
import reservation.payment.SessionPreference

/**
 * The finished payment's part of the object graph: the reservation store that a booked order
 * clears, the remote order store, and the worker that tracks a successful web order.
 */
class WebOrderModule(private val application: Application, private val injector: AppInjector) {

    /**
     * Opened on first use; every preference in the reservation store reads and writes this one
     * default file.
     */
    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    /** The current reservation (its id and token) and the checkout's stored answers. */
    val reservationStore: FeatureFlags by lazy {
        // Each wrapper is bound to one key in that file, and the reservation id and token are
        // paired in a DualStore.
        FeatureFlags(
            DualStore(StringPreference(preferences, "reservation_id"), LongPreference(preferences, "reservation_token")),
            SessionPreference(preferences, "email"),
            AccountPreference(preferences, "sms_phone_number"),
            FeatureFlagPreference(preferences, "sms_notification"),
            CachePreference(preferences, "agb"),
            PersistentPreference(preferences, "show_expire_dialog"),
            SecondaryFeatureFlagPreference(preferences, "save_payment_for_future_usage"),
        )
    }

    /** The orders on the backend: an order with its tickets, and its price adjustment. */
    val remoteOrderStore: ExtendedReportPipeline by lazy {
        val network = injector.network
        // The cast throws a ClassCastException if the running Application is not a FlixApp.
        ExtendedReportPipeline(
            network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
            network.okHttpClient, AppModuleHolder(AppModule(application as FlixApp)),
        )
    }

    /** The Adjust event tokens of the app's flavor. */
    val adjustEventKeyProvider: SettingsVariant by lazy {
        // The store uses the flavor's enum ordinal, so reordering that enum's constants changes
        // which key set is chosen.
        SettingsVariant(AppFlavorResolver(BuildConfigStore()).resolveFlavor().ordinal)
    }

    /**
     * Built eagerly, unlike the lazy values, but it touches them only inside createWorker, so
     * creating the module opens no preferences and no network objects.
     */
    val workerFactory: WorkerFactory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            when (workerClassName) {
                // WorkManager passes the fully qualified class name, and any other name gets null
                // from this factory.
                TrackSuccessfulWebOrderWorker::class.java.name -> {
                    val network = injector.network
                    // Each call makes a new worker and new holders, but they all wrap this
                    // module's single reservation and remote order stores.
                    TrackSuccessfulWebOrderWorker(
                        appContext,
                        workerParameters,
                        AdjustReservationTracker(injector.analytics, adjustEventKeyProvider, reservationStore),
                        RemoteOrderStoreProvider(remoteOrderStore),
                        RemoteOrderStoreHolder(remoteOrderStore),
                        ConnectionDetailsRepository(
                            network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
                        ),
                    )
                }
                else -> null
            }
    }
}
