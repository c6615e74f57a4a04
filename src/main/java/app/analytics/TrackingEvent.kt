/*
 * Builds tracking events from a variant number, a params payload, and a key resolver with its
 * value lookup; the ConsentContext getters return the resolver and the lookup. Several
 * constructors take a variant and branch on it with when. They pick a resolver/lookup pair per
 * case and store the number as given, even when it falls to the else branch. Params are the raw
 * input (a status, a screen, a string) or a value derived from it, such as a tracking category or
 * a filter-change count. Resolvers and lookups that receive this are built after params is set.
 * The same variant number can come from more than one constructor, so in those cases only the key
 * and lookup types tell the events apart.
 */
package app.analytics

import app.channels.ChannelKeyResolver
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.util3.EventMapper
import journey.search.SearchFilterOption as FilterLabel
import checkout.CheckoutComponentAdapter as GetInteractionScreenNameForTracking
import app.mapping.PaymentConfigAdapter
import app.mapping.PaymentModelAdapter
import app.mapping.BraroBexConnections
import app.navigation.SourceScreen
import app.options.MapLayerType as PurchaseSource
import app.trip.TrackingUnavailableReason as ScreenContext
import serialization.Serializer
import app.tracking.action.ActionLookup
import app.tracking.banner.BannerKeyResolver
import app.tracking.booking.BookingLookup
import app.tracking.card.CardLookup
import app.tracking.category.CategoryKeyResolver
import app.tracking.checkout.CheckoutLookup
import app.tracking.common.CommonLookup
import app.tracking.events.EventTracking
import app.support2.ThreadLocalHolder
import app.tracking.interaction.InteractionLookup
import app.tracking.order.OrderKeyResolver
import app.tracking.orders.OrderLookup
import app.prefs4.TrackingScreen as TrackingSchema
import params.ScreenLookup
import app.tracking.screen.ScreenParamsLookup
import app.tracking.search.EventKeyResolver
import app.tracking.search.FilterKeyResolver
import app.tracking.search.ResultKeyResolver
import app.ui.state.Registry as InteractionKeyResolver
import app.tracking.source.SourceKeyResolver
import app.tracking.source.SourceTracking
import app.tracking.ui.UiKeyResolver
import de.braberio.search.ui.filter.analytics.SnowplowFilterChangesParams

class TrackingEvent : ConsentContext {
    // Selects which event this instance describes.
    val variant: Int
    /**
     * The ScreenContext constructor stores null here when it is given null.
     */
    val params: Any?
    @JvmField val key: KeyResolver
    /**
     * Set after params and key in every constructor, so a lookup that receives this already sees
     * both of them.
     */
    @JvmField val lookup: ValueLookup

    override fun getKey(): KeyResolver = key

    override fun getLookup(): ValueLookup = lookup

    /**
     * Variant 0: the channel status object itself is the payload.
     */
    constructor(notificationChannelStatus: NotificationChannelStatus) {
        variant = 0
        params = notificationChannelStatus
        key = ChannelKeyResolver(1)
        lookup = ScreenLookup(1, this)
    }

    /**
     * Variant 6 uses SourceTracking as its key with OrderLookup. Any other number, for example 5,
     * is kept and gets EventTracking(11) with CheckoutLookup(10). In both branches the key is
     * built with this before lookup is assigned.
     */
    constructor(source: SourceScreen, variant: Int) {
        this.variant = variant
        when (variant) {
            6 -> {
                params = source
                key = SourceTracking(11, this)
                lookup = OrderLookup(11, this)
            }

            else -> {
                params = source
                key = EventTracking(11, this)
                lookup = CheckoutLookup(10, this)
            }
        }
    }

    /**
     * Variants 3 and 16 to 27 each have their own key and lookup. Any other number falls to
     * ResultKeyResolver with InteractionLookup and is stored as given.
     */
    constructor(value: String, variant: Int) {
        // Every case stores value unchanged; only the resolver and lookup differ between cases.
        this.variant = variant
        when (variant) {
            3 -> {
                params = value
                key = BannerKeyResolver(3)
                lookup = CardLookup(3, this)
            }

            16 -> {
                params = value
                key = BannerKeyResolver(28)
                lookup = ScreenLookup(17, this)
            }

            17 -> {
                params = value
                key = GetInteractionScreenNameForTracking(28)
                lookup = EventTracking(16, this)
            }

            18 -> {
                params = value
                key = PaymentConfigAdapter(0)
                lookup = SourceTracking(18, this)
            }

            19 -> {
                params = value
                key = PaymentModelAdapter(0)
                lookup = OrderLookup(16, this)
            }

            20 -> {
                params = value
                key = BraroBexConnections(0)
                lookup = InteractionLookup(14, this)
            }

            21 -> {
                params = value
                key = CategoryKeyResolver(2)
                lookup = CardLookup(18, this)
            }

            22 -> {
                params = value
                key = PaymentConfigAdapter(2)
                lookup = CommonLookup(20, this)
            }

            23 -> {
                params = value
                key = OrderKeyResolver(7)
                lookup = CardLookup(20, this)
            }

            24 -> {
                params = value
                key = CategoryKeyResolver(7)
                lookup = CommonLookup(22, this)
            }

            25 -> {
                params = value
                key = UiKeyResolver(13)
                lookup = CommonLookup(25, this)
            }

            26 -> {
                params = value
                key = OrderKeyResolver(13)
                lookup = BookingLookup(27, this)
            }

            // The cart-expired dialog's search button, "Dialog Cart Expired Clicked".
            27 -> {
                // Variant 27 is also produced by the ScreenContext constructor, which pairs it
                // with PaymentConfigAdapter and ActionLookup instead of this pair.
                params = value
                key = EventMapper(13)
                lookup = InteractionLookup(2, this)
            }

            else -> {
                // Reached by variant 2 from the screenName constructor. Also reached by numbers
                // such as 1 or 28, which other constructors give a different pair, so a shared
                // variant does not mean a shared resolver and lookup.
                params = value
                key = ResultKeyResolver(3)
                lookup = InteractionLookup(2, this)
            }
        }
    }

    /**
     * Variant 2: the cart-expired screen's event, with the name of the screen on which the
     * reservation ran out as params. It takes the else pair of the value constructor.
     */
    constructor(screenName: String) : this(screenName, 2)

    companion object {
        /** The cart-expired dialog's search button, with the name of the screen the cart ran out on. */
        @JvmStatic
        fun CheckCartExpiredSearch(screenName: String) = TrackingEvent(screenName, 27)
    }

    /**
     * Variant 1 stores the SEARCH_INTERACTIONS schema constant, the same params that the adapter
     * constructor stores for variant 10.
     */
    constructor() {
        variant = 1
        params = TrackingSchema.SEARCH_INTERACTIONS
        key = BannerKeyResolver(1)
        lookup = CardLookup(2, this)
    }

    /**
     * Variants 9 and 12 to 15 each choose their own pair. Any other number, for example 7, is kept
     * and gets SourceKeyResolver(25) with BookingLookup(15). Every branch computes params with the
     * same static trackingCategory(trackingFlag) call on the type, so params depend only on the
     * flag.
     */
    constructor(
        variant: Int,
        getInteractionScreenNameForTracking: GetInteractionScreenNameForTracking,
        trackingFlag: Boolean,
    ) {
        this.variant = variant
        when (variant) {
            9 -> {
                params = GetInteractionScreenNameForTracking.trackingCategory(trackingFlag)
                key = ChannelKeyResolver(26)
                lookup = ScreenParamsLookup(13, this)
            }

            12 -> {
                params = GetInteractionScreenNameForTracking.trackingCategory(trackingFlag)
                key = ResultKeyResolver(26)
                lookup = SourceTracking(15, this)
            }

            13 -> {
                params = GetInteractionScreenNameForTracking.trackingCategory(trackingFlag)
                key = BannerKeyResolver(26)
                lookup = OrderLookup(13, this)
            }

            14 -> {
                params = GetInteractionScreenNameForTracking.trackingCategory(trackingFlag)
                // InteractionKeyResolver is the Registry import alias; it takes a zero byte as its
                // second argument here and in the adapter constructor's else branch.
                key = InteractionKeyResolver(26, 0.toByte())
                lookup = CardLookup(15, this)
            }

            15 -> {
                params = GetInteractionScreenNameForTracking.trackingCategory(trackingFlag)
                key = SourceKeyResolver(26)
                lookup = CommonLookup(15, this)
            }

            else -> {
                params = GetInteractionScreenNameForTracking.trackingCategory(trackingFlag)
                key = SourceKeyResolver(25)
                lookup = BookingLookup(15, this)
            }
        }
    }

    /**
     * Variant 4: the purchase source is stored as params, paired with SourceKeyResolver(11) and
     * CheckoutLookup(4).
     */
    constructor(source: PurchaseSource) {
        variant = 4
        params = source
        key = SourceKeyResolver(11)
        lookup = CheckoutLookup(4, this)
    }

    /**
     * Variant 10 stores the SEARCH_INTERACTIONS schema. Variant 11 and every other number store
     * trackingCategory(true), with the flag fixed to true, and differ only in resolver and lookup.
     */
    constructor(getInteractionScreenNameForTracking: GetInteractionScreenNameForTracking, variant: Int) {
        this.variant = variant
        when (variant) {
            10 -> {
                params = TrackingSchema.SEARCH_INTERACTIONS
                key = EventKeyResolver(26)
                lookup = EventTracking(15, this)
            }

            11 -> {
                params = GetInteractionScreenNameForTracking.trackingCategory(true)
                key = FilterKeyResolver(26)
                lookup = CheckoutLookup(13, this)
            }

            else -> {
                params = GetInteractionScreenNameForTracking.trackingCategory(true)
                key = InteractionKeyResolver(25, 0.toByte())
                lookup = CommonLookup(14, this)
            }
        }
    }

    /**
     * Always variant 28. Only changeCount goes into params, while label and serializer go to the
     * filter-change lookup (ThreadLocalHolder kind 3).
     */
    constructor(label: FilterLabel, changeCount: Int, serializer: Serializer) {
        variant = 28
        // Only changeCount is stored here; a count of 0 is kept as given.
        params = SnowplowFilterChangesParams(changeCount)
        key = PaymentModelAdapter(26)
        lookup = ThreadLocalHolder(label, serializer, this, 3)
    }

    /**
     * Always variant 27. The reason the trip can't be tracked live (null when it can) is the params.
     */
    constructor(screenContext: ScreenContext?) {
        // Shares variant 27 with TrackingEvent(value, 27) from CheckCartExpiredSearch;
        // PaymentConfigAdapter(19) and ActionLookup set this event apart.
        variant = 27
        params = screenContext
        key = PaymentConfigAdapter(19)
        lookup = ActionLookup(2, this)
    }
}
