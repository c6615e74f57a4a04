package app.injection

import android.app.Application
import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.availability.AvailabilityListener
import app.availability.RtiAvailabilityUseCase
import app.availability.RtiNotificationSource
import app.availability.RtiNotificationStoreHolder
import app.availability.RtiNotificationStoreProvider
import app.availability.RtiRideStoreHolder
import app.availability.RtiStatusRepository
import app.batch.RideStoreHolder
import app.buildconfig.BuildConfigStore
import app.config4.AppFlavorResolver
import app.connections.search.RideDetailsRepository
import app.flavor.ModelHolder
import app.flavor.ScreenController
import app.libversion.TypedHolder
import app.order.notifications.LocalOrderStoreHolder
import app.order.notifications.OrderTripMapper
import app.order.notifications.TripAlarmScheduler
import app.orders.sync.OrderRepository
import app.orders.sync.TripChecker
import app.prefs5.IntPreference
import app.rti.RouteKey
import app.rti.RtiNotificationIntents
import app.serialization.SerializerHolder
import app.time.Clock2
import de.braberio.connections.data.rti.notification.RtiNotificationReceiver
import de.braberio.connections.data.rti.notification.RtiStatusWorker
import elnovia.TrackingClockHolder
import elnovia.TripInfoProvider
import org.threeten.bp.Clock
import ride.RideStoreHolder as RideGkStoreHolder
import serialization.SerializeTripMetaData
import app.availability.RidePolylineRepository
import app.consent.flow2.ConsentRunner
import app.realtime.trip.RealtimeTripViewModel
import app.tracking.TrackingHelper
import app.zalletra.ZalleTraPreferencesFactory
import elnovia.RealtimeRepository
import kotlinx.coroutines.Dispatchers
import map.marker.TripUiState
import storage.PreferencesSource
import android.content.SharedPreferences
import javax.inject.Provider
import theme.StringResolver
import ticket.display.StopDetailsFormatter
import ticket.display.TripTimeFormatter
import trip.TripInfoState
import trip.TripViewModel
import app.checkout6.ComponentDispatcher as MapLinkBuilder
import ticket.display.DependencyFactory as TripTimeFormatterFactory

/**
 * The real-time information part of the object graph: the check of a booked trip's live status
 * (RtiStatusWorker, started by RtiNotificationReceiver) and the notification that it can be followed.
 */
class RtiModule(private val application: Application, private val injector: AppInjector) {

    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    val clock: Clock2 by lazy { Clock2() }

    /** The ride lookups of the real-time endpoints: planned and live stops, status and position. */
    val rideDetails: RideDetailsRepository by lazy {
        val network = injector.network
        RideDetailsRepository(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider)
    }

    val trackingStatus: RtiAvailabilityUseCase by lazy {
        RtiAvailabilityUseCase(
            TripInfoProvider(RideStoreHolder(rideDetails), RideGkStoreHolder(rideDetails), TrackingClockHolder(clock)),
            RtiStatusRepository(rideDetails),
        )
    }

    /** Whether a trip of the locally stored orders is still ahead. */
    val isTripAhead: RtiRideStoreHolder by lazy {
        val orders = OrderRepository(injector.database.orderDao, injector.network.serializer)
        RtiRideStoreHolder(TripChecker(LocalOrderStoreHolder(orders), clock))
    }

    val notificationStore: RouteKey by lazy {
        RouteKey(RtiNotificationIntents(application), IntPreference(preferences, "rti_notification", 2))
    }

    /** Sets the real-time alarm of each booked trip that is still ahead (OrderProcessor). */
    val tripAlarms: TripAlarmScheduler by lazy {
        TripAlarmScheduler(RtiNotificationSource(notificationStore, clock), OrderTripMapper(), Clock.systemDefaultZone())
    }

    /** Shows the notification that a trip can be followed in real time. */
    val notifier: AvailabilityListener by lazy {
        ScreenController(
            ModelHolder(TypedHolder(23, AppFlavorResolver(BuildConfigStore()))),
            RtiNotificationStoreHolder(notificationStore),
            RtiNotificationStoreProvider(notificationStore),
            injector.orders.notificationHelper,
            injector.analytics,
            injector.braze.eventLogger,
            injector.braze.configuration,
        )
    }

    /** The trip's live legs (the real-time screen's loader reads them). */
    val realtimeRepository: RealtimeRepository by lazy {
        RealtimeRepository(TripInfoProvider(RideStoreHolder(rideDetails), RideGkStoreHolder(rideDetails), TrackingClockHolder(clock)))
    }

    /** The real-time trip screen's view model (RtiActivity's map, FilterController): a new one for each screen. */
    fun realtimeTripViewModel(): RealtimeTripViewModel {
        val analytics = injector.analytics
        val stringResolver = StringResolver(application)
        val tripTimeFormatter = TripTimeFormatterFactory(0).get() as TripTimeFormatter
        val tripInfoState = TripInfoState(injector.remoteConfig, tripTimeFormatter)
        return RealtimeTripViewModel(
            TripUiState(),
            tripInfoState,
            realtimeRepository,
            RidePolylineRepository(rideDetails),
            TrackingHelper(0),
            analytics,
            clock,
            stringResolver,
            StopDetailsFormatter(stringResolver, AppFlavorResolver(injector.buildConfig), tripTimeFormatter, MapLinkBuilder(2)),
            // The loads ask the backend off the main thread; the loaders write the screen's state on main.
            Dispatchers.IO,
            TripViewModel(tripInfoState, analytics, ZalleTraPreferencesFactory(PreferencesSource(Provider<SharedPreferences> { preferences }))),
        )
    }

    /** The trip timetable's view model (TripTimetableFragment, opened from the trip card's stops and times). */
    fun loadingViewModel(): app.di9.LoadingViewModel {
        val durationFormatter = app.text.DurationFormatter(application)
        val stationItemMapper = app.station.StationItemMapper(
            application, TripTimeFormatterFactory(0).get() as TripTimeFormatter,
            ticket.display.PlatformNumberFormatter(StringResolver(application)), checkout.CheckoutComponentAdapter(3),
        )
        return app.di9.LoadingViewModel(
            app.station.JourneyDependencies(
                stationItemMapper, app.ui.state.Registry(15, 0.toByte()),
                app.di9.TimetableDependencies(application, durationFormatter, theme.ThemeColorResolver(application)),
                app.checkout6.ComponentDispatcher(14), app.di9.TripDurationDependencies(application, durationFormatter),
            ),
            app.resource.ids.PluralStringFormatter(application),
        )
    }

    internal fun inject(receiver: RtiNotificationReceiver) {
        receiver.workManager = WorkManager.getInstance(application)
        receiver.serializeTripMetaData = SerializeTripMetaData(injector.network.serializer)
        receiver.androidInjector = injector.dispatcher
    }

    /** Creates RtiStatusWorker with what it takes; any other worker is left to the other factories. */
    val workerFactory: WorkerFactory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            when (workerClassName) {
                RtiStatusWorker::class.java.name -> RtiStatusWorker(
                    appContext, workerParameters, trackingStatus, notifier, isTripAhead, SerializerHolder(injector.network.serializer),
                )
                else -> null
            }
    }
}
