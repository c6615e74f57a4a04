/*
 * Acts as one factory that maps a numeric id to one of thirty constructions, each fed by a single
 * value taken from the wrapped provider. The id is fixed at construction, so an instance always
 * yields the same kind of object and builds a new one on every get call. The provider must yield
 * the type that the chosen branch casts to, or get fails with a ClassCastException.
 */
package app.trip.checklist

import android.content.SharedPreferences
import ancillary.AncillaryDisplayTracker
import welrono.IntPreference
import app.tracking2.CartInfoProvider
import dalvora.StringPreference
import serialization.Serializer
import app.json.MapSerializer
import serialization.MoshiProvider
import app.linkify.LinkifyHolder
import notifications.BooleanPreference
import notifications.MarketingPreference
import app.notifications.preferences.FunctionalNotificationsPreferenceHolder
import app.notifications.preferences.MarketingPromotionsPreferenceHolder
import app.booking.store.StateDelegateHolder
import app.payment2.PaymentCreditCardRepository
import app.payment2.PaymentMethodMapper
import app.payment2.PaypalRepository
import payment3.AdyenCreditCardPaymentDataHolder
import payment3.PayPalPaymentDataHolder
import payment3.PaymentMethodFinder
import payment3.PaymentMethodStoreHolder
import payment3.PaymentMethodsRepository
import app.paymentprefs.ExcludedPaymentsPreference
import app.paymentprefs.PersonInvoiceStore
import app.paymentprefs.SelectedPaymentPreference
import app.paymentprefs.SelectedRecentPaymentPreference
import cart.ReservationHolder
import app.abtest.SerializerHolder
import app.di7.SoftUpdateDismissalHolder
import app.di7.SoftUpdateDismissalManager
import app.di7.SoftUpdateDismissalPresenter
import app.ticket3.TicketStatusResolver
import app.time.Clock2
import app.timing.ClockReference
import app.wrapper.ProviderWrapper
import search.prefs.ShortNameLookup
import com.squareup.moshi.Moshi as K_2

// Builds the dependency selected by id from the value of the wrapped provider.
class DependencyProvider(
    private val provider: di.provider.Provider2,
    private val id: Int
) : di.provider.Factory<Any?> {

    // The first argument is ignored.
    constructor(owner: Any?, provider: di.provider.Provider2, id: Int) : this(provider, id)

    /**
     * Each call reads provider.get() once and wraps the value; nothing is cached. Any id outside 0
     * to 28, including a negative one, lands in the else branch and builds a PaymentMethodFinder.
     * An unknown id therefore does not fail by itself, but it fails at the cast if the provider
     * holds something other than a PaymentMethodMapper.
     */
    override fun get(): Any {
        return when (id) {
            // Ids 0, 10 and 12 all take a Clock2, so one clock provider can back three different
            // wrappers depending only on the id.
            0 -> ClockHolder(provider.get() as Clock2)
            // Ids 1 to 3 share a Moshi input, so the provider value must be a Moshi instance for
            // each of them.
            1 -> Serializer(provider.get() as K_2)
            2 -> MoshiProvider(provider.get() as K_2)
            3 -> MapSerializer(provider.get() as K_2)
            // Ids 4 to 7 bind SharedPreferences to a fixed key. Ids 4, 5 and 7 also pass a mask
            // value that differs per preference and is handed on unchanged, while id 6 passes
            // none.
            4 -> ExcludedPaymentsPreference(
                provider.get() as SharedPreferences,
                "excluded_payments",
                mask = 2
            )
            5 -> PersonInvoiceStore(
                provider.get() as SharedPreferences,
                "need_invoice",
                mask = 0
            )
            6 -> SelectedPaymentPreference(
                provider.get() as SharedPreferences,
                "selected_payment"
            )
            7 -> SelectedRecentPaymentPreference(
                provider.get() as SharedPreferences,
                "selected_recent_payment_id",
                mask = 1
            )
            8 -> AncillaryDisplayTracker(provider.get() as app.consent.flow2.ConsentRunner)
            9 -> LinkifyHolder(provider.get() as app.links2.HtmlLinkifier)
            10 -> TicketStatusResolver(provider.get() as Clock2)
            11 -> ReservationHolder(provider.get() as app.consent.DualStore)
            12 -> ClockReference(provider.get() as Clock2)
            // This id expects the same Serializer type that id 1 produces.
            13 -> SerializerHolder(provider.get() as Serializer)
            // Ids 14 to 16 build three different soft update dismissal types from the same
            // OperatorBinding input.
            14 -> SoftUpdateDismissalHolder(provider.get() as app.checkout4.OperatorBinding)
            15 -> SoftUpdateDismissalPresenter(provider.get() as app.checkout4.OperatorBinding)
            16 -> SoftUpdateDismissalManager(provider.get() as app.checkout4.OperatorBinding)
            17 -> ProviderWrapper(provider.get() as app.holder.ProviderHolder)
            18 -> ShortNameLookup(provider.get() as search.prefs.SearchPreferences)
            // Ids 19 and 20 are plain preference wrappers over a fixed key; id 20 also passes a
            // third argument of 0.
            19 -> StringPreference(
                provider.get() as SharedPreferences,
                "selected_distance_unit"
            )
            20 -> IntPreference(
                provider.get() as SharedPreferences,
                "analytics_opt_out_enabled",
                0
            )
            21 -> FunctionalNotificationsPreferenceHolder(
                provider.get() as BooleanPreference
            )
            22 -> MarketingPromotionsPreferenceHolder(
                provider.get() as MarketingPreference
            )
            23 -> StateDelegateHolder(provider.get() as app.booking2.OptionsLoader)
            24 -> CartInfoProvider(provider.get() as app.consent.ConsentHolder)
            // Ids 25, 27 and the else branch all expect a PaymentMethodMapper, so only the id
            // tells them apart.
            25 -> PaymentMethodsRepository(provider.get() as PaymentMethodMapper)
            26 -> AdyenCreditCardPaymentDataHolder(provider.get() as PaymentCreditCardRepository)
            27 -> PaymentMethodStoreHolder(provider.get() as PaymentMethodMapper)
            28 -> PayPalPaymentDataHolder(provider.get() as PaypalRepository)
            else -> PaymentMethodFinder(provider.get() as PaymentMethodMapper)
        }
    }
}
