/*
 * Converts AdyenGooglePayRequestParams to and from a JSON object with snake_case keys through
 * Moshi. The init block builds the key table and one delegate adapter per property type, which
 * fromJson and toJson then share. fromJson gathers each key into a local, rejects explicit nulls
 * for every property except garsatia_device_id, and after the loop rejects absent required keys. A
 * bitmask records whether reservation_type was seen, and that decides between the primary
 * constructor and a defaults constructor, which is found by reflection and cached in a volatile
 * field.
 */
package de.braberio.network.entity.payment.googlepay

import com.squareup.moshi.JsonReader.Options as JsonOptions
import de.braberio.network.entity.payment.AdyenBrowserInfo
import de.braberio.network.entity.payment.RemotePaymentDetails
import reservation.ReservationType
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AdyenGooglePayRequestParamsJsonAdapter(moshi: Moshi) : JsonAdapter<AdyenGooglePayRequestParams>() {
    /**
     * Key table in the order that fromJson's selectName indices 0 to 9 expect; reordering these
     * names without reordering the when branches would map values to the wrong properties.
     */
    private val options: JsonOptions
    /**
     * Shared by email, reservation_id, currency, return_url and signature; despite its name,
     * fromJson treats a null result as an error for each of these.
     */
    private val nullableStringAdapter: JsonAdapter<String>
    private val nullableReservationTypeAdapter: JsonAdapter<ReservationType>
    private val nullableAdyenBrowserInfoAdapter: JsonAdapter<AdyenBrowserInfo>
    private val nullableIntAdapter: JsonAdapter<Int>
    private val nullableRemotePaymentDetailsAdapter: JsonAdapter<RemotePaymentDetails>
    /**
     * The only delegate whose null result is kept, because garsatia_device_id may be null or
     * absent and is passed through unchanged.
     */
    private val nullableGarsatiaDeviceIdAdapter: JsonAdapter<String?>
    /**
     * Holds the defaults constructor, which is looked up on the first object that omits
     * reservation_type and reused afterwards; volatile makes a stored reference visible across
     * threads, and concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<AdyenGooglePayRequestParams>? = null

    init {
        val options: JsonOptions = JsonOptions.of(
            "email", "reservation_id", "reservation_type", "browser_info", "grand_total",
            "currency", "return_url", "signature", "payment", "garsatia_device_id"
        )
        this.options = options
        // No qualifier annotations are requested, so Moshi supplies its plain adapter for each
        // type; the trailing string names the property for Moshi's error reporting.
        val emptySet = emptySet<Annotation>()
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "email")
        this.nullableReservationTypeAdapter = moshi.adapter(ReservationType::class.java, emptySet, "reservationType")
        this.nullableAdyenBrowserInfoAdapter = moshi.adapter(AdyenBrowserInfo::class.java, emptySet, "browserInfo")
        // The JSON key grand_total is read into totalInCents, so the key and the property name
        // differ here and in every error call below.
        this.nullableIntAdapter = moshi.adapter(Int::class.java, emptySet, "totalInCents")
        this.nullableRemotePaymentDetailsAdapter = moshi.adapter(RemotePaymentDetails::class.java, emptySet, "payment")
        this.nullableGarsatiaDeviceIdAdapter = moshi.adapter(String::class.java, emptySet, "garsatiaDeviceId")
    }

    override fun fromJson(reader: JsonReader): AdyenGooglePayRequestParams {
        reader.beginObject()
        var email: String? = null
        var reservationId: String? = null
        var reservationType: ReservationType? = null
        var browserInfo: AdyenBrowserInfo? = null
        var totalInCents: Int? = null
        var currency: String? = null
        var returnUrl: String? = null
        var signature: String? = null
        var payment: RemotePaymentDetails? = null
        var garsatiaDeviceId: String? = null
        // A set bit i means parameter i was not supplied. Starting from -1, with all bits set,
        // only bit 2 (reservationType) is ever cleared, since it is the one property here that may
        // fall back to a constructor default.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table; a
            // repeated key is read again and overwrites the earlier value.
            when(reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // object do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    email = this.nullableStringAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails here at once, before absence is
                    // checked after the loop.
                    if (email == null) {
                        throw unexpectedNull("email", "email", reader)
                    }
                }
                1 -> {
                    reservationId = this.nullableStringAdapter.fromJson(reader)
                    if (reservationId == null) {
                        throw unexpectedNull("reservationId", "reservation_id", reader)
                    }
                }
                2 -> {
                    reservationType = this.nullableReservationTypeAdapter.fromJson(reader)
                    if (reservationType == null) {
                        throw unexpectedNull("reservationType", "reservation_type", reader)
                    }
                    // Clears bit 2, marking reservationType as supplied so its default is not
                    // applied. Example: -1 and -5 gives -5, binary ...11111011.
                    mask0 = (mask0 and -5)
                }
                3 -> {
                    browserInfo = this.nullableAdyenBrowserInfoAdapter.fromJson(reader)
                    if (browserInfo == null) {
                        throw unexpectedNull("browserInfo", "browser_info", reader)
                    }
                }
                4 -> {
                    totalInCents = this.nullableIntAdapter.fromJson(reader)
                    if (totalInCents == null) {
                        throw unexpectedNull("totalInCents", "grand_total", reader)
                    }
                }
                5 -> {
                    currency = this.nullableStringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw unexpectedNull("currency", "currency", reader)
                    }
                }
                6 -> {
                    returnUrl = this.nullableStringAdapter.fromJson(reader)
                    if (returnUrl == null) {
                        throw unexpectedNull("returnUrl", "return_url", reader)
                    }
                }
                7 -> {
                    signature = this.nullableStringAdapter.fromJson(reader)
                    if (signature == null) {
                        throw unexpectedNull("signature", "signature", reader)
                    }
                }
                8 -> {
                    payment = this.nullableRemotePaymentDetailsAdapter.fromJson(reader)
                    if (payment == null) {
                        throw unexpectedNull("payment", "payment", reader)
                    }
                }
                9 -> {
                    // No null check here, so an explicit null and an absent key both leave
                    // garsatiaDeviceId null.
                    garsatiaDeviceId = this.nullableGarsatiaDeviceIdAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        val instance: AdyenGooglePayRequestParams
        // -5 means reservation_type was present, so every value can go straight to the primary
        // constructor; otherwise mask0 is still -1.
        if (mask0 == -5) {
            // Required keys are checked in declaration order, so only the first absent one is
            // reported.
            if (email == null) {
                throw missingProperty("email", "email", reader)
            } else if (reservationId == null) {
                throw missingProperty("reservationId", "reservation_id", reader)
            } else if (browserInfo == null) {
                throw missingProperty("browserInfo", "browser_info", reader)
            } else if (totalInCents == null) {
                throw missingProperty("totalInCents", "grand_total", reader)
            } else if (currency == null) {
                throw missingProperty("currency", "currency", reader)
            } else if (returnUrl == null) {
                throw missingProperty("returnUrl", "return_url", reader)
            } else if (signature == null) {
                throw missingProperty("signature", "signature", reader)
            } else if (payment != null) {
                instance = AdyenGooglePayRequestParams(
                    email,
                    reservationId,
                    reservationType as ReservationType,
                    browserInfo,
                    totalInCents,
                    currency,
                    returnUrl,
                    signature,
                    payment,
                    garsatiaDeviceId
                )
            } else {
                throw missingProperty("payment", "payment", reader)
            }
        } else {
            // reservation_type was absent: go through the synthetic constructor that fills in defaults
            val constructorSnapshotValue = this.cachedConstructor
            val constructor: Constructor<AdyenGooglePayRequestParams> = if (constructorSnapshotValue != null) {
                constructorSnapshotValue
            } else {
                val alternate0 = AdyenGooglePayRequestParams::class.java
                // Parameter types of Kotlin's defaults constructor: the ten properties in order,
                // then the Int bitmask and the DefaultConstructorMarker. Int::class.java is the
                // primitive int, which matches the JVM signature.
                val alternate1 = arrayOf(
                    String::class.java,
                    String::class.java,
                    ReservationType::class.java,
                    AdyenBrowserInfo::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    RemotePaymentDetails::class.java,
                    String::class.java,
                    Int::class.java,
                    DEFAULT_CONSTRUCTOR_MARKER
                )
                // Throws NoSuchMethodException if the class lacks this exact signature, for
                // example after parameters are added or reordered, or if no parameter has a
                // default.
                val alternateMatcher = alternate0.getDeclaredConstructor(
                    *alternate1
                )
                this.cachedConstructor = (alternateMatcher)
                alternateMatcher
            }
            // Same required-key checks as in the primary path, with reservationType left out
            // because it is the defaulted parameter.
            if (email == null) {
                throw missingProperty("email", "email", reader)
            } else if (reservationId == null) {
                throw missingProperty("reservationId", "reservation_id", reader)
            } else if (browserInfo == null) {
                throw missingProperty("browserInfo", "browser_info", reader)
            } else if (totalInCents != null) {
                if (currency == null) {
                    throw missingProperty("currency", "currency", reader)
                } else if (returnUrl == null) {
                    throw missingProperty("returnUrl", "return_url", reader)
                } else if (signature == null) {
                    throw missingProperty("signature", "signature", reader)
                } else if (payment != null) {
                    // reservationType is null here; because bit 2 is set in mask0 (-1), the
                    // constructor ignores that argument and uses the declared default. The
                    // trailing null fills the marker slot.
                    instance = constructor.newInstance(
                        email,
                        reservationId,
                        reservationType,
                        browserInfo,
                        totalInCents,
                        currency,
                        returnUrl,
                        signature,
                        payment,
                        garsatiaDeviceId,
                        mask0,
                        null
                    )
                } else {
                    throw missingProperty("payment", "payment", reader)
                }
            } else {
                throw missingProperty("totalInCents", "grand_total", reader)
            }
        }
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: AdyenGooglePayRequestParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Writes all ten keys in a fixed order on every call, each through the same delegate
            // that reads it.
            writer.beginObject()
            writer.name("email")
            this.nullableStringAdapter.toJson(writer, value_.email)
            writer.name("reservation_id")
            this.nullableStringAdapter.toJson(writer, value_.reservationId)
            writer.name("reservation_type")
            this.nullableReservationTypeAdapter.toJson(writer, value_.reservationType)
            writer.name("browser_info")
            this.nullableAdyenBrowserInfoAdapter.toJson(writer, value_.browserInfo)
            writer.name("grand_total")
            this.nullableIntAdapter.toJson(writer, value_.totalInCents)
            writer.name("currency")
            this.nullableStringAdapter.toJson(writer, value_.currency)
            writer.name("return_url")
            this.nullableStringAdapter.toJson(writer, value_.returnUrl)
            writer.name("signature")
            this.nullableStringAdapter.toJson(writer, value_.signature)
            writer.name("payment")
            this.nullableRemotePaymentDetailsAdapter.toJson(writer, value_.payment)
            // garsatia_device_id goes through its delegate even when null; whether a null then
            // appears in the output depends on the writer's serializeNulls setting.
            writer.name("garsatia_device_id")
            this.nullableGarsatiaDeviceIdAdapter.toJson(writer, value_.garsatiaDeviceId)
            writer.endObject()
        }
    }

    /**
     * Returns a fixed label naming the target type; it reads no state.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("GeneratedJsonAdapter")
        sb.append('(')
        sb.append("AdyenGooglePayRequestParams")
        sb.append(')')
        return sb.toString()
    }
}
