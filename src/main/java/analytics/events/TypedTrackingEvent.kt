/*
 * Packs many event shapes into one ConsentContext type. Each constructor stores a numeric variant
 * plus a key-resolver object and a value-lookup object built from its arguments. getKey and
 * getLookup switch on the same variant and cast the stored objects back to the types that
 * constructor placed there. The variant and the two objects must therefore always agree. Several
 * constructors take the variant as an argument and pick the objects from it, and a number without
 * a matching pair makes a cast throw ClassCastException. None of the three fields changes after
 * construction.
 */
package analytics.events

import app.settings3.SettingsVariant as AdjustEventKeyProvider
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.TripSearchPrice
import tracking.SearchEvent as ConsentServiceState
import app.cart.AddToCartEventParams
import app.cart.DeserializationContext
import app.cart.TrackerIdResolver
import app.bridge2.MultiTypeDelegate
import app.checkout5.CheckoutMapper
import app.checkout5.CheckoutModelAdapter
import app.checkout5.CheckoutUtils
import app.checkout6.ComponentDispatcher
import app.core.misc.MultiTypeHolder
import app.deeplink.DeepLinkData
import app.dispatch5.TaggedDelegate
import app.dispatch9.Dispatcher as ListValueLookup
import app.experiment.TestVariantLookup
import app.keys.IndexedResolver
import app.libversion.TypedHolder
import app.notification2.MultiHolder
import serialization.Serializer
import app.services.MultiRoleHolder
import app.station3.StationType
import app.tracking.events.LocationValueLookup
import app.tracking.events.MapAction as MarkerClickAction
import app.tracking.events.PaymentRedirect
import app.trips.TripBindingBase
import app.dispatch7.MultiplexHandler as Dispatcher
import app.ui.state.NoOpTracker
import app.ui.state.Registry
import checkout.CheckoutComponentAdapter
import com.google.android.gms.internal.measurement.PairHolder
import search.results.ConnectionSpecSelector
import tracking.EventTrackingCodeProvider
import tracking.ViewContentEventParams
import java.util.ArrayList

class TypedTrackingEvent : ConsentContext {
    /**
     * _instance is what getLookup returns and _context is what getKey returns.
     */
    val _instance: ValueLookup
    val _context: KeyResolver
    /**
     * Selects the branch in both getters; values 0 to 28 have their own branch, and any other
     * value uses the else branch, which expects IndexedResolver and AmenitiesView.
     */
    val variant: Int

    /**
     * The cast only checks the type and converts nothing; for variant 18, set by the trip
     * constructor, it returns the CheckoutMapper(14) stored there.
     */
    override fun getKey(): KeyResolver =
        when (variant) {
            0 -> _context as CheckoutModelAdapter
            1 -> _context as CheckoutUtils
            2 -> _context as ComponentDispatcher
            3 -> _context as CheckoutComponentAdapter
            4 -> _context as Registry
            5 -> _context as CheckoutComponentAdapter
            6 -> _context as AmenitiesView
            7 -> _context as IndexedResolver
            8 -> _context as CheckoutModelAdapter
            9 -> _context as CheckoutUtils
            10 -> _context as CheckoutComponentAdapter
            11 -> _context as NoOpTracker
            12 -> _context as CheckoutModelAdapter
            13 -> _context as CheckoutUtils
            14 -> _context as ComponentDispatcher
            15 -> _context as EventTrackingCodeProvider
            16 -> _context as Dispatcher
            17 -> _context as TrackerIdResolver
            18 -> _context as CheckoutMapper
            19 -> _context as ComponentDispatcher
            20 -> _context as CheckoutComponentAdapter
            21 -> _context as Registry
            22 -> _context as NoOpTracker
            23 -> _context as AmenitiesView
            24 -> _context as Registry
            25 -> _context as IndexedResolver
            26 -> _context as CheckoutModelAdapter
            27 -> _context as ComponentDispatcher
            28 -> _context as Registry
            else -> _context as IndexedResolver
        }

    /**
     * Mirrors getKey; for example, variant 13 from the StationType constructor expects a
     * MultiTypeDelegate, which that constructor stores.
     */
    override fun getLookup(): ValueLookup =
        when (variant) {
            0 -> _instance as PairHolder
            1 -> _instance as ListValueLookup
            2 -> _instance as TripBindingBase
            3 -> _instance as MultiHolder
            4 -> _instance as TypedHolder
            5 -> _instance as TestVariantLookup
            6 -> _instance as MultiHolder
            7 -> _instance as AmenitiesView
            8 -> _instance as CheckoutMapper
            9 -> _instance as ComponentDispatcher
            10 -> _instance as Registry
            11 -> _instance as IndexedResolver
            12 -> _instance as CheckoutMapper
            13 -> _instance as MultiTypeDelegate
            14 -> _instance as CheckoutComponentAdapter
            15 -> _instance as TaggedDelegate
            16 -> _instance as PairHolder
            17 -> _instance as DeserializationContext
            18 -> _instance as MultiTypeHolder
            19 -> _instance as PaymentRedirect
            20 -> _instance as LocationValueLookup
            21 -> _instance as MultiTypeDelegate
            22 -> _instance as IndexedResolver
            23 -> _instance as MultiRoleHolder
            24 -> _instance as NoOpTracker
            25 -> _instance as AmenitiesView
            26 -> _instance as ConnectionSpecSelector
            27 -> _instance as CheckoutComponentAdapter
            28 -> _instance as NoOpTracker
            else -> _instance as AmenitiesView
        }

    /**
     * Fixed variant 18; the serializer and three strings go unchanged into the lookup.
     */
    constructor(tripUid: String, cityFromSlug: String, cityToSlug: String, serializer: Serializer) {
        variant = 18
        _context = CheckoutMapper(14)
        _instance = MultiTypeHolder(serializer, tripUid, cityFromSlug, cityToSlug, 2)
    }

    /**
     * Only 20 and 19 match the getter casts: 20 pairs CheckoutComponentAdapter with
     * LocationValueLookup, and 19 pairs ComponentDispatcher with PaymentRedirect; any other number
     * would make the casts fail.
     */
    constructor(location: String, variant: Int) {
        this.variant = variant
        when (variant) {
            20 -> {
                _context = CheckoutComponentAdapter(18)
                _instance = LocationValueLookup(location, 0)
            }

            else -> {
                _context = ComponentDispatcher(18)
                _instance = PaymentRedirect(location, 0)
            }
        }
    }

    constructor(screenName: ScreenName) {
        variant = 4
        _context = Registry(8, 0.toByte() /* 0b00000000 */)
        _instance = TypedHolder(3, screenName)
    }

    /**
     * Fixed variant 16; the key object gets the settings variant, and the lookup gets the possibly
     * null params with the currency.
     */
    constructor(
        params: AddToCartEventParams?,
        currency: String,
        adjustEventKeyProvider: AdjustEventKeyProvider
    ) {
        variant = 16
        _context = Dispatcher(7, adjustEventKeyProvider)
        _instance = PairHolder(4, params, currency)
    }

    /**
     * Only 2 and 0 match the getters: 2 gives ComponentDispatcher with TripBindingBase, and 0,
     * through the else branch, gives CheckoutModelAdapter with PairHolder; null list or adapter
     * values are passed through as they are.
     */
    constructor(list: List<*>?, adapter: TripSearchPrice?, variant: Int) {
        this.variant = variant
        when (variant) {
            2 -> {
                _context = ComponentDispatcher(8)
                _instance = TripBindingBase(2, list, adapter)
            }

            else -> {
                _context = CheckoutModelAdapter(8)
                _instance = PairHolder(2, list, adapter)
            }
        }
    }

    constructor(list: ArrayList<*>?) {
        variant = 1
        _context = CheckoutUtils(8)
        _instance = ListValueLookup(4, list)
    }

    /**
     * Fixed variant 3; a null state is stored as is inside the MultiHolder.
     */
    constructor(state: ConsentServiceState?) {
        variant = 3
        _context = CheckoutComponentAdapter(8)
        _instance = MultiHolder(4, state)
    }

    constructor(testId: String, variantId: String, source: String) {
        variant = 5
        _context = CheckoutComponentAdapter(9)
        _instance = TestVariantLookup(testId, 0, variantId, source)
    }

    constructor(deepLinkData: DeepLinkData) {
        variant = 6
        _context = AmenitiesView(11)
        _instance = MultiHolder(5, deepLinkData)
    }

    constructor(markerClickAction: MarkerClickAction) {
        variant = 21
        _context = Registry(18, 0.toByte() /* 0b00000000 */)
        _instance = MultiTypeDelegate(10, markerClickAction)
    }

    /**
     * Fixed variant 26; the index, serializer and both flags go unchanged into
     * ConnectionSpecSelector.
     */
    constructor(index: Int, serializer: Serializer, firstFlag: Boolean, secondFlag: Boolean) {
        variant = 26
        _context = CheckoutModelAdapter(21)
        _instance = ConnectionSpecSelector(index, serializer, firstFlag, secondFlag)
    }

    constructor(value: String?, label: String) {
        variant = 23
        _context = AmenitiesView(19)
        _instance = MultiRoleHolder(5, value, label)
    }

    /**
     * Builds the argument-free shapes; for example, 9 stores CheckoutUtils(12) and
     * ComponentDispatcher(12), which getKey's and getLookup's 9 branches expect.
     */
    constructor(variant: Int) {
        this.variant = variant
        when (variant) {
            8 -> {
                _context = CheckoutModelAdapter(12)
                _instance = CheckoutMapper(12)
            }

            9 -> {
                _context = CheckoutUtils(12)
                _instance = ComponentDispatcher(12)
            }

            10 -> {
                _context = CheckoutComponentAdapter(12)
                _instance = Registry(12, 0.toByte() /* 0b00000000 */)
            }

            12 -> {
                _context = CheckoutModelAdapter(13)
                _instance = CheckoutMapper(13)
            }

            14 -> {
                _context = ComponentDispatcher(13)
                _instance = CheckoutComponentAdapter(13)
            }

            22 -> {
                _context = NoOpTracker(18)
                _instance = IndexedResolver(19)
            }

            24 -> {
                _context = Registry(20, 0.toByte() /* 0b00000000 */)
                _instance = NoOpTracker(20)
            }

            25 -> {
                _context = IndexedResolver(21)
                _instance = AmenitiesView(21)
            }

            27 -> {
                _context = ComponentDispatcher(24)
                _instance = CheckoutComponentAdapter(24)
            }

            28 -> {
                _context = Registry(24, 0.toByte() /* 0b00000000 */)
                _instance = NoOpTracker(24)
            }

            // 29 has no getter branch of its own, so both getters reach their else branch, which
            // matches these two types.
            29 -> {
                _context = IndexedResolver(25)
                _instance = AmenitiesView(25)
            }

            11 -> {
                _context = NoOpTracker(12)
                _instance = IndexedResolver(13)
            }

            else -> {
                _context = IndexedResolver(12)
                _instance = AmenitiesView(12)
            }
        }

    }

    /**
     * Fixed variant 17; the list may be null and is handed unchanged to DeserializationContext.
     */
    constructor(list: List<*>?, adjustEventKeyProvider: AdjustEventKeyProvider) {
        variant = 17
        _context = TrackerIdResolver(adjustEventKeyProvider, 0)
        _instance = DeserializationContext(list)
    }

    constructor(stationType: StationType) {
        variant = 13
        _context = CheckoutUtils(13)
        _instance = MultiTypeDelegate(5, stationType)
    }

    /**
     * Fixed variant 15; visible only inside the module, unlike the other constructors.
     */
    internal constructor(
        adjustEventKeyProvider: AdjustEventKeyProvider,
        currency: String,
        params: ViewContentEventParams?
    ) {
        variant = 15
        _context = EventTrackingCodeProvider(adjustEventKeyProvider, 0)
        _instance = TaggedDelegate(2, params, currency)
    }
}
