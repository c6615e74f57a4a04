/*
 * Builds a ConsentContext by pairing a KeyResolver with a ValueLookup, both fixed at construction.
 * The integer constructor picks a preset pair from its kind. The other constructors wrap caller
 * data (a product type, a navigation value, a list, payment details or currency-change values) in
 * the lookup and record their own kind. getKey and getLookup return the stored pair unchanged.
 */
package app.provider

import ancillary.LuggageImpressionList
import ancillary.ProductType
import app.analytics3.ApiHelper
import app.analytics3.ServiceHub
import app.checkout5.CheckoutMapper
import app.checkout5.CheckoutModelAdapter
import app.checkout5.CheckoutUtils
import app.checkout6.ComponentDispatcher
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.dispatch7.MultiplexHandler
import app.dispatch9.TaggedWrapper
import app.mapping.PaymentConfigAdapter
import app.mapping.PaymentModelAdapter
import app.mapping.BraroBexConnections
import app.payment3.ExpirationDateFormatter
import app.payment5.PaymentCartInfo
import app.rti.codec.RtiHelper
import app.tracking.TrackingHelper
import app.util2.ProxyHandler
import app.util3.EventMapper
import checkout.CheckoutComponentAdapter
import app.ui.state.Registry as ImpressionListKey
import lookups.AncillaryTypeLookup
import analytics3.AnalyticsScreen as NavigationCategory
import analytics3.FormField as NavigationType
import navlookup.NavigationTypeLookup
import requests.WorkRequestBuilder
import serialization.Serializer

class ProviderHolder : ConsentContext {

    // Selects which key/lookup pair this holder was built with.
    val kind: Int
    /**
     * Assigned in every constructor branch. The same classes recur across kinds with different
     * integer arguments, for example CheckoutMapper(28) for kind 2 and CheckoutMapper(29) for kind
     * 4.
     */
    val keyResolver: KeyResolver
    val provider: ValueLookup

    /**
     * Accepts any Int and stores it as kind. Values without a branch, such as 0, 3 or 28, get the
     * default pair of CheckoutModelAdapter(25) and CheckoutMapper(25). For example, kind 12 yields
     * ApiHelper(3) as key and ProxyHandler(4) as lookup.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                this.keyResolver = CheckoutUtils(25)
                this.provider = ComponentDispatcher(25)
            }
            2 -> {
                this.keyResolver = CheckoutMapper(28)
                this.provider = CheckoutUtils(28)
            }
            4 -> {
                this.keyResolver = CheckoutMapper(29)
                this.provider = CheckoutUtils(29)
            }
            5 -> {
                this.keyResolver = ComponentDispatcher(29)
                this.provider = CheckoutComponentAdapter(29)
            }
            8 -> {
                this.keyResolver = BraroBexConnections(1)
                this.provider = PaymentModelAdapter(1)
            }
            10 -> {
                this.keyResolver = RtiHelper(3)
                this.provider = BraroBexConnections(3)
            }
            11 -> {
                this.keyResolver = PaymentModelAdapter(3)
                this.provider = PaymentConfigAdapter(3)
            }
            12 -> {
                this.keyResolver = ApiHelper(3)
                this.provider = ProxyHandler(4)
            }
            13 -> {
                this.keyResolver = EventMapper(4)
                this.provider = TrackingHelper(4)
            }
            14 -> {
                this.keyResolver = RtiHelper(4)
                this.provider = BraroBexConnections(4)
            }
            15 -> {
                this.keyResolver = PaymentModelAdapter(4)
                this.provider = PaymentConfigAdapter(4)
            }
            16 -> {
                this.keyResolver = ExpirationDateFormatter(4)
                this.provider = ApiHelper(4)
            }
            17 -> {
                this.keyResolver = ProxyHandler(5)
                this.provider = EventMapper(5)
            }
            18 -> {
                this.keyResolver = TrackingHelper(5)
                this.provider = RtiHelper(5)
            }
            19 -> {
                this.keyResolver = BraroBexConnections(5)
                this.provider = PaymentModelAdapter(5)
            }
            21 -> {
                this.keyResolver = ExpirationDateFormatter(5)
                this.provider = ApiHelper(5)
            }
            22 -> {
                this.keyResolver = ProxyHandler(6)
                this.provider = EventMapper(6)
            }
            23 -> {
                this.keyResolver = RtiHelper(6)
                this.provider = BraroBexConnections(6)
            }
            24 -> {
                this.keyResolver = PaymentModelAdapter(6)
                this.provider = PaymentConfigAdapter(6)
            }
            25 -> {
                this.keyResolver = ExpirationDateFormatter(6)
                this.provider = ApiHelper(6)
            }
            26 -> {
                this.keyResolver = ProxyHandler(7)
                this.provider = EventMapper(7)
            }
            27 -> {
                this.keyResolver = BraroBexConnections(7)
                this.provider = PaymentModelAdapter(7)
            }
            else -> {
                // The default pair for every kind not listed above, including 0 and negative
                // values.
                this.keyResolver = CheckoutModelAdapter(25)
                this.provider = CheckoutMapper(25)
            }
        }
    }

    /**
     * Records kind 3, which the integer constructor has no branch for, so ProviderHolder(3) gets
     * the default pair instead. Kind alone therefore does not identify the pair.
     */
    constructor(ancillaryType: ProductType) {
        this.kind = 3
        this.keyResolver = CheckoutModelAdapter(29)
        this.provider = AncillaryTypeLookup(13, ancillaryType)
    }

    /**
     * Kind 20, pairing PaymentConfigAdapter(5) with a NavigationTypeLookup over the given type.
     */
    constructor(type: NavigationType) {
        this.kind = 20
        this.keyResolver = PaymentConfigAdapter(5)
        this.provider = NavigationTypeLookup(19, type)
    }

    /**
     * Stores kind as passed. Only 29 selects ExpirationDateFormatter(7) with a TaggedWrapper;
     * every other value takes PaymentConfigAdapter(7) with a MultiplexHandler. Both lookups wrap
     * navigationCategory.
     */
    constructor(navigationCategory: NavigationCategory, kind: Int) {
        this.kind = kind
        when (kind) {
            29 -> {
                this.keyResolver = ExpirationDateFormatter(7)
                this.provider = TaggedWrapper(21, navigationCategory)
            }
            else -> {
                this.keyResolver = PaymentConfigAdapter(7)
                this.provider = MultiplexHandler(23, navigationCategory)
            }
        }
    }

    /**
     * Kind 6: the list, of any element type, goes to LuggageImpressionList as the lookup.
     */
    constructor(list: ArrayList<*>) {
        this.kind = 6
        this.keyResolver = ImpressionListKey(29, 0.toByte())
        this.provider = LuggageImpressionList(list)
    }

    /**
     * Kind 7. ServiceHub takes cartInfo, currency, paymentMethod and error in that order, unlike
     * this signature, and the three Strings can be swapped without a compile error.
     */
    constructor(paymentMethod: String, error: String, cartInfo: PaymentCartInfo, currency: String) {
        this.kind = 7
        this.keyResolver = ExpirationDateFormatter(0)
        this.provider = ServiceHub(cartInfo, currency, paymentMethod, error, 6)
    }

    /**
     * Kind 9, with PaymentConfigAdapter(1) as key and a WorkRequestBuilder as lookup.
     */
    constructor(oldCurrency: String, newCurrency: String, flag: Boolean, serializer: Serializer) {
        this.kind = 9
        this.keyResolver = PaymentConfigAdapter(1)
        // The builder is filled property by property before it is stored, so the lookup is
        // complete when getLookup returns it.
        val builder = WorkRequestBuilder()
        builder.serializer = serializer
        builder.oldCurrency = oldCurrency
        builder.newCurrency = newCurrency
        builder.flag = flag
        this.provider = builder
    }

    /**
     * Both getters return the vals fixed at construction, so repeated calls give the same
     * instances.
     */
    override fun getKey(): KeyResolver = keyResolver

    override fun getLookup(): ValueLookup = provider
}
