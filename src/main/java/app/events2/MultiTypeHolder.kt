/*
 * Pairs a KeyResolver with a ValueLookup behind the ConsentContext interface and picks their
 * concrete classes from a numeric kind. Each constructor fixes the kind, either as a constant or
 * from its argument. It then stores one object in primary and one in secondary, built from the
 * constructor's arguments plus fixed integers. getKey and getLookup branch on the same kind and
 * cast the stored object back to the class that the matching constructor put there, so the
 * constructor branches and the two cast tables must stay in step. Nothing changes after
 * construction.
 */
package app.events2

import org.threeten.bp.LocalDate as TravelDate
import app.util3.EventMapper
import app.tracking.TrackingHelper
import app.rti.codec.RtiHelper
import app.mapping.BraroBexConnections
import app.mapping.PaymentModelAdapter
import app.mapping.PaymentConfigAdapter
import app.util2.ProxyHandler
import app.payment3.ExpirationDateFormatter
import app.analytics3.ApiHelper
import app.notification2.EventHandler
import app.notification2.NotificationHandler
import app.dispatch10.MultiCallback
import app.dispatch11.MultiDispatcher
import app.layout3.Dispatcher
import app.layout3.TaggedHolder
import app.bridge.BridgeHolder
import app.tracking.events.TrackingEvent
import app.tracking.data.TrackingData
import app.checkout.adapters.CheckoutAdapter
import app.checkout.adapters.CheckoutHelper
import app.checkout.adapters.CheckoutFormatter
import app.checkout.adapters.CheckoutValidator
import app.checkout.adapters.CheckoutStateStore
import app.checkout.adapters.FeatureHandler
import app.checkout.adapters.FontRequestConfig
import checkout.ModelSerializer
import app.postbooking.PostbookingReporter
import app.postbooking.ScreenType
import app.tracking.data.PaymentMethodLookup as AnalyticsTracker
import app.support2.ThreadLocalHolder
import app.eldanor.SnowplowEventMapper
import app.eldanor.TrackingEventMapper
import app.services.MultiRoleHolder
import app.reservation2.ReservationFactory
import app.cart3.Cart
import serialization.Serializer
import app.travel.SearchDirection
import app.station3.StationType
import journey.search.DismissTarget
import search.navigation.DatePickerType
import search.prefs.LongNameLookup
import search.prefs.ShortNameLookup
import search.prefs.SearchPreferences
import app.config4.CountryNameProvider
import app.settings3.SettingsVariant as ServiceProvider
import analytics5.AdjustEventHandler
import analytics5.AdjustEventParams
import app.checkout.events.CheckoutDetails
import checkout.analytics.EventNameResolver
import checkout.analytics.OrderSuccessEventBuilder
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.tracking.data.TrackingDataLookup as SerializedPayload
import java.math.BigDecimal

// Holds a key/value pair whose concrete types are selected by [kind].
class MultiTypeHolder : ConsentContext {

    /**
     * Chooses the branch in getKey and getLookup. Both cast tables list 0 to 28 explicitly and
     * send every other value, 29 included, to their else branches.
     */
    private val kind: Int
    /**
     * Assigned exactly once in every constructor branch, as Kotlin requires for a val with no
     * initializer. getKey hands it back.
     */
    private val primary: KeyResolver
    /**
     * Assigned alongside primary in every branch, and getLookup hands it back.
     */
    private val secondary: ValueLookup

    /**
     * Kinds 1, 2, 3, 7, 18, 22, 23, 24 and 25 get their own pairs, and any other kind falls to the
     * else pair. That pair is TrackingHelper and RtiHelper, which is what the casts for kind 0
     * expect. For example, MultiTypeHolder(0) stores TrackingHelper(20) and RtiHelper(20), and
     * both casts succeed.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                primary = EventMapper(23)
                secondary = TrackingHelper(23)
            }
            2 -> {
                primary = RtiHelper(23)
                secondary = BraroBexConnections(23)
            }
            3 -> {
                primary = PaymentModelAdapter(23)
                secondary = PaymentConfigAdapter(23)
            }
            7 -> {
                primary = TrackingHelper(26)
                secondary = RtiHelper(26)
            }
            18 -> {
                primary = CheckoutHelper(4)
                secondary = CheckoutFormatter(4)
            }
            22 -> {
                primary = CheckoutAdapter(5)
                secondary = CheckoutHelper(5)
            }
            23 -> {
                primary = CheckoutFormatter(5)
                secondary = FontRequestConfig(5)
            }
            24 -> {
                primary = CheckoutValidator(5)
                secondary = CheckoutStateStore(5)
            }
            25 -> {
                primary = FeatureHandler(5)
                secondary = ModelSerializer(5)
            }
            else -> {
                primary = TrackingHelper(20)
                secondary = RtiHelper(20)
            }
        }
    }

    /**
     * For kind 17 and for the else branch, value!! throws NullPointerException when value is null.
     * Only kind 28 passes a possibly null value on, to SnowplowEventMapper. The else pair of
     * EventMapper and TrackingEventMapper matches the casts for kind 10.
     */
    constructor(value: String?, kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                primary = CheckoutAdapter(4)
                secondary = TrackingEvent(value!!, 2)
            }
            28 -> {
                primary = CheckoutHelper(6)
                secondary = SnowplowEventMapper(value, 1)
            }
            else -> {
                primary = EventMapper(27)
                secondary = TrackingEventMapper(value!!, 2)
            }
        }
    }

    /**
     * Always kind 6. paymentMethod may be null and goes to AnalyticsTracker as given, together
     * with paymentTitle.
     */
    constructor(paymentMethod: String?, paymentTitle: String) {
        kind = 6
        primary = ProxyHandler(25)
        secondary = AnalyticsTracker(paymentMethod, paymentTitle, 1)
    }

    /**
     * Kind 5 gets ApiHelper with PostbookingReporter. Any other kind gets ExpirationDateFormatter
     * with NotificationHandler, the classes the casts for kind 4 expect.
     */
    constructor(source: ScreenType, kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                primary = ApiHelper(23)
                secondary = PostbookingReporter(0, source)
            }
            else -> {
                primary = ExpirationDateFormatter(23)
                secondary = NotificationHandler(3, source)
            }
        }
    }

    /**
     * Fixed at kind 8, whose casts expect exactly BraroBexConnections and EventHandler.
     */
    constructor(source: DismissTarget) {
        kind = 8
        primary = BraroBexConnections(26)
        secondary = EventHandler(5, source)
    }

    /**
     * Fixed at kind 9, whose casts expect PaymentConfigAdapter and MultiCallback.
     */
    constructor(sortBy: SearchDirection) {
        kind = 9
        primary = PaymentConfigAdapter(26)
        secondary = MultiCallback(7, sortBy)
    }

    /**
     * Kinds 12 and 13 get their own pairs. Any other kind gets TrackingHelper with EventHandler,
     * which matches the casts for kind 11.
     */
    constructor(stationType: StationType, kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                primary = RtiHelper(27)
                secondary = MultiCallback(8, stationType)
            }
            13 -> {
                primary = BraroBexConnections(27)
                secondary = Dispatcher(6, stationType)
            }
            else -> {
                primary = TrackingHelper(27)
                secondary = EventHandler(7, stationType)
            }
        }
    }

    /**
     * Kind 15 stores PaymentConfigAdapter with BridgeHolder. Any other kind stores
     * PaymentModelAdapter with TaggedHolder, which matches the casts for kind 14.
     */
    constructor(type: DatePickerType, kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> {
                primary = PaymentConfigAdapter(27)
                secondary = BridgeHolder(6, type)
            }
            else -> {
                primary = PaymentModelAdapter(27)
                secondary = TaggedHolder(6, type)
            }
        }
    }

    /**
     * Kind 29 has no branch of its own in either cast table. getKey and getLookup therefore reach
     * it through their else branches, which cast to AdjustEventHandler and EventHandler, the very
     * classes stored here.
     */
    constructor(eventAction: String, params: AdjustEventParams?, adjustEventKeyProvider: ServiceProvider) {
        kind = 29
        primary = AdjustEventHandler(eventAction, adjustEventKeyProvider)
        secondary = EventHandler(16, params)
    }

    /**
     * Fixed at kind 20. Here EventHandler is the key side, and MultiRoleHolder, given details
     * (which may be null) and currency, is the value side.
     */
    constructor(details: CheckoutDetails?, currency: String, adjustEventKeyProvider: ServiceProvider) {
        kind = 20
        primary = EventHandler(13, adjustEventKeyProvider)
        secondary = MultiRoleHolder(28, details, currency)
    }

    /**
     * Fixed at kind 26. alternate goes to EventNameResolver with a trailing 1, and name, value and
     * currency go to ThreadLocalHolder. Kind 21 also builds an EventNameResolver, but with a
     * trailing 0.
     */
    constructor(
        name: String?,
        value: BigDecimal?,
        alternate: Boolean,
        currency: String,
        adjustEventKeyProvider: ServiceProvider
    ) {
        kind = 26
        primary = EventNameResolver(alternate, adjustEventKeyProvider, 1)
        secondary = ThreadLocalHolder(name, value, currency, 15)
    }

    /**
     * Fixed at kind 16. trackingData may be null and is handed to SerializedPayload together with
     * serializer.
     */
    constructor(trackingData: TrackingData?, serializer: Serializer) {
        kind = 16
        primary = ModelSerializer(3)
        secondary = SerializedPayload(28, trackingData, serializer)
    }

    /**
     * Fixed at kind 27. The ten values go to ReservationFactory positionally, with value passed
     * ahead of offsetFromTime, which differs from the order of this constructor's own parameters.
     */
    constructor(
        index: Int,
        duration: Int,
        checkinDate: Long,
        checkoutDate: Long,
        departureDate: TravelDate,
        arrivalDate: TravelDate,
        checkinTimeIfLabelsAvailable: String?,
        currency: String,
        offsetFromTime: BigDecimal?,
        value: BigDecimal
    ) {
        kind = 27
        primary = CheckoutAdapter(6)
        secondary = ReservationFactory(
            index,
            duration,
            checkinDate,
            checkoutDate,
            departureDate,
            arrivalDate,
            checkinTimeIfLabelsAvailable,
            currency,
            value,
            offsetFromTime
        )
    }

    /**
     * Fixed at kind 19. cart may be null and is passed with currency to MultiDispatcher.
     */
    constructor(cart: Cart?, currency: String) {
        kind = 19
        primary = CheckoutValidator(4)
        secondary = MultiDispatcher(26, cart, currency)
    }

    /**
     * Fixed at kind 21. isSeatSelected goes to EventNameResolver, and the remaining values go to
     * OrderSuccessEventBuilder in a different order from this parameter list.
     */
    constructor(
        orderId: String,
        cartProvider: Cart,
        citySlugStore: LongNameLookup,
        countryCodeStore: ShortNameLookup,
        getCountryName: CountryNameProvider,
        cardData: String,
        imageUrls: String,
        isSeatSelected: Boolean,
        currency: String,
        searchCriteriaStore: SearchPreferences,
        adjustEventKeyProvider: ServiceProvider
    ) {
        kind = 21
        primary = EventNameResolver(isSeatSelected, adjustEventKeyProvider, 0)
        secondary = OrderSuccessEventBuilder(
            orderId,
            cartProvider,
            currency,
            cardData,
            imageUrls,
            citySlugStore,
            searchCriteriaStore,
            getCountryName,
            countryCodeStore)
    }

    /**
     * Returns primary itself. The cast only checks that its runtime class is the one the
     * constructor for this kind stored, and throws ClassCastException otherwise. For example, a
     * holder built from a ScreenType with kind 0 stores ExpirationDateFormatter, so the
     * TrackingHelper cast for kind 0 fails.
     */
    override fun getKey(): KeyResolver =
        when (kind) {
            0 -> primary as TrackingHelper
            1 -> primary as EventMapper
            2 -> primary as RtiHelper
            3 -> primary as PaymentModelAdapter
            4 -> primary as ExpirationDateFormatter
            5 -> primary as ApiHelper
            6 -> primary as ProxyHandler
            7 -> primary as TrackingHelper
            8 -> primary as BraroBexConnections
            9 -> primary as PaymentConfigAdapter
            10 -> primary as EventMapper
            11 -> primary as TrackingHelper
            12 -> primary as RtiHelper
            13 -> primary as BraroBexConnections
            14 -> primary as PaymentModelAdapter
            15 -> primary as PaymentConfigAdapter
            16 -> primary as ModelSerializer
            17 -> primary as CheckoutAdapter
            18 -> primary as CheckoutHelper
            19 -> primary as CheckoutValidator
            20 -> primary as EventHandler
            21 -> primary as EventNameResolver
            22 -> primary as CheckoutAdapter
            23 -> primary as CheckoutFormatter
            24 -> primary as CheckoutValidator
            25 -> primary as FeatureHandler
            26 -> primary as EventNameResolver
            27 -> primary as CheckoutAdapter
            28 -> primary as CheckoutHelper
            else -> primary as AdjustEventHandler
        }

    /**
     * Mirrors getKey for secondary, with each kind's type matching its constructor branch. For
     * example, kind 27 yields the ReservationFactory built from the reservation fields. Any value
     * above 28 falls to the EventHandler cast, which fits what the kind-29 constructor stores.
     */
    override fun getLookup(): ValueLookup =
        when (kind) {
            0 -> secondary as RtiHelper
            1 -> secondary as TrackingHelper
            2 -> secondary as BraroBexConnections
            3 -> secondary as PaymentConfigAdapter
            4 -> secondary as NotificationHandler
            5 -> secondary as PostbookingReporter
            6 -> secondary as AnalyticsTracker
            7 -> secondary as RtiHelper
            8 -> secondary as EventHandler
            9 -> secondary as MultiCallback
            10 -> secondary as TrackingEventMapper
            11 -> secondary as EventHandler
            12 -> secondary as MultiCallback
            13 -> secondary as Dispatcher
            14 -> secondary as TaggedHolder
            15 -> secondary as BridgeHolder
            16 -> secondary as SerializedPayload
            17 -> secondary as TrackingEvent
            18 -> secondary as CheckoutFormatter
            19 -> secondary as MultiDispatcher
            20 -> secondary as MultiRoleHolder
            21 -> secondary as OrderSuccessEventBuilder
            22 -> secondary as CheckoutHelper
            23 -> secondary as FontRequestConfig
            24 -> secondary as CheckoutStateStore
            25 -> secondary as ModelSerializer
            26 -> secondary as ThreadLocalHolder
            27 -> secondary as ReservationFactory
            28 -> secondary as SnowplowEventMapper
            else -> secondary as EventHandler
        }
}
