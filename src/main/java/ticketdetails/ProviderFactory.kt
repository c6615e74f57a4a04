/*
 * Builds one of fifteen unrelated dependencies on each get(), chosen by caseId and assembled from
 * the values of three injected providers. The constructors only fill the same four fields from
 * arguments in different orders and types, so the caller must pass providers whose values match
 * the casts of the chosen case; a mismatch fails with ClassCastException only when get() runs.
 * Every case except the Google Pay one constructs a new object on each call.
 */
package ticketdetails

import kotlinx.coroutines.CoroutineDispatcher
import app.abtest.AbTestTracker
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import app.config4.AppFlavorResolver
import app.config4.BuildConfigReader as AppVersionProvider
import app.config4.BuildConfigCleaner
import app.config4.BuildConfigResetter
import app.di.BookingNavigator
import app.di.ModuleProvider
import app.di.WebBookingHostHolder as WebBookingHost
import app.di.WebBookingHostHolder
import app.booking.holder.BookingRepositoryHolder
import app.dispatch10.MultiCallback as FragmentCallback
import checkout.CheckoutValidState
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.google.android.gms.location.FusedLocationProviderClient
import company.Company
import endpoint.ConfirmationViewModel
import app.key2.PublishableKey as ConsentContext
import di.provider.Factory
import dagger.internal.InstanceFactory
import app.eligibility.TravelEligibilityCheck
import endpoint.EndpointService
import evvobex.GarsatiaTracker
import app.tracking.TrackingHelper
import app.support2.TripAlarmScheduler
import javax.inject.Provider
import app.services.ServiceBundle
import location.LocationAccessRequestDependencies
import location.LocationAccessRequestStoreHolder
import app.location.LocationPermissionChecker
import app.managebooking.SeatMapVisitedFactories
import mappers.ResultMapper
import mappers.StatusMapper
import app.deeplink.BookingTabRedirector as ExternalNavigator
import notification.NotificationHelper
import checkout2.CheckoutValidTracker
import serialization.Serializer
import app.googlepay2.GooglePayPaymentFragment
import app.time.Clock2 as Presenter
import reservation.SeatReservation
import search.prefs.SearchPreferences
import app.injection.SearchModule
import app.prefs.AssignedSeatMapFlags as SeatMapAssigned
import app.prefs.UnassignedSeatMapFlags as SeatMapUnassigned
import seatstate.SeatMapStateHolder
import session.CheckoutSession
import app.provider3.AppSettingsOpener
import app.provider3.NotificationSettingsOpener
import tracking.FirebaseTracker
import tracking.RemoteConfigHolder
import tracking.ScreenTracker
import tracking.UserPropertiesTracker
import remoteconfig.RemoteConfigClient
import garsatia.GarsatiaConsentRequest as TrackingSettings
import about.AboutViewModel as TripInfoRepository

/**
 * Shared factory; [caseId] selects which dependency is built from the three providers.
 */
class ProviderFactory : Factory<Any?> {
  /**
   * Selects the branch in get(): 0 to 13 each have their own case.
   */
  val caseId: Int

  /**
   * The name gives only a position; what each provider must supply depends on caseId, for example
   * a Context in case 2 but SharedPreferences in case 4.
   */
  val firstProvider: Provider<*>

  val secondProvider: Provider<*>

  val thirdProvider: Provider<*>

  /**
   * Positional form in which each argument is stored under the field of the same name.
   */
  constructor(
    firstProvider: Provider<*>,
    secondProvider: Provider<*>,
    thirdProvider: Provider<*>,
    caseId: Int
  ) {
    this.caseId = caseId
    this.firstProvider = firstProvider
    this.secondProvider = secondProvider
    this.thirdProvider = thirdProvider
  }

  /**
   * Takes the second and third providers first and the first provider last, so a caller using this
   * form must keep that order.
   */
  constructor(
    secondProvider: Factory<*>,
    thirdProvider: Factory<*>,
    firstProvider: Provider<*>,
    caseId: Int
  ) {
    this.caseId = caseId
    this.secondProvider = secondProvider
    this.thirdProvider = thirdProvider
    this.firstProvider = firstProvider
  }

  /**
   * Same field mapping as the positional form, with the third provider typed as a Factory.
   */
  constructor(
    module: Any?,
    firstProvider: Provider<*>,
    secondProvider: Provider<*>,
    thirdProvider: Factory<*>,
    caseId: Int
  ) {
    this.caseId = caseId
    this.firstProvider = firstProvider
    this.secondProvider = secondProvider
    this.thirdProvider = thirdProvider
  }

  /**
   * The order here is second, third, first; the first provider must be a Provider3 and the second
   * an InstanceFactory.
   */
  constructor(
    module: Any?,
    secondProvider: InstanceFactory<*>,
    thirdProvider: Factory<*>,
    firstProvider: di.provider.Provider3,
    caseId: Int
  ) {
    this.caseId = caseId
    this.secondProvider = secondProvider
    this.thirdProvider = thirdProvider
    this.firstProvider = firstProvider
  }

  /**
   * Fixes caseId to 1, so get() always builds ExternalNavigator; the holder is wrapped in
   * InstanceFactory so that secondProvider.get() returns that same holder instance.
   */
  constructor(
    module: SearchModule,
    secondProvider: WebBookingHostHolder,
    firstProvider: Provider<*>,
    thirdProvider: ModuleProvider
  ) {
    this.caseId = 1
    this.secondProvider = InstanceFactory.create(secondProvider)
    this.firstProvider = firstProvider
    this.thirdProvider = thirdProvider
  }

  /**
   * Each provider is queried at most once per call, and each cast must match what was wired for
   * the current caseId.
   */
  override fun `get`(): Any? {
    return when (caseId) {
      0 -> {
        // Case 0 combines the location-request dependencies, their store holder and the alarm
        // scheduler into the geofencing model.
        val depItem = secondProvider.get() as LocationAccessRequestDependencies
        val depItem2 = thirdProvider.get() as LocationAccessRequestStoreHolder
        val depItem3 = firstProvider.get() as TripAlarmScheduler
        GeofencingUiModel(depItem, depItem2, depItem3)
      }
      1 -> {
        // WebBookingHost is an import alias of WebBookingHostHolder, which lets the holder wrapped
        // by the fixed-case constructor pass this cast.
        val depItem6 = secondProvider.get() as WebBookingHost
        val depItem5 = firstProvider.get() as SearchPreferences
        val depItem4 = thirdProvider.get() as BookingNavigator
        ExternalNavigator(depItem6, depItem5, depItem4)
      }
      2 -> {
        val depItem8 = firstProvider.get() as Context
        val depItem9 = secondProvider.get() as NotificationManagerCompat
        val depItem7 = thirdProvider.get() as BuildConfigCleaner
        NotificationHelper(depItem8, depItem9, depItem7)
      }
      3 -> {
        val depItem10 = firstProvider.get() as Context
        val depItem12 = secondProvider.get() as FusedLocationProviderClient
        val depItem11 = thirdProvider.get() as LocationPermissionChecker
        ServiceBundle(depItem10, depItem12, depItem11)
      }
      4 -> {
        val depItem15 = firstProvider.get() as SharedPreferences
        val depItem14 = secondProvider.get() as RemoteConfigClient
        val depItem13 = thirdProvider.get() as AbTestTracker
        // Fetched first but passed second: RemoteConfigHolder takes the remote config client
        // before the shared preferences.
        RemoteConfigHolder(depItem14, depItem15, depItem13)
      }
      5 -> {
        val depItem18 = firstProvider.get() as BookingRepositoryHolder
        val depItem17 = secondProvider.get() as AppFlavorResolver
        val depItem16 = thirdProvider.get() as SearchPreferences
        // TrackingHelper is built here from a literal instead of a provider, so only three of the
        // four arguments come from providers.
        val depItem19 = TrackingHelper(19)
        TravelEligibilityCheck(depItem18, depItem17, depItem16, depItem19)
      }
      6 -> {
        val depItem20 = secondProvider.get() as CheckoutValidTracker
        // StatusMapper is created inline, so case 6 draws only its tracker, serializer and
        // dispatcher from providers.
        val statusMapper = StatusMapper(2)
        val depItem21 = thirdProvider.get() as Serializer
        val depItem22 = firstProvider.get() as CoroutineDispatcher
        CheckoutValidState(depItem20, statusMapper, depItem21, depItem22)
      }
      7 -> {
        val app = secondProvider.get() as Application
        // The third provider must yield a plain String here, not a typed object.
        val endpoint = thirdProvider.get() as String
        val endpointService = firstProvider.get() as EndpointService
        ConfirmationViewModel(app, endpoint, endpointService)
      }
      8 -> {
        val fragment = secondProvider.get() as GooglePayPaymentFragment
        val paymentMethod = thirdProvider.get() as PaymentMethod
        val googlePayConfiguration = firstProvider.get() as GooglePayConfiguration
        val componentProvider = GooglePayComponent.PROVIDER
        val callback = FragmentCallback(11, fragment)
        // The Google Pay component comes from the library's static PROVIDER; the fragment is
        // passed both directly and, through FragmentCallback, to the callback, and the two
        // trailing arguments are null.
        componentProvider.get(fragment, paymentMethod, googlePayConfiguration, callback, null, null) as GooglePayComponent
      }
      9 -> {
        val screenTracker = secondProvider.get() as ScreenTracker
        val userPropertiesTracker = thirdProvider.get() as UserPropertiesTracker
        // The first provider itself is handed over instead of its value, so it is not queried here
        // and the tracker can fetch that dependency later.
        FirebaseTracker(firstProvider, screenTracker, userPropertiesTracker)
      }
      10 -> {
        // ResultMapper is built inline; the dispatcher comes last, from the first provider.
        val resultMapper = ResultMapper(2)
        val appVersionProvider = secondProvider.get() as AppVersionProvider
        val appFlavorResolver = thirdProvider.get() as AppFlavorResolver
        val dispatcher = firstProvider.get() as CoroutineDispatcher
        TripInfoRepository(resultMapper, appVersionProvider, appFlavorResolver, dispatcher)
      }
      11 -> {
        val checkoutSession = firstProvider.get() as CheckoutSession
        val company = secondProvider.get() as Company
        val seatReservation = thirdProvider.get() as SeatReservation
        SeatMapStateHolder(checkoutSession, company, seatReservation)
      }
      12 -> {
        val application = firstProvider.get() as Application
        val consentContext = secondProvider.get() as ConsentContext
        val trackingSettings = thirdProvider.get() as TrackingSettings
        GarsatiaTracker(application, consentContext, trackingSettings)
      }
      13 -> {
        val depItem38 = firstProvider.get() as Context
        val settingsOpener = secondProvider.get() as BuildConfigResetter
        val depItem39 = thirdProvider.get() as AppSettingsOpener
        NotificationSettingsOpener(depItem38, settingsOpener, depItem39)
      }
      else -> {
        // Built by InjectorModuleFactory through the primary constructor: assigned, unassigned, clock.
        val arg0 = firstProvider.get() as SeatMapAssigned
        // Any caseId outside 0 to 13, including negatives, lands here, so a wrong id builds
        // seat-map factories unless a cast fails first.
        val arg = secondProvider.get() as SeatMapUnassigned
        val arg1 = thirdProvider.get() as Presenter
        SeatMapVisitedFactories(arg0, arg, arg1)
      }
    }
  }
}
