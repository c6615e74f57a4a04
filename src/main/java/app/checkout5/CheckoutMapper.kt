/*
 * Bundles many small single-method behaviours behind one class and picks the active one from kind
 * inside each override. These behaviours cover payment-method JSON mapping in both directions,
 * tracker event names and Snowplow event maps for consent steps, a zone or chronology query, a
 * view-record serializer and an elapsed-time clock. The companion turns a CheckoutSection and its
 * toggle states into a SectionModel, with info rows built by buildInfoRows. For a given kind,
 * serialize and deserialize use the same JSON keys, so a model written by one instance reads back
 * through an instance of the same kind. kind is the only field, and the fragment, shutdown and
 * flag overrides ignore it.
 */
package app.checkout5

import com.adyen.checkout.core.internal.data.model.ModelObject
import android.app.Fragment
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import analytics.events.SnowplowTracker
import tracking.SearchEvent
import app.checkout.model.CheckoutSection
import app.checkout.model.CompositeSection
import app.checkout.model.InfoSection
import app.checkout.model.OptionsSection
import app.config.EnabledFlag
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.core.misc.CommonUtils
import app.ui.callbacks.ToggleMediator
import app.crash.CrashlyticsLogger
import app.dispatch3.FragmentCallback
import app.state.JsonUtils2.stringOrNull as getStringOrNull
import app.lifecycle.ComponentListener
import com.datadog.android.api.InternalLogger.Target as LogCategory
import com.datadog.android.api.InternalLogger.Level as LogLevel2
import app.logging.LogMessages
import app.logging.LogTags
import app.model2.DateTime
import app.util.mappers.ModelMappers
import app.network.SerializerUtils
import app.shutdown.ShutdownHook
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalQueries
import org.threeten.bp.temporal.TemporalQuery
import org.threeten.bp.chrono.Chronology as CalendarSystem
import org.threeten.bp.ZoneId as ZoneInfo
import org.threeten.bp.ZoneOffset as ZoneOffsetInfo
import snowplow.SnowplowEvent
import app.ui.callbacks.ObservableSwitchState as SwitchState
import app.ui.listeners.ActionData
import app.ui.listeners.ListRow
import app.ui.listeners.SectionModel
import app.ui.widgets.SwitchSettingsState
import app.view.model.ViewRecord
import app.view.serializer.RecordSerializer
import com.adyen.checkout.components.core.paymentmethod.BlikPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.EPSPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingJPPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.TwintPaymentMethod
import com.adyen.checkout.core.exception.ModelSerializationException
import com.adyen.checkout.googlepay.internal.data.model.PaymentMethodTokenizationSpecification
import com.adyen.checkout.googlepay.internal.data.model.TokenizationParameters
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONException
import org.json.JSONObject

// kind selects which of the bundled behaviours an instance provides.
class CheckoutMapper(val kind: Int) :
    TimeProvider,
    KeyResolver,
    TemporalQuery<Any?>,
    ModelObject.Serializer<ModelObject>,
    ValueLookup,
    EnabledFlag,
    FragmentCallback<Fragment>,
    CrashlyticsLogger,
    ComponentListener<Fragment>,
    RecordSerializer<ViewRecord>,
    ShutdownHook {
    companion object {
        /**
         * Takes a snapshot of each toggle at build time. The section's own toggle takes the
         * caller's toggleState. The section's extra toggles and each option item's toggle read
         * their current value from toggleMediator, keyed by the owning id (the section id or the
         * item id) and the toggle id. A null toggle or null toggles list stays null rather than
         * becoming empty.
         */
        fun buildCheckoutItem(section: CheckoutSection, toggleState: SwitchState, toggleMediator: ToggleMediator): SectionModel {
            val selected = section.toggle
            val selectedSnapshot = selected?.let { SwitchSettingsState(it, toggleState) }
            val toggles = section.toggles
            val togglesSnapshot = toggles?.map { id ->
                SwitchSettingsState(id, toggleMediator.getSwitch(section.id, id))
            }
            // The content type picks the rows. Options become ActionData rows, info becomes a
            // message row plus an optional label/value row, and composite appends a footer row
            // after its info rows. Any other content type yields an empty list.
            val sectionItems = when (val config = section.content) {
                is OptionsSection -> {
                    config.items.map { item ->
                        ActionData(
                            item.id,
                            item.description,
                            item.toggle?.let { id ->
                                SwitchSettingsState(
                                    id,
                                    toggleMediator.getSwitch(item.id, id)
                                )
                            }
                        )
                    }
                }
                is InfoSection -> buildInfoRows(config)
                is CompositeSection -> {
                    val rows = buildInfoRows(config.info)
                    // The footer becomes one row of the form "name: value", so a footer named
                    // Total with value 12 gives "Total: 12".
                    rows + listOf(ListRow(config.footer.let { "${it.name}: ${it.value}" }))
                }
                else -> emptyList()
            }
            return SectionModel(
                section.id,
                section.title,
                section.subtitle,
                selectedSnapshot,
                sectionItems,
                togglesSnapshot
            )
        }

        /**
         * Always puts the message row first. The label/value row follows only when value has
         * non-whitespace text, so a value of only spaces gives a one-row list.
         */
        fun buildInfoRows(infoSection: InfoSection): ArrayList<ListRow> =
            arrayListOf<ListRow>().apply {
                add(ListRow(message = infoSection.message))
                if (infoSection.value.isNotBlank()) {
                    add(ListRow(infoSection.label, infoSection.value))
                }
            }
    }

    fun createLineItem(component: String? = null, variant: String? = null, explicitName: String? = null, id: String, price: BigDecimal, quantity: Int?, attributes: List<String>?, currency: String, props: Int? = null): SearchEvent {
        val name = explicitName ?: "$component#$variant"

        val priceDouble = price.toDouble()
        val attrsStr = attributes?.joinToString("#")
        return SearchEvent(id, currency, priceDouble, name, quantity, attrsStr, props)
    }

    /**
     * Milliseconds of elapsed realtime since boot, including deep sleep. Values only compare with
     * others from the same boot and not with wall-clock times.
     */
    override fun now(): Long = SystemClock.elapsedRealtime()

    /** As the ticket list calls it: the departure time as plain text. */
    operator fun invoke(departure: DateTime): String = ModelMappers.formatDepartureTime(departure).toString()

    /**
     * Attaching and releasing a fragment both do nothing for every kind.
     */
    override fun accept(component: Fragment) {}

    override fun release(component: Fragment) {}

    /**
     * Every kind except 4 asks for the chronology and casts the answer to
     * CalendarSystem. A non-null answer of another type throws ClassCastException.
     */
    override fun queryFrom(temporal: TemporalAccessor): Any? =
        when (kind) {
            4 -> {
                // Only region based zones are returned; fixed offsets give null.
                val zone = temporal.query(TemporalQueries.zoneId()) as ZoneInfo?
                if (zone == null || zone is ZoneOffsetInfo) null else zone
            }
            else -> temporal.query(TemporalQueries.chronology()) as CalendarSystem?
        }

    /**
     * Reports enabled for every kind.
     */
    override fun isEnabled(): Boolean = true

    override fun equals(other: Any?): Boolean =
        when (kind) {
            // A kind-0 instance treats any CheckoutMapper, of any kind, as equal, because only the
            // class is compared. Other kinds fall back to identity.
            0 -> this === other || CheckoutMapper::class.java == other?.javaClass
            else -> super.equals(other)
        }

    /**
     * Writes the skip notice only when the FirebaseCrashlytics tag is loggable at DEBUG. The event
     * bundle is never read.
     */
    override fun logCrashlyticsSkip(afEvent: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * Names the event for a Snowplow tracker by kind; kind 14, for example, gives "Remove From
     * Cart". Any kind not listed falls to "Extra Luggage Confirmed". A non-Snowplow tracker gets
     * null for every kind.
     */
    override fun resolve(tracker: ConsentStep): String? =
        when (kind) {
            1 -> if (tracker is SnowplowTracker) "Arrival date selection event" else null
            14 -> if (tracker is SnowplowTracker) "Remove From Cart" else null
            26 -> if (tracker is SnowplowTracker) "Departure city clicked event" else null
            28 -> if (tracker is SnowplowTracker) "select_station" else null
            else -> if (tracker is SnowplowTracker) "Extra Luggage Confirmed" else null
        }

    override fun hashCode(): Int =
        when (kind) {
            // Hashing by class matches the class-only equals of kind 0, so equal kind-0 instances
            // share one hash code.
            0 -> CheckoutMapper::class.java.hashCode()
            else -> super.hashCode()
        }

    /**
     * Kinds 5, 6 and 7 read every field through getStringOrNull. For these kinds a missing key
     * becomes a null field, and a null field is left out again on serialize. Every other kind
     * reads a tokenization specification: getString makes "type" required and throws JSONException
     * when it is absent, and the optional "parameters" object is decoded with the
     * TokenizationParameters serializer.
     */
    override fun deserialize(jsonObject: JSONObject): ModelObject =
        when (kind) {
            5 -> EPSPaymentMethod(
                getStringOrNull("type", jsonObject),
                getStringOrNull("checkoutAttemptId", jsonObject),
                getStringOrNull("issuer", jsonObject)
            )
            6 -> OnlineBankingJPPaymentMethod(
                getStringOrNull("type", jsonObject),
                getStringOrNull("checkoutAttemptId", jsonObject),
                getStringOrNull("firstName", jsonObject),
                getStringOrNull("lastName", jsonObject),
                getStringOrNull("telephoneNumber", jsonObject),
                getStringOrNull("shopperEmail", jsonObject)
            )
            7 -> TwintPaymentMethod(
                getStringOrNull("type", jsonObject),
                getStringOrNull("checkoutAttemptId", jsonObject),
                getStringOrNull("subtype", jsonObject),
                getStringOrNull("storedPaymentMethodId", jsonObject)
            )
            else -> PaymentMethodTokenizationSpecification(
                jsonObject.getString("type"),
                SerializerUtils.decodeJson(jsonObject.optJSONObject("parameters"), TokenizationParameters.SERIALIZER)
            )
        }

    /**
     * Hashes the bytes of input in Kotlin's default UTF-8 and prints each of the 32 digest bytes
     * as two lowercase hex digits, giving 64 characters. A byte of 10 becomes "0a", and a negative
     * byte such as -1 becomes "ff".
     */
    fun sha256Hex(input: String): String? {
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(input.toByteArray())
            val bytes = digest.digest()
            return bytes.joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            CommonUtils.logWithDefaults(LogTags.SECURITY, LogLevel2.ERROR, LogCategory.USER, LogMessages.HASH_FAILED, e, false, 0)
            // Returns null only when the platform offers no SHA-256 implementation, and only after
            // the failure has been logged under the security tag.
            return null
        }
    }

    /**
     * Chosen by the ViewRecord argument type, so it ignores kind. Writes a fixed "type" of "view"
     * plus the record's viewId and documentVersion into a Gson object, and returns its compact
     * JSON text.
     */
    override fun serialize(model: ViewRecord): String {
        val json = JsonObject()
        json.addProperty("type", "view")
        json.addProperty("viewId", model.viewId)
        json.addProperty("documentVersion", model.documentVersion)
        return json.toString()
    }

    /**
     * Mirrors deserialize for the same kind. The cast throws ClassCastException when the model is
     * of another type. putOpt leaves out null fields, so they are absent from the output. A
     * JSONException is rethrown as ModelSerializationException naming the expected model class.
     */
    override fun serialize(modelObject: ModelObject): JSONObject =
        when (kind) {
            5 -> {
                val method = modelObject as EPSPaymentMethod
                try {
                    JSONObject().apply {
                        putOpt("type", method.type)
                        putOpt("checkoutAttemptId", method.checkoutAttemptId)
                        putOpt("issuer", method.issuer)
                    }
                } catch (ex: JSONException) {
                    throw ModelSerializationException(EPSPaymentMethod::class.java, ex)
                }
            }
            6 -> {
                val method = modelObject as OnlineBankingJPPaymentMethod
                try {
                    JSONObject().apply {
                        putOpt("type", method.type)
                        putOpt("checkoutAttemptId", method.checkoutAttemptId)
                        putOpt("firstName", method.firstName)
                        putOpt("lastName", method.lastName)
                        putOpt("telephoneNumber", method.telephoneNumber)
                        putOpt("shopperEmail", method.shopperEmail)
                    }
                } catch (ex: JSONException) {
                    throw ModelSerializationException(OnlineBankingJPPaymentMethod::class.java, ex)
                }
            }
            7 -> {
                val method = modelObject as TwintPaymentMethod
                try {
                    JSONObject().apply {
                        putOpt("type", method.type)
                        putOpt("checkoutAttemptId", method.checkoutAttemptId)
                        putOpt("subtype", method.subtype)
                        putOpt("storedPaymentMethodId", method.storedPaymentMethodId)
                    }
                } catch (ex: JSONException) {
                    throw ModelSerializationException(TwintPaymentMethod::class.java, ex)
                }
            }
            else -> {
                val payload = modelObject as PaymentMethodTokenizationSpecification
                try {
                    JSONObject().apply {
                        putOpt("type", payload.type)
                        // Encodes the nested parameters with the same TokenizationParameters
                        // serializer that deserialize decodes them with, so gateway fields survive
                        // a round trip.
                        putOpt("parameters", SerializerUtils.encodeJson(payload.parameters, TokenizationParameters.SERIALIZER))
                    }
                } catch (ex: JSONException) {
                    throw ModelSerializationException(PaymentMethodTokenizationSpecification::class.java, ex)
                }
            }
        }

    /**
     * Nothing is held that needs releasing on shutdown.
     */
    override fun shutdown() {}

    /**
     * For a Snowplow tracker, returns a one-entry map under "snowplow_event". Any other tracker,
     * including null, throws IllegalStateException with a message that depends on the kind.
     */
    override fun lookup(tracker: ConsentStep?): Map<String, Any> =
        when (kind) {
            12 -> {
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException("Early rides hidden event is not supported for $tracker")
                }
                // Kind 12 is the only event here that also carries a label, which is set to
                // "hidden".
                val event = SnowplowEvent("Search Interactions", "Early Rides")
                event.label = "hidden"
                mapOf("snowplow_event" to event)
            }
            13 -> {
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException("Search results back button event is not supported for $tracker")
                }
                mapOf("snowplow_event" to SnowplowEvent("Search Interactions", "search.results.back_button"))
            }
            else -> {
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException("Voucher submit error event is not supported for $tracker")
                }
                // Every kind other than 12 and 13 sends the voucher submit error under the
                // Checkout category.
                mapOf("snowplow_event" to SnowplowEvent("Checkout", "voucher.submit.error"))
            }
        }
}
