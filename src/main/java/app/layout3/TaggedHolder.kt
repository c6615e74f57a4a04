/*
 * One class serves several unrelated callbacks: kind picks a branch where more than one exists,
 * and value holds the object that each callback casts and works on. As a Shape its outline is the
 * stored path, and as a provider it returns a bridge's delegate. As a value lookup it builds a
 * one-event Snowplow map for screen views, date picker openings or saved-payment status. As an
 * inverse binding listener it writes a widget's checked state or text back into a bound model.
 * Kind 10 keeps an EnumMap of consent decisions and encodes it in toString. A value that does not
 * match what the called method expects throws ClassCastException.
 */
package app.layout3

import app.analytics5.ConsentType as AnnotationKey
import app.analytics5.AppMeasurementService
import app.analytics5.ConsentSource as ConsentDecision
import app.analytics5.UploadCallback
import androidx.compose.ui.graphics.Shape as ConsentStatus
import javax.inject.Provider
import consent6.ConsentItemUiModel
import app.databinding.TripLegBaseBinding as ConsentItemBinding
import app.bridge.BridgeHolder as ModelMappersHolder
import analytics.events.ScreenName
import analytics.events.SnowplowTracker as TrackedEvent
import app.ui.binding3.CheckboxDividerBinding as ConsentItemBindingImpl
import app.ui.binding3.PassengerFormBindingImpl
import app.ui.binding3.VoucherInputBinding
import androidx.compose.ui.graphics.Path as AndroidPathWrapper
import androidx.databinding.InverseBindingListener as ButtonsBinding
import androidx.compose.ui.graphics.Outline.Generic as PathOutline
import androidx.compose.ui.graphics.Outline as ShapeOutline
import androidx.compose.ui.geometry.Size
import serialization.Serializer
import search.navigation.DatePickerType
import search.navigation.OnCityToClickedListener
import app.analytics.PaymentAnalyticsEvent
import app.ui.binding2.RadioButtonsBindingBase
import app.ui.binding2.RadioButtonsBindingImpl
import serialization.Serializer as JsonFormat
import com.snowplowanalytics.snowplow.event.ScreenView
import snowplow.SnowplowEvent as StructuredEvent
import sources.DataSource
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import androidx.compose.ui.unit.LayoutDirection as Direction
import androidx.compose.ui.unit.Density as ScreenDensity
import app.delegate.TripUtils
import com.google.android.material.checkbox.MaterialCheckBox
import de.braberio.checkout.ui.analytics.EldaNorParams
import java.io.IOException
import java.util.ArrayList
import java.util.EnumMap

class TaggedHolder : ButtonsBinding,
    ConsentStatus,
    Provider<Any?>,
    ValueLookup,
    OnCityToClickedListener,
    UploadCallback {
    /**
     * Fixed at construction; it selects the branch in lookup, onChange and toString.
     */
    val kind: Int
    var value: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * Requires value to be a ModelMappersHolder; gives the delegate it holds (kind 5's formatter).
     */
    override fun get(): Any? {
        return (value as ModelMappersHolder).delegate
    }

    /**
     * Forwards every argument unchanged to the AppMeasurementService held in value.
     */
    override fun onUploadResult(name: String, status: Int, error: IOException, body: ByteArray, headers: Map<*, *>) {
        (value as AppMeasurementService).handleResult(name, status, error, body, headers)
    }

    /**
     * Size, direction and density are ignored, so the outline is always exactly the stored path,
     * unscaled.
     */
    override fun createOutline(size: Size, direction: Direction, density: ScreenDensity): ShapeOutline {
        return PathOutline(value as AndroidPathWrapper)
    }

    /**
     * Every branch throws IllegalStateException with its own message unless event is a
     * TrackedEvent, and every branch returns a single entry under "snowplow_event".
     */
    override fun lookup(event: ConsentStep): Map<String, Any> {
        when (kind) {
            6 -> {
                if (event !is TrackedEvent) {
                    throw IllegalStateException("Date picker opened event is not supported for $event")
                }
                val trackedEvent = StructuredEvent("Date Picker", "date_picker_opened")
                // The event label is the picker type's value.
                trackedEvent.label = (value as DatePickerType).value
                return mapOf("snowplow_event" to trackedEvent)
            }

            9 -> {
                if (event !is TrackedEvent) {
                    throw IllegalStateException("has_saved_payment event is not supported for $event")
                }
                val trackedEvent = StructuredEvent("session-start", "status.has_saved_payment")
                val payment = value as PaymentAnalyticsEvent
                // The event context is the payment params serialized as JSON for
                // EldaNorParams.
                trackedEvent.payload = (payment.source as Serializer).listToJson(
                    EldaNorParams::class.java,
                    payment.params as List<EldaNorParams>
                )
                return mapOf("snowplow_event" to trackedEvent)
            }

            else -> {
                // Used for every kind other than 6 and 9; the screen view is named by the
                // ScreenName's key.
                return if (event is TrackedEvent) {
                    val screenView = ScreenView((value as ScreenName).key)
                    val eventMap = mapOf(Pair("snowplow_event", screenView))
                    eventMap
                } else {
                    throw IllegalStateException("Hybrid Screen View event is not supported for $event")
                }
            }
        }
    }

    /**
     * Kind 8: the search mask's arrival city field (value is its SearchMaskBinding) opens the city
     * picker, handing on the departure city's uid only when one is chosen.
     */
    override fun onCityToClicked() {
        val viewModel = (value as app.ui.binding2.SearchMaskBinding).viewModel ?: return
        val departureCity = viewModel.parcelableSearchCriteria.departureCity
        viewModel.eventSource.value = app.event.ConsumableEvent(
            search.navigation.GoToArrivalCitySelection(if (departureCity.isValid) departureCity.uid else null)
        )
    }

    /**
     * Kinds 3, 14 and 15 have their own bindings; any other kind is treated as a voucher input
     * binding.
     */
    override fun onChange() {
        when (kind) {
            3 -> {
                val binding: RadioButtonsBindingBase = value as RadioButtonsBindingImpl
                // The checked state is read before the model check, so a missing model simply
                // drops it.
                val checked = binding.option2.isChecked
                val model = binding.model
                if (model != null) {
                    // option2 is the duration sort button.
                    val option = model.durationSort
                    if (option != null) {
                        option.checked = checked
                    }
                }
            }

            14 -> {
                val binding: ConsentItemBinding = value as ConsentItemBindingImpl
                // The included binding must be a MaterialCheckBox; a missing model or isChecked
                // field leaves nothing written.
                val checked = (binding.includedBinding as MaterialCheckBox).isChecked
                val model = binding.data as ConsentItemUiModel?
                if (model != null) {
                    val checkedState = model.isChecked
                    if (checkedState != null) {
                        checkedState.set(checked)
                    }
                }
            }

            15 -> {
                val binding = value as PassengerFormBindingImpl
                // Kind 15 copies the text of firstNameInputField into the view model's
                // documentNumberText; a null view model or field makes this a no-op.
                val text = TripUtils.getTextString(binding.firstNameInputField)
                binding.viewModel?.documentNumberText?.set(text)
            }

            else -> {
                val binding = value as VoucherInputBinding
                val text = TripUtils.getTextString(binding.codeInput)
                val model = binding.viewModel
                if (model != null) {
                    val code = model.voucherCodeText
                    if (code != null) {
                        code.set(text)
                    }
                }
            }
        }
    }

    /**
     * Kind 4 holds the data source, which may be null.
     */
    constructor(source: DataSource?, json: JsonFormat) {
        this.kind = 4
        this.value = source
    }

    /**
     * Kind 10 starting with no decisions; toString reports every key as UNSET until one is put.
     */
    constructor() {
        this.kind = 10
        this.value = EnumMap<AnnotationKey, ConsentDecision>(AnnotationKey::class.java)
    }

    constructor(map: EnumMap<AnnotationKey, ConsentDecision>) {
        this.kind = 10
        // A new map is filled from the argument, so later puts here never alter the caller's map.
        this.value = EnumMap<AnnotationKey, ConsentDecision>(AnnotationKey::class.java)
        (value as EnumMap<AnnotationKey, ConsentDecision>).putAll(map)
    }

    override fun toString(): String {
        return if (kind != 10) {
            super.toString()
        } else {
            // Kind 10 encodes as "1" followed by one code per AnnotationKey in enum order, so the
            // string is one character longer than the key count when each code is one character.
            val builder = StringBuilder("1")
            for (key in AnnotationKey.values()) {
                val decision = (value as EnumMap<AnnotationKey, ConsentDecision>).get(key)
                    ?: ConsentDecision.UNSET
                builder.append(ConsentDecision.codeOf(decision))
            }
            builder.toString()
        }
    }

    fun putFromCode(key: AnnotationKey, code: Int) {
        // Both -20 and 0 map to API; any code not listed becomes UNSET, replacing whatever the key
        // held before.
        val decision = when (code) {
            -30 -> ConsentDecision.TCF
            -20 -> ConsentDecision.API
            -10 -> ConsentDecision.MANIFEST
            0 -> ConsentDecision.API
            30 -> ConsentDecision.INITIALIZATION
            else -> ConsentDecision.UNSET
        }
        (value as EnumMap<AnnotationKey, ConsentDecision>).put(key, decision)
    }

    /**
     * Overwrites any earlier decision for the key.
     */
    fun putDecision(key: AnnotationKey, decision: ConsentDecision) {
        (value as EnumMap<AnnotationKey, ConsentDecision>).put(key, decision)
    }
}
