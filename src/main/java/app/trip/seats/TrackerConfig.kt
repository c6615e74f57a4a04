/*
 * Bundles a KeyResolver and a ValueLookup into a ConsentContext, chosen by which constructor is
 * called and, for five of the overloads, by a type number. Each constructor assigns kind,
 * keyProvider and valueProvider exactly once. The type-taking overloads switch on the number and
 * fall back to an else pair, while the others fix kind to a constant. UpdateController builds an
 * instance and hands it to ConsentRunner.track, after which getKey and getLookup return the pair
 * chosen at construction.
 */
package app.trip.seats

import app.attributes.AttributedType
import app.flags.BooleanHolder
import update.UpdateMode
import app.source.SourceHolder
import analytics2.EventTrackerHolder
import app.analytics3.ApiHelper
import app.bridge2.MultiTypeDelegate
import app.checkout.support.MultiActionHolder
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.delegate.DelegatingAdapter
import app.dispatch11.MultiDispatcher
import app.dispatch4.TaggedHolder
import app.dispatch7.MultiplexHandler
import app.dispatch9.Dispatcher
import app.enums.ValueEnum
import app.links.DeepLinkHolder
import app.mapping.PaymentConfigAdapter
import app.mapping.PaymentModelAdapter
import app.mapping.BraroBexConnections
import app.payment3.ExpirationDateFormatter
import app.rti.codec.RtiHelper
import app.eldanor.DialogButton
import app.eldanor.SnowplowEventMapper
import app.eldanor.TrackingEventMapper
import app.services.MultiRoleHolder
import app.station3.StationType
import app.tracking.TrackingHelper
import app.util2.ProxyHandler
import app.util3.EventMapper
import app.currency.CurrencyBinding
import java.util.ArrayList
import app.holders.StationTypeHolder

class TrackerConfig : ConsentContext {

    /**
     * Records the type number as passed, or a per-overload constant where no type is taken.
     */
    private val kind: Int
    /**
     * Chosen once per constructor and returned unchanged by getKey.
     */
    private val keyProvider: KeyResolver
    /**
     * Returned by getLookup; in several overloads it wraps the constructor argument, such as the
     * order reference, update mode or currency.
     */
    private val valueProvider: ValueLookup

    /**
     * Unlisted types get the RtiHelper and BraroBexConnections pair, and kind still
     * records the type as passed.
     */
    constructor(type: Int) {
        kind = type
        // Types 4 and 20 build the same pair, PaymentConfigAdapter and ExpirationDateFormatter,
        // differing only in the number passed: 8 for type 4 and 12 for type 20. Types 24 and 27
        // pair PaymentModelAdapter with PaymentConfigAdapter in the same way, with 13 and 19.
        when (type) {
            4 -> {
                keyProvider = PaymentConfigAdapter(8)
                valueProvider = ExpirationDateFormatter(8)
            }
            // Types 5 and 8 share ApiHelper with ProxyHandler, whose numbers are one apart: 8 and
            // 9 for type 5, 9 and 10 for type 8.
            5 -> {
                keyProvider = ApiHelper(8)
                valueProvider = ProxyHandler(9)
            }
            8 -> {
                keyProvider = ApiHelper(9)
                valueProvider = ProxyHandler(10)
            }
            10 -> {
                keyProvider = TrackingHelper(10)
                valueProvider = RtiHelper(10)
            }
            11 -> {
                keyProvider = BraroBexConnections(10)
                valueProvider = PaymentModelAdapter(10)
            }
            20 -> {
                keyProvider = PaymentConfigAdapter(12)
                valueProvider = ExpirationDateFormatter(12)
            }
            23 -> {
                keyProvider = RtiHelper(13)
                valueProvider = BraroBexConnections(13)
            }
            24 -> {
                keyProvider = PaymentModelAdapter(13)
                valueProvider = PaymentConfigAdapter(13)
            }
            27 -> {
                keyProvider = PaymentModelAdapter(19)
                valueProvider = PaymentConfigAdapter(19)
            }
            28 -> {
                keyProvider = ExpirationDateFormatter(19)
                valueProvider = ApiHelper(19)
            }
            29 -> {
                keyProvider = ProxyHandler(20)
                valueProvider = EventMapper(20)
            }
            else -> {
                keyProvider = RtiHelper(8)
                valueProvider = BraroBexConnections(8)
            }
        }
    }

    /**
     * Type 1 pairs EventMapper with MultiRoleHolder, and any other type gets ProxyHandler with
     * MultiDispatcher; either value side receives 12, root and orderReference.
     */
    constructor(orderReference: String, root: SeatAction, type: Int) {
        kind = type
        when (type) {
            1 -> {
                keyProvider = EventMapper(8)
                valueProvider = MultiRoleHolder(12, root, orderReference)
            }
            else -> {
                keyProvider = ProxyHandler(8)
                valueProvider = MultiDispatcher(12, root, orderReference)
            }
        }
    }

    /**
     * Example: UpdateController's TrackerConfig(UpdateMode.FLEXIBLE, 12) matches neither 13 nor
     * 14, so it gets ExpirationDateFormatter(10) and MultiActionHolder(22, FLEXIBLE), with kind
     * 12.
     */
    constructor(updateType: UpdateMode, type: Int) {
        kind = type
        when (type) {
            13 -> {
                keyProvider = ApiHelper(10)
                valueProvider = TaggedHolder(24, updateType)
            }
            14 -> {
                keyProvider = ProxyHandler(11)
                valueProvider = MultiplexHandler(25, updateType)
            }
            else -> {
                keyProvider = ExpirationDateFormatter(10)
                valueProvider = MultiActionHolder(22, updateType)
            }
        }
    }

    /**
     * Always kind 26, whatever the source.
     */
    constructor(source: SourceHolder) {
        kind = 26
        keyProvider = ApiHelper(17)
        valueProvider = MultiTypeDelegate(26, source)
    }

    /**
     * Only type 7 gets TrackingHelper with DelegatingAdapter; every other type keeps kind as
     * passed and gets EventMapper with MultiTypeDelegate.
     */
    constructor(value: ValueEnum, type: Int) {
        kind = type
        when (type) {
            7 -> {
                keyProvider = TrackingHelper(9)
                valueProvider = DelegatingAdapter(19, value)
            }
            else -> {
                keyProvider = EventMapper(9)
                valueProvider = MultiTypeDelegate(20, value)
            }
        }
    }

    /**
     * Types 16 and 22 both wrap the currency in TrackingEventMapper, but they differ in its second
     * argument (0 and 1) and in the key side.
     */
    constructor(currency: String, type: Int) {
        kind = type
        when (type) {
            16 -> {
                keyProvider = TrackingHelper(12)
                valueProvider = TrackingEventMapper(currency, 0)
            }
            17 -> {
                keyProvider = RtiHelper(12)
                valueProvider = CurrencyBinding(currency, 1)
            }
            21 -> {
                keyProvider = ApiHelper(12)
                // DeepLinkHolder is built with no arguments and is given the currency through its
                // property before it is stored.
                val holder = DeepLinkHolder()
                holder.currency = currency
                valueProvider = holder
            }
            22 -> {
                keyProvider = ProxyHandler(13)
                valueProvider = TrackingEventMapper(currency, 1)
            }
            else -> {
                keyProvider = EventMapper(12)
                valueProvider = SnowplowEventMapper(currency, 0)
            }
        }
    }

    /**
     * Fixed kind 25; both strings go to EventTrackerHolder in the order given.
     */
    constructor(first: String, second: String) {
        kind = 25
        keyProvider = ExpirationDateFormatter(17)
        valueProvider = EventTrackerHolder(first, second, 0)
    }

    constructor(stationType: StationType) {
        kind = 3
        keyProvider = PaymentModelAdapter(8)
        valueProvider = StationTypeHolder(22, stationType)
    }

    /**
     * Fixed kind 18; the flag is wrapped as given.
     */
    constructor(flag: Boolean) {
        kind = 18
        keyProvider = BraroBexConnections(12)
        valueProvider = BooleanHolder(flag)
    }

    /**
     * Fixed kind 9.
     */
    constructor(list: ArrayList<Any?>) {
        kind = 9
        keyProvider = EventMapper(10)
        valueProvider = AttributedType(list)
    }

    /**
     * Fixed kind 19.
     */
    constructor(label: DialogButton) {
        kind = 19
        keyProvider = PaymentModelAdapter(12)
        valueProvider = Dispatcher(24, label)
    }

    /**
     * Returns the same instance on each call, since keyProvider is a val set in the constructor.
     */
    override fun getKey(): KeyResolver {
        return keyProvider
    }

    override fun getLookup(): ValueLookup {
        return valueProvider
    }

    companion object {
        /** The location permission dialog shown on the ticket details (the unlisted pair: "geofencing_dialog_shown"). */
        @JvmField
        val SHOW_LOCATION_PERMISSION = TrackerConfig(0)
    }
}
