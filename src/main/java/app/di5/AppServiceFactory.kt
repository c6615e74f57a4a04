/*
 * Builds one of thirty service objects chosen by a fixed index, each from the single value the
 * wrapped provider yields. Each get() asks the inner provider again, casts its value to the type
 * the chosen branch needs and passes it on. The index and the inner provider therefore have to
 * agree in type; a mismatch surfaces only when get() runs, as a ClassCastException.
 */
package app.di5

import android.content.Context
import app.announcements.DynamicAnnouncementSource
import app.availability.RtiNotificationStoreHolder
import app.availability.RtiNotificationStoreProvider
import app.booking.UpcomingTripHolder
import app.carrier.CarrierStoreGuard
import app.checkout4.CurrencyMapper
import app.checkout4.SoftUpdateSettings
import app.consent.ConsentClient
import app.settings.ConfigValue
import app.di6.PartialDependencies
import app.di7.CurrencyStoreHolder
import app.di7.ForceUpdateChecker
import app.interview.AnnouncementStoreGuard
import app.interview.AnnouncementStoreHolder
import app.interview.AnnouncementStoreWrapper
import serialization.Deserializer
import app.order.events.OrderEventSourceAdapter
import app.order.notifications.CancelOrderNotifications
import app.order.notifications.LocalOrderStoreHolder
import app.order.notifications.OrderNotificationsHolder
import app.order.notifications.RemoteOrderStoreHolder
import app.order.notifications.RemoteOrderStoreProvider
import app.order.notifications.StationHandoutSurveyStopsReader
import app.order.notifications.TicketUpdatesStoreHolder
import app.orders.sync.CarrierRepository
import app.orders.sync.DataBundle
import app.orders.sync.ExtendedReportPipeline
import app.orders.sync.OrderRepository
import app.orders.sync.ReportPipeline
import app.orders.sync.ServiceContainer
import app.orders.sync.TimetableRequest
import app.orders.sync.OrderEventSource
import app.orders.sync.OrderSyncRoutine
import app.ancillary.VehicleLayoutStoreHolder
import app.paymentprefs.SelectedRecentPaymentPreference as RecentPaymentIdPreference
import app.payment2.PaymentDependencies
import app.payment2.PaymentMethodHolder
import app.preferences2.ForceUpdateStoreProvider
import app.rti.RouteKey
import com.squareup.moshi.Moshi as SerializationEngine
import app.prefs.CurrencyPreference
import app.talsano.TalsanoInitializer
import app.telneno.ChallengeSurveyManager
import app.telneno.ConsentPreferenceHolder
import elnovia.TrackingClockHolder
import location.GeofencingNotificationsStoreHolder
import location.LocationAccessRequestStoreHolder
import app.order.notifications.UpdatedTicketsStore
import app.time.Clock2
import app.user.UserIdPreference
import javax.inject.Provider as InstanceProvider
import javax.inject.Provider
import payment3.PaymentMethodRemoteStore
import storage.preferences.VoucherCodePreference
import theme.ContextHolder

/**
 * Keeps no result between calls: every get() runs its branch and asks the inner provider again, so
 * any reuse depends on what that provider returns.
 */
class AppServiceFactory(
  private val provider: InstanceProvider<*>,
  private val index: Int,
) : Provider<Any> {
  // The first argument is accepted and ignored.
  constructor(owner: Any?, provider: InstanceProvider<*>, index: Int) : this(provider, index)

  /**
   * Index selects the branch; any value outside 0 to 28, negative ones included, falls to the last
   * branch and needs a CurrencyMapper.
   */
  override fun get(): Any {
    return when (index) {
      // For example, index 0 needs the inner provider to yield a PaymentDependencies; any other
      // value throws ClassCastException on this line.
      0 -> PaymentMethodRemoteStore(provider.get() as PaymentDependencies)
      // RecentPaymentIdPreference is an import alias for SelectedRecentPaymentPreference, so that
      // is the type the value must have.
      1 -> PaymentMethodHolder(provider.get() as RecentPaymentIdPreference)
      // Indices 2 and 3 take the same RouteKey input and differ only in the type built; 12 and 13,
      // 16 and 17, and 19 to 21 pair up the same way.
      2 -> RtiNotificationStoreHolder(provider.get() as RouteKey)
      3 -> RtiNotificationStoreProvider(provider.get() as RouteKey)
      4 -> ConsentClient(provider.get() as VoucherCodePreference)
      5 -> TrackingClockHolder(provider.get() as Clock2)
      6 -> ConsentPreferenceHolder(provider.get() as ConfigValue)
      7 -> ChallengeSurveyManager(provider.get() as TalsanoInitializer)
      8 -> VehicleLayoutStoreHolder(provider.get() as PartialDependencies)
      9 -> ContextHolder(provider.get() as Context)
      // The only branch that adds a second argument, passing the fixed string user_id beside the
      // SharedPreferences.
      10 -> UserIdPreference(provider.get() as android.content.SharedPreferences, "user_id")
      11 -> LocalOrderStoreHolder(provider.get() as OrderRepository)
      12 -> RemoteOrderStoreHolder(provider.get() as ExtendedReportPipeline)
      13 -> RemoteOrderStoreProvider(provider.get() as ExtendedReportPipeline)
      14 -> StationHandoutSurveyStopsReader(provider.get() as DataBundle)
      15 -> TicketUpdatesStoreHolder(provider.get() as UpdatedTicketsStore)
      16 -> OrderNotificationsHolder(provider.get() as ServiceContainer)
      17 -> CancelOrderNotifications(provider.get() as ServiceContainer)
      18 -> ForceUpdateChecker(provider.get() as ForceUpdateStoreProvider)
      19 -> AnnouncementStoreHolder(provider.get() as DynamicAnnouncementSource)
      20 -> AnnouncementStoreWrapper(provider.get() as DynamicAnnouncementSource)
      21 -> AnnouncementStoreGuard(provider.get() as DynamicAnnouncementSource)
      22 -> CarrierStoreGuard(provider.get() as CarrierRepository)
      23 -> SoftUpdateSettings(provider.get() as CurrencyPreference)
      // The inner provider must yield a Moshi instance, imported here under the alias
      // SerializationEngine.
      24 -> Deserializer(provider.get() as SerializationEngine)
      25 -> OrderEventSourceAdapter(provider.get() as OrderEventSource)
      26 -> LocationAccessRequestStoreHolder(provider.get() as TimetableRequest)
      27 -> GeofencingNotificationsStoreHolder(provider.get() as OrderSyncRoutine)
      28 -> UpcomingTripHolder(provider.get() as ReportPipeline)
      else -> CurrencyStoreHolder(provider.get() as CurrencyMapper)
    }
  }
}
