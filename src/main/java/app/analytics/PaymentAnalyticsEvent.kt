/*
 * Builds payment and consent analytics events from four parts: a variant number, a source object,
 * a params payload, and a key resolver with its value lookup. The ConsentContext getters return
 * the resolver and the lookup. Each constructor sets the variant and picks one resolver/lookup
 * pair for its input types, then hands the lookup the event itself. Params are either the raw
 * input (a status's string, a screen) or a small value object built from it, such as an order-id
 * wrapper, a merged consent map or per-type payment counts. Every field is a val, so an event does
 * not change after construction.
 */
package app.analytics

import app.checkout.adapters.IdentityKeyResolver
import app.checkout.adapters.EldaNorKeyResolver
import app.checkout.adapters.ValidationKeyResolver
import consent5.ConsentEventType as ConsentSource
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.links.ShortLinkResolver
import app.payment5.SavedPaymentSummary as SavedPayment
import app.prefs4.TrackingScreen as PromptScreen
import app.prefs4.PromptOutcome as PromptStatus
import app.prefs4.ToggleState as ToggleStatus
import app.trip.seats.InfoCategory as SeatMapScreen
import serialization.Serializer
import serialization.Serializer as ParamsListSerializer
import serialization.Serializer as ParamsMapSerializer
import app.tracking.booking.BookingLookup
import app.tracking.checkout.CheckoutLookup
import app.tracking.common.CommonLookup
import app.tracking.events.EventTracking
import app.tracking.identity.IdentityLookup
import app.tracking.order.OrderKeyResolver
import app.tracking.orderid.OrderIdKeyResolver
import app.tracking.payments.PaymentsLookup
import params.ScreenLookup
import app.tracking.search.EventKeyResolver
import app.tracking.seatmap.SeatMapKeyResolver
import app.tracking.seats.ConsentLookup
import app.tracking.seats.SeatMapLookup
import app.tracking.source.SourceTracking
import app.tracking.ui.UiKeyResolver
import app.tracking.validation.ValidationLookup
import app.util2.ProxyHandler
import de.braberio.checkout.ui.analytics.CheckoutValidParams
import de.braberio.checkout.ui.analytics.EldaNorParams
import de.braberio.orders.ui.entity.BrazeUserIdentifiedData
import de.braberio.orders.ui.entity.TicketScreenSeatMapParams

class PaymentAnalyticsEvent : ConsentContext {
    // Selects which event this instance describes.
    val variant: Int
    /**
     * Typed as Any; constructors store either a status or a serializer here, so a reader must cast
     * to the type that the variant implies.
     */
    val source: Any
    /**
     * Null only when one of the two status-and-string constructors receives a null string; every
     * other constructor stores a non-null object.
     */
    val params: Any?
    @JvmField val key: KeyResolver
    /**
     * Assigned last in every constructor, after variant, source, params and key, so the lookup
     * receives this with those four already set; lookup itself is still unset while the lookup's
     * constructor runs.
     */
    @JvmField val lookup: ValueLookup

    /** What the event was made from (a status, a serializer): [source] under the name its lookups read. */
    val serializer: Any get() = source

    /**
     * Both getters return the objects fixed at construction, the same instances on every call.
     */
    override fun getKey(): KeyResolver = key

    override fun getLookup(): ValueLookup = lookup

    /**
     * Variant 0: the consent status becomes source and the optional string becomes params
     * unchanged.
     */
    constructor(status: ConsentStatus, value: String?) {
        variant = 0
        source = status
        params = value
        key = ShortLinkResolver(1)
        lookup = EventTracking(1, this)
    }

    constructor(status: OptInStatus, value: String?) {
        variant = 1
        source = status
        params = value
        key = EventKeyResolver(1)
        lookup = CheckoutLookup(1, this)
    }

    constructor(status: ToggleStatus, screen: PromptScreen) {
        variant = 6
        source = status
        params = screen
        key = UiKeyResolver(16)
        lookup = BookingLookup(29, this)
    }

    /**
     * Variant 8 gets the identity pair; any other number, for example 2, is stored as given and
     * falls to the else branch. Both branches wrap orderId the same way.
     */
    constructor(serializer: Serializer, orderId: String, variant: Int) {
        this.variant = variant
        when (variant) {
            8 -> {
                source = serializer
                params = BrazeUserIdentifiedData(orderId)
                key = IdentityKeyResolver(4)
                lookup = IdentityLookup(4, this)
            }

            else -> {
                source = serializer
                params = BrazeUserIdentifiedData(orderId)
                key = OrderIdKeyResolver(3)
                lookup = SourceTracking(22, this)
            }
        }
    }

    /**
     * Variant 3 and variant 4 below build identical TicketScreenSeatMapParams. Variant 4 differs
     * only by passing the seat-map screen into its lookup and by using OrderKeyResolver.
     */
    constructor(serializer: Serializer, orderNumber: String, rideUuid: String) {
        variant = 3
        source = serializer
        params = TicketScreenSeatMapParams(orderNumber, rideUuid)
        key = SeatMapKeyResolver(7)
        lookup = ScreenLookup(22, this)
    }

    constructor(serializer: Serializer, orderNumber: String, rideUuid: String, screen: SeatMapScreen) {
        variant = 4
        source = serializer
        params = TicketScreenSeatMapParams(orderNumber, rideUuid)
        key = OrderKeyResolver(8)
        lookup = SeatMapLookup(12, screen, this)
    }

    /**
     * Variant 5 keeps the prompt outcome as source and the prompt screen as params; variant 6
     * above takes the same screen type but pairs it with a toggle state.
     */
    constructor(status: PromptStatus, screen: PromptScreen) {
        variant = 5
        source = status
        params = screen
        key = ProxyHandler(16)
        lookup = CommonLookup(27, this)
    }

    /**
     * Variant 9: the nullable checkout type and the two flags are packed into one
     * CheckoutValidParams, while the serializer becomes the source.
     */
    constructor(checkoutType: String?, valid: Boolean, saved: Boolean, serializer: Serializer) {
        variant = 9
        source = serializer
        params = CheckoutValidParams(checkoutType, valid, saved)
        key = ValidationKeyResolver(4)
        lookup = ValidationLookup(8, this)
    }

    constructor(
        consentSource: ConsentSource,
        parameters: LinkedHashMap<String, Any?>,
        categories: LinkedHashMap<String, Any?>,
        serializer: ParamsMapSerializer,
    ) {
        variant = 7
        source = serializer
        // mutableMapOf keeps insertion order, so "ucCategory" comes first. For example, categories
        // {a=1} and parameters {x=2} give {ucCategory={a=1}, x=2}.
        val merged = mutableMapOf<String, Any?>("ucCategory" to categories)
        // putAll runs after the category entry, so a "ucCategory" key inside parameters replaces
        // the categories map.
        merged.putAll(parameters)
        params = merged
        key = SeatMapKeyResolver(22)
        lookup = ConsentLookup(16, consentSource, this)
    }

    constructor(payments: List<SavedPayment>, serializer: ParamsListSerializer) {
        variant = 10
        source = serializer
        // One entry per payment type with the number of saved payments of that type.
        params = payments.groupingBy { it.paymentType }.eachCount().map {
            EldaNorParams(it.key.key, it.value)
        }
        key = EldaNorKeyResolver(4)
        lookup = PaymentsLookup(9, this)
    }
}
