/*
 * Builds, on first use, the collaborators that the departure and arrival notification receivers
 * need, and fills those receivers' fields. The preferences, coroutine scope, notification helper
 * and deep link builder are created once per module and shared by both receivers. The wrappers and
 * session stores are created anew on each inject call. Each receiver must be injected before it
 * reads its fields, because nothing else sets them.
 */
package app.injection

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import app.buildconfig.BuildConfigStore
import app.config4.AppFlavorResolver
import app.config4.BuildConfigCleaner
import app.libversion.TypedHolder
import app.orders.sync.PreferenceStore
import de.braberio.orders.ui.departure.DepartureNotificationReceiver
import de.braberio.orders.ui.geofencing.ArrivalNotificationReceiver
import app.dispatch7.MultiplexHandler
import app.dispatch9.TaggedWrapper
import app.support2.ServiceHolder
import departure.SessionStore
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import notification.NotificationHelper
import tickets.TicketDeepLinkBuilder

/** The orders part of the object graph: the trip notifications and what they take. */
class OrdersModule(private val application: Application, private val injector: AppInjector) {

    /**
     * These are the default shared preferences, read only to back the departure notifications'
     * store.
     */
    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    /** Work that outlives a broadcast or a screen, such as the trip notifications' jobs. */
    val appCoroutineScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    /**
     * One helper serves both receivers, so departure and arrival notifications go through the same
     * NotificationManagerCompat.
     */
    val notificationHelper: NotificationHelper by lazy {
        NotificationHelper(application, NotificationManagerCompat.from(application), BuildConfigCleaner(BuildConfigStore()))
    }

    /**
     * Session stores get this builder through a Provider, so it is built only when a store first
     * asks for it.
     */
    val ticketDeepLinkBuilder: TicketDeepLinkBuilder by lazy { TicketDeepLinkBuilder(AppFlavorResolver(BuildConfigStore())) }

    /** The trips in orders whose departure notification was handled ("tripUid + orderUid"). */
    val departureNotifications: PreferenceStore by lazy { PreferenceStore(preferences, "departure_notification", 2) }

    fun inject(receiver: DepartureNotificationReceiver) {
        receiver.departureNotifier = notificationHelper
        receiver.analytics = injector.analytics
        // This field and the next both lead to the same departureNotifications instance.
        receiver.settingsStore = TypedHolder(19, departureNotifications)
        receiver.preferences = departureNotifications
        receiver.sessionStore = SessionStore(Provider { ticketDeepLinkBuilder })
        receiver.ioDispatcher = Dispatchers.IO
        // The scope's SupervisorJob keeps one failed notification job from cancelling the others
        // started in it.
        receiver.appCoroutineScope = appCoroutineScope
        receiver.tripRepository = injector.braze.eventLogger
        receiver.orderRepository = injector.braze.configuration
    }

    /** The arrival (geofence) notification's receiver: the arrival notifications' store is read and written through both its holders. */
    fun inject(receiver: ArrivalNotificationReceiver) {
        val arrivals = injector.shell.geofencingPreferences()
        receiver.arrivalNotifier = notificationHelper
        receiver.analytics = injector.analytics
        // Both this wrapper and the next wrap the same arrivals store, fetched once for this call.
        receiver.geofenceEventMapper = TaggedWrapper(arrivals)
        receiver.locationProvider = MultiplexHandler(arrivals)
        receiver.geofenceClient = ServiceHolder(SessionStore(Provider { ticketDeepLinkBuilder }))
        receiver.ioDispatcher = Dispatchers.IO
        receiver.appCoroutineScope = appCoroutineScope
        receiver.tripRepository = injector.braze.configuration
        receiver.orderRepository = injector.braze.eventLogger
    }
}
