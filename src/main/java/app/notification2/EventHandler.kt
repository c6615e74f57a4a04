/*
 * Routes many unrelated callbacks through one class. Each constructor sets a kind number in g_kind
 * and an object in g_receiver, and each interface method casts g_receiver to the type it needs.
 * Only onChange and lookup branch on g_kind; get, processEvent, onEvent, publishSessionEvent and
 * resolve use the receiver whatever the kind. A caller must therefore build the instance with the
 * kind and receiver that match the method it will call, because a mismatched receiver fails with
 * ClassCastException. Kind 4 turns the instance into a list builder fed by addItem and addSpread.
 */
package app.notification2

import android.os.Bundle
import android.text.TextUtils
import analytics.events.SnowplowTracker
import app.analytics.adjust.AdjustEventTracker
import app.analytics.adjust.AdjustParameter
import app.analytics.adjust.NumberCodecs
import analytics5.AdjustEventParams
import app.analytics5.AppEventListener
import app.analytics5.AppMeasurementHost
import checkout.passenger.PassengerFormState
import app.checkout2.PaymentViewModel
import app.checkout3.InvoiceViewModel
import dagger.internal.Preconditions as Checks
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.context.ContextHolder
import app.events.EventSink
import di.provider.Provider2 as ContextFactory
import di.provider.ValueProvider as ValueHolder
import javax.inject.Provider
import com.datadog.android.api.InternalLogger as Binding_ViewDescriptor
import app.mapping.PaymentModelAdapter
import app.navigation.MoreExternalNavigator
import app.core3.AppContextHolder as PaymentContext
import app.sessions.SessionEvent
import app.settings3.SettingsVariant
import app.station3.StationType
import app.store.InstanceStore
import app.target.BoundTarget
import transport.Transport
import app.ui.binding.ListItemBinding
import app.ui.binding3.PaymentAddressBinding
import app.ui.binding3.PassengerFormBindingImpl
import app.ui.binding3.RadioGroupBinding
import app.ui.model2.StationItemUiModel
import j8.AnalyticsEvent as ReportEvent
import app.delegate.TripUtils
import com.google.android.material.checkbox.MaterialCheckBox
import journey.search.DismissTarget
import m7.Plugin as ValueTransformer
import androidx.databinding.ObservableBoolean as BooleanObservable
import androidx.databinding.ObservableInt as IntObservable
import androidx.databinding.InverseBindingListener as ObservableListener
import androidx.databinding.ObservableField as ValueObservable
import java.util.ArrayList
import java.util.Collections
import app.payments.DelayedInit
import systeminfo.PowerDefaultsProvider
import snowplow.SnowplowEvent as EventBuilder

class EventHandler : ValueTransformer, ObservableListener, ValueLookup, KeyResolver, EventSink,
    AppEventListener, ContextFactory {
    @JvmField
    val g_kind: Int

    @JvmField
    var g_receiver: Any? = null

    /**
     * Stores the pair as given, with no check that the receiver fits the kind.
     */
    constructor(kind: Int, receiver: Any?) {
        this.g_kind = kind
        this.g_receiver = receiver
    }

    constructor(b: BoundTarget?) {
        this.g_kind = 8
        // Rejects a null target before storing it, so kind 8 always has a receiver.
        Checks.checkNotNull(b)
        this.g_receiver = b
    }

    constructor(moreExternalNavigator: MoreExternalNavigator) {
        this.g_kind = 22
        this.g_receiver = moreExternalNavigator
    }

    /**
     * The logger argument is never stored; only the adapter is kept, and it is the receiver
     * processEvent casts to.
     */
    constructor(b: PaymentModelAdapter?, internalLogger: Binding_ViewDescriptor) {
        this.g_kind = 1
        this.g_receiver = b
    }

    /**
     * Kind 4 holds a list with the given initial capacity. addItem and addSpread need this kind.
     */
    constructor(capacity: Int) {
        this.g_kind = 4
        // The capacity is only an initial size, and the list grows past it as items are added; a
        // negative capacity makes ArrayList throw IllegalArgumentException.
        this.g_receiver = ArrayList<Any>(capacity)
    }

    /**
     * The byte argument is never read; it only selects this overload instead of the (kind,
     * receiver) one.
     */
    constructor(kind: Int, b: Byte) {
        this.g_kind = kind
        when (kind) {
            2 -> {
                val defaults = PowerDefaultsProvider.defaults
                // With PUBLICATION mode, the initializer may run on several threads at once, but
                // only the first finished value is kept and seen by all of them.
                this.g_receiver = lazy(LazyThreadSafetyMode.PUBLICATION, DelayedInit(17, defaults))
            }

            // Kind 14 keeps no receiver.
            14 -> {
            }

            else -> {
                // Every kind other than 2 and 14 gets the InstanceStore singleton here.
                this.g_receiver = InstanceStore.getInstance()
            }
        }
    }

    override fun get(): Any {
        // The receiver must be a ValueHolder whose value is a ContextHolder, and each call wraps
        // that context in a new PaymentContext.
        return PaymentContext(((g_receiver as ValueHolder).value as ContextHolder).context)
    }

    /**
     * Unlike addSpread, this appends a null argument as an element.
     */
    fun addItem(any: Any?) {
        (g_receiver as ArrayList<Any?>).add(any)
    }

    override fun processEvent(e: Any): Any {
        // Returns the event unchanged; the casts only succeed for a ReportEvent and a
        // PaymentModelAdapter receiver.
        val event = e as ReportEvent
        val b: PaymentModelAdapter = g_receiver as PaymentModelAdapter
        return event
    }

    /**
     * Appends the elements of an array, collection, iterable or iterator in order; for example,
     * arrayOf(1, 2) appends 1 then 2, and an empty list appends nothing.
     */
    fun addSpread(any: Any?) {
        if (any == null) {
            // Skip null values entirely.
            return
        }

        val b: ArrayList<Any?> = g_receiver as ArrayList<Any?>

        when (any) {
            is Array<*> -> {
                // An empty array adds nothing, so the helper call is skipped.
                if (any.isNotEmpty()) {
                    addSpreadArray(b, any)
                }
            }

            is Collection<*> -> {
                // This branch must come before Iterable, since every Collection is also Iterable;
                // it lets addAll copy everything in one call.
                addSpreadCollection(b, any)
            }

            is Iterable<*> -> {
                addSpreadIterable(b, any)
            }

            is Iterator<*> -> {
                addSpreadIterator(b, any)
            }

            else -> {
                // Strings and maps land here too, because neither is an Iterable, so spreading
                // "ab" throws instead of adding characters.
                throw UnsupportedOperationException("Don't know how to spread " + any::class.java)
            }
        }
    }

    override fun onEvent(origin: String?, name: String?, params: Bundle?) {
        // TextUtils.isEmpty is true for both null and "", so only calls with no origin get
        // through.
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }

        (g_receiver as AppMeasurementHost)
            .logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    override fun publishSessionEvent(g: SessionEvent) {
        // The provider is queried on every call. A transport other than TransportImpl throws.
        // The transport ("FIREBASE_APPQUALITY_SESSION", JSON) encodes the event as it sends it.
        @Suppress("UNCHECKED_CAST")
        val transport = (g_receiver as Provider<*>).get() as Transport<SessionEvent>
        transport.send(g)
    }

    override fun resolve(f: ConsentStep): String? {
        // Any other step type gets null without the receiver being touched.
        if (f !is AdjustEventTracker) {
            return null
        }

        // The receiver must be a SettingsVariant only when an AdjustEventTracker is passed.
        return (g_receiver as SettingsVariant).partC
    }

    override fun onChange() {
        // Pushes a view's current value into its view model. A null view model or observable makes
        // this a no-op. Kinds other than 3, 13, 18 and 19 must hold a RadioGroupBinding.
        when (g_kind) {
            3 -> {
                // Kind 3 copies the checkbox's checked state into the station observable.
                val b: ListItemBinding =
                    g_receiver as ListItemBinding
                val isChecked: Boolean = (b.mBoundView as MaterialCheckBox).isChecked
                val uiModel: StationItemUiModel? = b.mViewModel
                if (uiModel != null) {
                    val station: BooleanObservable? = uiModel.station
                    if (station != null) {
                        station.set(isChecked)
                    }
                }
            }

            13 -> {
                // The invoice form's country field, which shows countryName.
                val b = g_receiver as PaymentAddressBinding
                b.viewModel?.countryName?.set(TripUtils.getTextString(b.landInput))
            }

            18 -> {
                // Kind 18 writes the text of lastNameInput into the view model's lastName.
                val b: PaymentAddressBinding =
                    g_receiver as PaymentAddressBinding
                val text = TripUtils.getTextString(b.lastNameInput)
                val h: InvoiceViewModel? = b.viewModel
                if (h != null) {
                    val cityText: ValueObservable<String>? = h.lastName
                    if (cityText != null) {
                        cityText.set(text)
                    }
                }
            }

            19 -> {
                // Kind 19 writes the text of firstNameInput into birthdateText.
                val b: PassengerFormBindingImpl =
                    g_receiver as PassengerFormBindingImpl
                val text: String? =
                    TripUtils.getTextString(b.firstNameInput)
                val k: PassengerFormState? = b.viewModel
                if (k != null) {
                    // birthdateText has no null check here, so it must be non-null whenever a view
                    // model is bound.
                    k.birthdateText.set(text)
                }
            }

            else -> {
                val b: RadioGroupBinding =
                    g_receiver as RadioGroupBinding
                // RadioGroup reports -1 when no button is checked, so clearing the selection
                // stores -1 in savedPaymentSummaryState.
                val checkedRadioButtonId: Int = b.radioGroup.checkedRadioButtonId
                val t: PaymentViewModel? = b.mItem
                if (t != null) {
                    val savedPaymentSummaryState: IntObservable? = t.savedPaymentSummaryState
                    if (savedPaymentSummaryState != null) {
                        savedPaymentSummaryState.set(checkedRadioButtonId)
                    }
                }
            }
        }
    }

    override fun lookup(f: ConsentStep): Map<String, Any> {
        // Kinds 5 and 7 need a SnowplowTracker and return a one-entry map under "snowplow_event";
        // any other kind needs an AdjustEventTracker, and the wrong tracker throws
        // IllegalStateException naming the step.
        when (g_kind) {
            5 -> {
                if (f !is SnowplowTracker) {
                    throw IllegalStateException("Search results filter cancel clicked event is not supported for $f")
                }
                val e = EventBuilder(
                    "Search Interactions",
                    "search.results.filter_cancel"
                )
                // The receiver must be a DismissTarget, whose value becomes the event's value.
                e.value = (g_receiver as DismissTarget).value
                return mapOf("snowplow_event" to e)
            }

            7 -> {
                if (f !is SnowplowTracker) {
                    throw IllegalStateException("Station details copy address event is not supported for $f")
                }
                val e = EventBuilder(
                    "Station Details",
                    "copy_address"
                )
                // For kind 7, the receiver must be a StationType.
                e.value = (g_receiver as StationType).value
                return mapOf("snowplow_event" to e)
            }

            else -> {
                // Every kind other than 5 and 7 reaches this branch, including kinds set for other
                // methods.
                if (f !is AdjustEventTracker) {
                    throw IllegalStateException("Hybrid adjust event is not supported for $f")
                }
                val params = (g_receiver as AdjustEventParams)
                // Builds twelve entries, all encoded with CallbackAndPartner, and mapOf keeps this
                // key order; only travelEnd and checkoutDate fall back to 0 when null.
                return mapOf(
                    Pair(
                        "fb_content_type",
                        AdjustParameter(
                            params.contentType,
                            NumberCodecs.CallbackAndPartner
                        )
                    ),
                    Pair(
                        "fb_content_id",
                        AdjustParameter(
                            params.contentId,
                            NumberCodecs.CallbackAndPartner
                        )
                    ),
                    Pair(
                        "fb_currency",
                        AdjustParameter(
                            params.currency,
                            NumberCodecs.CallbackAndPartner
                        )
                    ),
                    Pair(
                        "fb_city",
                        AdjustParameter(
                            params.city,
                            NumberCodecs.CallbackAndPartner
                        )
                    ),
                    Pair(
                        "fb_travel_start",
                        AdjustParameter(
                            params.travelStart,
                            NumberCodecs.CallbackAndPartner
                        )
                    ),
                    Pair(
                        "fb_travel_end",
                        AdjustParameter(
                            params.travelEnd ?: 0, NumberCodecs.CallbackAndPartner
                        )
                    ),
                    Pair(
                        "fb_checkin_date",
                        AdjustParameter(
                            params.checkinDate,
                            NumberCodecs.CallbackAndPartner
                        )
                    ),
                    Pair(
                        "fb_checkout_date", AdjustParameter(
                            params.checkoutDate ?: 0, NumberCodecs.CallbackAndPartner
                        )
                    ),
                    Pair(
                        "fb_region",
                        AdjustParameter(
                            params.region,
                            NumberCodecs.CallbackAndPartner
                        )
                    ),
                    Pair(
                        "fb_country",
                        AdjustParameter(
                            params.country,
                            NumberCodecs.CallbackAndPartner
                        )
                    ),
                    Pair(
                        "fb_num_adults",
                        AdjustParameter(
                            params.numAdults,
                            NumberCodecs.CallbackAndPartner
                        )
                    ),
                    Pair(
                        "_valueToSum", AdjustParameter(
                            params.valueToSum,
                            NumberCodecs.CallbackAndPartner
                        )
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Reserving room first avoids repeated growth; for example, a list of 3 spread with 2
         * values gets capacity for at least 5 before copying.
         */
        private fun addSpreadArray(
            target: ArrayList<Any?>,
            values: Array<*>
        ) {
            target.ensureCapacity(target.size + values.size)
            Collections.addAll(target, *values)
        }

        private fun addSpreadCollection(
            target: ArrayList<Any?>,
            values: Collection<*>
        ) {
            target.addAll(values)
        }

        /**
         * An Iterable has no known size, so elements are added one at a time.
         */
        private fun addSpreadIterable(
            target: ArrayList<Any?>,
            values: Iterable<*>
        ) {
            for (element in values) {
                target.add(element)
            }
        }

        /**
         * Consumes the iterator, so spreading the same iterator a second time adds nothing.
         */
        private fun addSpreadIterator(
            target: ArrayList<Any?>,
            values: Iterator<*>
        ) {
            while (values.hasNext()) {
                target.add(values.next())
            }
        }
    }
}
