/*
 * Builds one dependency per get call, choosing which one by the id fixed at construction, and
 * feeds its single dependency from the wrapped factory. Each branch casts factory.get() to the
 * type it needs, so the factory paired with an id must yield an object of that type, or the cast
 * throws ClassCastException. Nothing is cached here, and every get call runs the branch again.
 */
package payment3

import android.content.Context
import android.content.SharedPreferences
import app.payment2.PaymentCreditCardRepository
import app.payment2.PaymentMethodHolder
import app.payment2.PaypalRepository
import app.booking2.PassengerSuggestionMapper
import app.passenger2.PassengerSuggestionDao
import app.context.CountryCodeResolver
import app.context.ContextHolder
import app.threeds.params.ContextHolder as ParamsContextHolder
import app.text.LocaleProvider2
import app.resource.ids.PluralStringFormatter
import app.resource.ids.ResourceContextHolder
import app.config4.AppFlavorResolver
import app.config4.BuildConfigCleaner
import app.config4.BuildConfigReader
import app.config4.BuildConfigResetter
import app.config4.BuildConfigWrapper
import app.config4.CountryNameProvider
import app.config4.UserLocationHolder
import app.analytics.adjust.AdjustConsentPreferenceSource
import analytics2.EventLogger
import app.consent.flow2.ConsentRunner
import com.google.android.gms.location.LocationServices
import configuration.CountryProvider
import javax.inject.Provider as Provider2
import inject.DependencyProvider
import app.preferences.AdjustConsentPreference as AdjustPreferences
import app.buildconfig.BuildConfigStore
import reservation.payment.AgreeAgbStore
import reservation.payment.ChildrenConsentStore
import reservation.payment.EmailStore
import reservation.payment.FirstOrderStore
import reservation.payment.LastUsedEmailStore
import reservation.payment.PassengerFormTypeStore
import reservation.payment.ReservationPaymentIdStore

// Creates the dependency selected by id from the single wrapped provider.
class SwitchingProvider constructor(
  private val factory: DependencyProvider,
  private val id: Int,
) : Provider2<Any> {

  // The first argument is ignored.
  constructor(owner: Any?, factory: DependencyProvider, id: Int) : this(factory, id)

  /**
   * Ids 0 through 28 each have their own branch, and any other id, negative ones included, builds
   * ReservationPaymentIdStore.
   */
  override fun get(): Any {
    return when (id) {
      // Ids 0, 1, 3, 4 and 5 build the payment classes declared alongside this one, each from a
      // repository or store taken from the factory.
      0 -> GetRecentAdyenCreditCardSavedPaymentSummary(adyenCreditCardPaymentDataLocalStore = factory.get() as PaymentCreditCardRepository,
          )
      1 -> GetRecentPayPalSavedPaymentSummary(payPalPaymentDataLocalStore = factory.get() as PaypalRepository,
          )
      2 -> UserLocation(factory.get() as CountryCodeResolver,
          )
      3 -> AdyenCreditCardSavedChecker(adyenCreditCardPaymentDataLocalStore = factory.get() as PaymentCreditCardRepository,
          )
      4 -> PayPalPaymentSaver(payPalPaymentDataLocalStore = factory.get() as PaypalRepository,
          )
      5 -> RecentPaymentIdHolder(recentPaymentIdLocalStore = factory.get() as PaymentMethodHolder,
          )
      // Ids 6, 10, 19, 20 and 22 all cast the factory's object to Context.
      6 -> ContextHolder(context = factory.get() as Context,
          )
      7 -> AdjustConsentPreferenceSource(preference = factory.get() as AdjustPreferences,
          )
      8 -> EventLogger(consentRunner = factory.get() as ConsentRunner,
          )
      9 -> CountryProvider(userLocationStore = factory.get() as CountryCodeResolver,
          )
      // Returns the client that LocationServices hands out for the given Context instead of
      // constructing a class directly.
      10 -> LocationServices.getFusedLocationProviderClient(factory.get() as Context,
          )
      11 -> PassengerSuggestionMapper(passengerSuggestionDao = factory.get() as PassengerSuggestionDao,
          )
      // Ids 12, 13, 14, 15 and 18 each take a BuildConfigStore from the factory.
      12 -> AppFlavorResolver(store = factory.get() as BuildConfigStore,
          )
      13 -> BuildConfigResetter(store = factory.get() as BuildConfigStore,
          )
      14 -> BuildConfigWrapper(store = factory.get() as BuildConfigStore,
          )
      15 -> BuildConfigReader(store = factory.get() as BuildConfigStore,
          )
      16 -> CountryNameProvider(localeProvider = factory.get() as LocaleProvider2,
          )
      17 -> UserLocationHolder(locationHolder = factory.get() as CountryCodeResolver,
          )
      18 -> BuildConfigCleaner(store = factory.get() as BuildConfigStore,
          )
      19 -> ResourceContextHolder(context = factory.get() as Context,
          )
      20 -> PluralStringFormatter(context = factory.get() as Context,
          )
      // Ids 21 and 23 to 28, and the fallback too, read SharedPreferences. Of these, 21 and 23 to
      // 28 also pass their own fixed key string, and 21, 23, 24 and 26 add a 0 as the third
      // argument.
      21 -> AdjustPreferences(preferences = factory.get() as SharedPreferences, "is_adjust_enabled", 0,
          )
      22 -> ParamsContextHolder(context = factory.get() as Context,
          )
      23 -> AgreeAgbStore(preferences = factory.get() as SharedPreferences, "agree_agb", 0,
          )
      24 -> ChildrenConsentStore(preferences = factory.get() as SharedPreferences, "children_consent", 0,
          )
      25 -> EmailStore(preferences = factory.get() as SharedPreferences, "email",
          )
      26 -> FirstOrderStore(preferences = factory.get() as SharedPreferences, "is_first_order", 0,
          )
      27 -> LastUsedEmailStore(preferences = factory.get() as SharedPreferences, "last_used_email",
          )
      28 -> PassengerFormTypeStore(preferences = factory.get() as SharedPreferences, "passenger_form_type",
          )
      else -> ReservationPaymentIdStore(preferences = factory.get() as SharedPreferences,
          )
    }
  }
}
