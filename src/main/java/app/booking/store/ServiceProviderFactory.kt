/*
 * Builds one of ten objects selected by index, each from two inputs, source and container.
 * Branches cast these inputs to different provider or holder types, so the pair passed in must
 * match the index, or the casts throw ClassCastException. Branch 3 assembles an OkHttp client. The
 * others construct wrappers or return Firebase Analytics or a NotificationManagerCompat for a
 * context. No result is cached; each call resolves its inputs again.
 */
package app.booking.store

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.booking2.FeatureFlags
import app.checkout.adapters.CheckoutAdapterModule
import app.config4.BuildConfigCleaner
import app.di.factory.AssignedSeatMapSurveyDependencies
import app.di.factory.SeatMapSurveyFactory
import app.di.factory.SingleProviderFactory
import app.di.factory.StationHandoutSurveyDependencies
import app.di.factory.UnassignedSeatMapSurveyDependencies
import app.di7.SwitchingProvider
import app.email.EmailStoreHolder
import remoteconfig.RemoteConfig2
import app.notifications.preferences.NotificationsPreferenceStore
import di.provider.Provider2 as BuildConfigCleanerProvider
import reservation.payment.PreferenceProviderFactory
import app.postbooking.PolandRouteCheck
import app.prefs.StationHandoutSurveyFlags
import app.provider3.AppSettingsOpener
import app.managebooking.SeatMapResources
import app.stations.detail.LocationRequest2
import app.stations.detail.StationsFragment
import di.provider.Provider2 as SurveyEventTrackerProvider
import app.telneno.DependencyProvider
import app.telneno.SurveyEventTracker
import theme.StringResolver
import app.tracking.NotificationsReset
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.TimeUnit

/**
 * source is typed Any? because branches read it as a provider, a module or a value holder
 * depending on the index.
 */
class ServiceProviderFactory(
    val source: Any?,
    val container: di.provider.Provider2,
    val index: Int
) : di.provider.Factory<Any?> {

    /**
     * The module argument is dropped: first fills the source slot and second the container slot.
     */
    constructor(module: Any?, first: di.provider.Provider3, second: di.provider.Provider3, index: Int) : this(first, second, index)

    override fun get(): Any? {
        when (this.index) {
            0 -> {
                val isTripInPoland: PolandRouteCheck = PolandRouteCheck(4)
                // This branch alone reads source as a PreferenceProviderFactory and the container
                // as a SwitchingProvider; PolandRouteCheck is built inline.
                val isTurkishForm: PassengerLocalStoreProvider = (this.source as PreferenceProviderFactory).get() as PassengerLocalStoreProvider
                val getRemoteConfig: RemoteConfig2 = (this.container as SwitchingProvider).get() as RemoteConfig2
                return TripFormChecker(isTripInPoland, isTurkishForm, getRemoteConfig)
            }
            1 -> {
                val reservationStore: FeatureFlags = (this.source as di.provider.Provider2).get() as FeatureFlags
                val emailStore: EmailStoreHolder = this.container.get() as EmailStoreHolder
                return ReservationEmailState(reservationStore, emailStore)
            }
            2 -> {
                val cleaner: BuildConfigCleaner = (this.source as BuildConfigCleanerProvider).get() as BuildConfigCleaner
                val preferenceStore: NotificationsPreferenceStore = (this.container as SwitchingProvider).get() as NotificationsPreferenceStore
                return NotificationsReset(cleaner, preferenceStore)
            }
            3 -> {
                // Both interceptors are optional: a null one is skipped, so zero, one or two are
                // added. The source interceptor is added before the container's, which sets their
                // order in the chain.
                val firstInterceptor: okhttp3.Interceptor? = (this.source as di.provider.Provider3).get() as okhttp3.Interceptor?
                val secondInterceptor: okhttp3.Interceptor? = (this.container as di.provider.Provider3).get() as okhttp3.Interceptor?
                val builder: okhttp3.OkHttpClient.Builder = okhttp3.OkHttpClient.Builder()
                val interceptors = builder.interceptors()
                if (firstInterceptor != null) {
                    interceptors.add(firstInterceptor)
                }
                if (secondInterceptor != null) {
                    interceptors.add(secondInterceptor)
                }
                val unit: TimeUnit = TimeUnit.SECONDS
                // Connect and read timeouts are each 10 seconds; timeouts not set here keep
                // OkHttp's defaults.
                builder.connectTimeout(10L, unit)
                builder.readTimeout(10L, unit)
                return builder.build()
            }
            4 -> {
                val assigned: AssignedSeatMapSurveyDependencies = (this.source as SingleProviderFactory).get() as AssignedSeatMapSurveyDependencies
                val unassigned: UnassignedSeatMapSurveyDependencies = (this.container as SingleProviderFactory).get() as UnassignedSeatMapSurveyDependencies
                return SeatMapSurveyFactory(assigned, unassigned)
            }
            5 -> {
                val tracker: SurveyEventTracker = (this.source as SurveyEventTrackerProvider).get() as SurveyEventTracker
                // The flags come from a ValueProvider's value rather than from a get() call.
                val flags: StationHandoutSurveyFlags = (this.container as di.provider.ValueProvider).value as StationHandoutSurveyFlags
                return StationHandoutSurveyDependencies(tracker, flags)
            }
            6 -> {
                val context: Context = this.container.get() as Context
                (this.source as CheckoutAdapterModule)
                // FirebaseAnalytics.getInstance hands back the shared instance for the app rather
                // than a new object per call.
                return FirebaseAnalytics.getInstance(context)
            }
            7 -> {
                // The fragment is taken from a ValueProvider, so source must hold that fragment
                // for this index.
                val fragment: StationsFragment = (this.source as di.provider.ValueProvider).value as StationsFragment
                val settingsOpener: AppSettingsOpener = this.container.get() as AppSettingsOpener
                return LocationRequest2(fragment, settingsOpener)
            }
            8 -> {
                val context: Context = this.container.get() as Context
                (this.source as CheckoutAdapterModule)
                // Returns a NotificationManagerCompat wrapping the context from the container.
                return NotificationManagerCompat.from(context)
            }
            else -> {
                // Index 9 and any other unlisted value land here, with source read as a Provider2
                // and the container as a DependencyProvider.
                val context: Context = (this.source as di.provider.Provider2).get() as Context
                val stringResolver: StringResolver = (this.container as DependencyProvider).get() as StringResolver
                return SeatMapResources(context, stringResolver)
            }
        }
    }
}
