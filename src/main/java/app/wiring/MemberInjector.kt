/*
 * Performs member injection for three Android types, picking the branch by the injectorId fixed at
 * construction: 0 fills a WelvoLiaReceiver, 1 a PaymentMethodPickerActivity, and any other value a
 * VehicleFragment. Every assignment either reads an AppComponent provider through get() and casts
 * the result, or builds a small helper object on the spot from several such values. The passed
 * object is cast without a check, so callers must hand over the type that matches the id.
 * Otherwise injectMembers throws before it sets any field.
 */
package app.wiring

import de.braberio.cart.ui.expiration.WelvoLiaReceiver
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity

import app.core.WelvoLiaAlarmScheduler
import injection.ActivityInjector
import app.booking2.ProviderHolder
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.consent.ConsentHolder
import app.consent.flow2.ConsentRunner
import app.payment2.PaymentCreditCardRepository
import app.payment2.PaymentMethodMapper
import app.payment2.PaypalRepository
import app.preferences.PaymentIdPreference
import app.settings3.SettingsVariant
import app.time.Clock2
import app.welvolia.CloseFlowAction
import googlepay.GooglePayReadinessChecker
import kotlinx.coroutines.CoroutineDispatcher
import search.prefs.LongNameLookup
import serialization.Serializer
import payment3.AvailablePaymentMethods
import payment3.GetRecentAdyenCreditCardSavedPaymentSummary
import payment3.GetRecentPayPalSavedPaymentSummary
import payment3.PaymentMethodFinder
import payment3.PaymentMethodSelector2
import payment3.PaymentMethodsLister
import payment3.SavedPaymentSummaryProvider
import paymentselection.CompositionLocalHolder
import app.booking.store.PaymentMethodResolver
import app.booking.store.PaymentMethodSaver
import app.booking.store.ReservationSavedPaymentHolder
import seatreservation2.VehicleFragment

class MemberInjector(
    val component: AppComponent,
    val injectorId: Int,
) : ActivityInjector {

    override fun injectMembers(activity: Any) {
        // Any id other than 0 and 1, negative ones included, falls to the VehicleFragment branch.
        when (injectorId) {
            0 -> {
                val receiver = activity as WelvoLiaReceiver
                // The injector map is built by calling the component directly, not fetched through
                // a provider.
                receiver.androidInjector = component.provideAndroidInjectorMap()
                // Each provider value is cast to the field's declared type, so a mismatched
                // binding fails here at injection time.
                receiver.cartStore = component.cartStore.get() as ConsentHolder
                receiver.paymentIdPreference = component.paymentIdPreference.get() as PaymentIdPreference
                receiver.analytics = component.analytics.get() as ConsentRunner
                // A new alarm scheduler is assembled on every injection from the app context,
                // manualTrackingProvider, restClientExtra and dateTimeProvider values.
                receiver.welvoLiaManager = WelvoLiaAlarmScheduler(
                    component.appContext.get() as Context,
                    component.manualTrackingProvider.get() as Serializer,
                    component.restClientExtra.get() as LongNameLookup,
                    component.dateTimeProvider.get() as Clock2
                )
                receiver.clearWelvoLia = component.clearWelvoLia.get() as CloseFlowAction
                receiver.adjustEventKeyProvider = component.adjustEventKeyProvider.get() as SettingsVariant
            }
            1 -> {
                // From here on every field belongs to the payment method picker, and several
                // fields are built from the same few providers.
                val activity2 = activity as PaymentMethodPickerActivity
                activity2.androidInjector = component.provideAndroidInjectorMap()
                activity2.viewModelFactory = component.viewModelFactory.get() as ViewModelProvider.Factory
                // This PaymentMethodsLister and the one assigned to getAvailablePaymentMethods are
                // two separate objects, although both wrap the same local store.
                activity2.paymentMethodFilter = AvailablePaymentMethods(
                    component.paymentCreditCardRepository.get() as PaymentCreditCardRepository,
                    component.eventBusProvider.get() as PaypalRepository,
                    PaymentMethodsLister(component.paymentMethodLocalStore.get() as PaymentMethodMapper)
                )
                activity2.googlePayAvailability = component.googlePayAvailability.get() as GooglePayReadinessChecker
                activity2.getAvailablePaymentMethods = PaymentMethodsLister(component.paymentMethodLocalStore.get() as PaymentMethodMapper)
                activity2.paymentMethodState = PaymentMethodFinder(component.paymentMethodLocalStore.get() as PaymentMethodMapper)
                // The resolver and PaymentMethodSaver below both draw on the local store and the
                // reservation saved-payment store, each through its own wrapper instances.
                activity2.paymentMethodRouter = PaymentMethodResolver(
                    PaymentMethodSelector2(component.paymentMethodLocalStore.get() as PaymentMethodMapper),
                    component.reservationSavedPaymentStore.get() as ProviderHolder,
                )
                // Built from the same card and PayPal repositories that feed
                // AvailablePaymentMethods above and SavedPaymentSummaryProvider below.
                activity2.paymentMethodResolver =
                    CompositionLocalHolder(
                        component.paymentCreditCardRepository.get() as PaymentCreditCardRepository,
                        component.eventBusProvider.get() as PaypalRepository
                    )
                activity2.paymentMethodTracker = PaymentMethodSaver(
                    component.paymentMethodLocalStore.get() as PaymentMethodMapper,
                    component.reservationSavedPaymentStore.get() as ProviderHolder,
                )
                activity2.paymentMethodMapper = ReservationSavedPaymentHolder(component.reservationSavedPaymentStore.get() as ProviderHolder)
                // Each summary getter wraps one repository: the Adyen getter wraps the card
                // repository, and the PayPal getter wraps the eventBusProvider value.
                activity2.paymentMethodLauncher = SavedPaymentSummaryProvider(
                    GetRecentAdyenCreditCardSavedPaymentSummary(component.paymentCreditCardRepository.get() as PaymentCreditCardRepository),
                    GetRecentPayPalSavedPaymentSummary(component.eventBusProvider.get() as PaypalRepository),
                )
                // paymentMethodsFlow receives the dispatcher from ioApiProvider, so it holds a
                // CoroutineDispatcher, not a flow.
                activity2.paymentMethodsFlow = component.ioApiProvider.get() as CoroutineDispatcher
                // The main dispatcher is the component's keyboardProvider2; resourcesProvider is the Adyen client key that the payment screens read.
                activity2.paymentMethodsStateFlow = component.keyboardProvider2.get() as CoroutineDispatcher
            }
            else -> {
                // The fragment receives only the injector map and the view-model factory.
                val fragment = activity as VehicleFragment
                fragment.androidInjector = component.provideAndroidInjectorMap()
                fragment.viewModelFactory = component.viewModelFactory.get() as ViewModelProvider.Factory
            }
        }
    }
}
