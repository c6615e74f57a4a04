/*
 * Supplies one of six screen-level objects, chosen by the providerId fixed at construction. These
 * are navigators for the search results and ticket details screens, or Adyen action components for
 * the Pix, Swish, web payment and ScreenFragment screens. host always yields the screen itself.
 * The two dependency providers change meaning with the id: a navigator and a helper in the
 * navigator cases, and the Adyen environment and client key in the component cases. Each component
 * case checks the client key against the environment before asking the component's PROVIDER for an
 * instance bound to the fragment, with a callback object that wraps the fragment.
 */
package app.di.screen

import com.adyen.checkout.core.internal.util.ClientKeyPatterns as NumberCodecs
import com.adyen.checkout.core.Environment as UrlPair
import di.provider.ValueProvider
import com.adyen.checkout.core.exception.CheckoutException
import de.braberio.orders.ui.ticketdetails.TicketDetailsActivity
import de.braberio.search.ui.searchresult.SearchResultsActivity
import app.notification2.MultiHolder as RemainingCapacity
import app.ui.state.Dispatcher
import app.dispatch10.MultiCallback
import app.payment7.ScreenFragment
import app.payment.adyen2.WebComponentPaymentFragment
import app.payment.swish.SwishFragment
import payment.pix.PixPaymentFragment
import app.navigation.RebookingNavigator
import app.customtabs.CustomTabsLauncher
import app.deeplink.ExternalNavigator
import app.search.results2.SearchResultsNavigator
import app.consent.ConsentHolder
import app.dispatch9.TaggedWrapper
import com.adyen.checkout.qrcode.QRCodeComponent as PaymentActionComponent
import com.adyen.checkout.qrcode.QRCodeConfiguration as PaymentActionConfiguration
import com.adyen.checkout.action.core.GenericActionComponent as WebActionComponent
import com.adyen.checkout.action.core.GenericActionConfiguration as WebActionConfiguration
import ticketdetails.TicketDetailsNavigator
import java.util.HashMap
import di.provider.Provider2
import inject.DependencyProvider

/**
 * The three providers are read only inside get(), so the types they must satisfy depend on
 * providerId; component is accepted but not stored.
 */
class ScreenProviderFactory(component: Any?, val host: ValueProvider, val firstProvider: DependencyProvider, val secondProvider: DependencyProvider, val providerId: Int) : Provider2 {
    /**
     * An id outside 0 to 4 does not fail here; it falls to the ScreenFragment branch, so the host
     * must then be a ScreenFragment or the cast throws ClassCastException.
     */
    override fun get(): Any? = when (providerId) {
        // firstProvider must yield an ExternalNavigator and secondProvider a ConsentHolder.
        0 -> SearchResultsNavigator((host.value as SearchResultsActivity), (firstProvider.get() as ExternalNavigator), (secondProvider.get() as ConsentHolder))
        1 -> {
            val fragment = host.value as PixPaymentFragment
            // In every component branch, firstProvider holds the Adyen Environment and
            // secondProvider the client key string.
            val environment = firstProvider.get() as UrlPair
            val clientKey = secondProvider.get() as String
            val componentProvider = PaymentActionComponent.PROVIDER
            // The test environment and the live environments accept different client key formats
            val clientKeyValid = if (environment == UrlPair.TEST) {
                NumberCodecs.testPattern.matcher(clientKey).matches()
            } else if (environment == UrlPair.APSE || environment == UrlPair.AUSTRALIA || environment == UrlPair.EUROPE || environment == UrlPair.INDIA || environment == UrlPair.UNITED_STATES) {
                NumberCodecs.livePattern.matcher(clientKey).matches()
            } else {
                // Any other environment makes the key invalid whatever its text, so the branch
                // always throws for it. A key matching the test pattern passes under TEST but
                // fails under EUROPE unless it also matches the live pattern.
                false
            }
            // The key is checked before any component is requested, so an invalid key throws
            // CheckoutException and nothing is bound to the fragment.
            if (!clientKeyValid) {
                throw CheckoutException("Client key is not valid.", null)
            }
            // The QR code configuration carries only the environment and client key, and the
            // returned component is cast to the QR code component type.
            componentProvider.get(fragment, PaymentActionConfiguration(null, environment, clientKey, null, null), RemainingCapacity(8, fragment), null) as PaymentActionComponent
        }
        // Same key check and QR code component as case 1, but for SwishFragment with a
        // TaggedWrapper callback.
        2 -> {
            val fragment = host.value as SwishFragment
            val environment = firstProvider.get() as UrlPair
            val clientKey = secondProvider.get() as String
            val componentProvider = PaymentActionComponent.PROVIDER
            val clientKeyValid = if (environment == UrlPair.TEST) {
                NumberCodecs.testPattern.matcher(clientKey).matches()
            } else if (environment == UrlPair.APSE || environment == UrlPair.AUSTRALIA || environment == UrlPair.EUROPE || environment == UrlPair.INDIA || environment == UrlPair.UNITED_STATES) {
                NumberCodecs.livePattern.matcher(clientKey).matches()
            } else {
                false
            }
            if (!clientKeyValid) {
                throw CheckoutException("Client key is not valid.", null)
            }
            componentProvider.get(fragment, PaymentActionConfiguration(null, environment, clientKey, null, null), TaggedWrapper(14, fragment), null) as PaymentActionComponent
        }
        // Uses the generic action component instead of the QR code one; its configuration also
        // takes an empty HashMap.
        3 -> {
            val fragment = host.value as WebComponentPaymentFragment
            val environment = firstProvider.get() as UrlPair
            val clientKey = secondProvider.get() as String
            val componentProvider = WebActionComponent.PROVIDER
            val clientKeyValid = if (environment == UrlPair.TEST) {
                NumberCodecs.testPattern.matcher(clientKey).matches()
            } else if (environment == UrlPair.APSE || environment == UrlPair.AUSTRALIA || environment == UrlPair.EUROPE || environment == UrlPair.INDIA || environment == UrlPair.UNITED_STATES) {
                NumberCodecs.livePattern.matcher(clientKey).matches()
            } else {
                false
            }
            if (!clientKeyValid) {
                throw CheckoutException("Client key is not valid.", null)
            }
            val configuration = WebActionConfiguration(null, environment, clientKey, null, null, HashMap())
            val callback = Dispatcher(17, fragment)
            componentProvider.get(fragment, configuration, callback, null) as WebActionComponent
        }
        // firstProvider must yield a RebookingNavigator and secondProvider a CustomTabsLauncher.
        4 -> TicketDetailsNavigator((host.value as TicketDetailsActivity), (firstProvider.get() as RebookingNavigator), (secondProvider.get() as CustomTabsLauncher))
        else -> {
            // Default branch for every id other than 0 to 4, built like case 3 but for
            // ScreenFragment with a MultiCallback.
            val fragment = host.value as ScreenFragment
            val environment = firstProvider.get() as UrlPair
            val clientKey = secondProvider.get() as String
            val componentProvider = WebActionComponent.PROVIDER
            val clientKeyValid = if (environment == UrlPair.TEST) {
                NumberCodecs.testPattern.matcher(clientKey).matches()
            } else if (environment == UrlPair.APSE || environment == UrlPair.AUSTRALIA || environment == UrlPair.EUROPE || environment == UrlPair.INDIA || environment == UrlPair.UNITED_STATES) {
                NumberCodecs.livePattern.matcher(clientKey).matches()
            } else {
                false
            }
            if (!clientKeyValid) {
                throw CheckoutException("Client key is not valid.", null)
            }
            val configuration = WebActionConfiguration(null, environment, clientKey, null, null, HashMap())
            val callback = MultiCallback(6, fragment)
            // Unlike the other component branches, this call passes the client key as the last
            // argument instead of null.
            componentProvider.get(fragment, configuration, callback, clientKey) as WebActionComponent
        }
    }
}
