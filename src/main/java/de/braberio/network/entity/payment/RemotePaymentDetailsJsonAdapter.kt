/*
 * Converts a JSON payment-details object to RemotePaymentDetails and back, using the JSON names in
 * options. fromJson reads each known value into a local variable. For each of the four properties
 * that have defaults, it also clears a bit in mask0 when that property appears. If all four were
 * present, fromJson calls the normal constructor. Otherwise it calls the defaults constructor,
 * which it caches in constructorRef, and passes the mask so that absent properties get their
 * defaults.
 */
package de.braberio.network.entity.payment

import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class RemotePaymentDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemotePaymentDetails>() {

    /**
     * selectName returns indexes in this order, and the when branches in fromJson match on them,
     * so reordering or inserting a name means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "source",
        "method",
        "recurring",
        "installmentOptions",
        "adyen_payment_method",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "source",
    )
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "recurringPayment",
    )
    private val installmentOptionAdapter: JsonAdapter<RemoteInstallmentOption?> = moshi.adapter(
        RemoteInstallmentOption::class.java, emptySet(), "installmentOptions",
    )
    private val paymentMethodDetailsAdapter: JsonAdapter<PaymentMethodDetails?> = moshi.adapter(
        PaymentMethodDetails::class.java, emptySet(), "adyenPaymentMethodDetails",
    )

    // Cached synthetic constructor that applies defaults for the properties missing from the mask
    @Volatile
    private var constructorRef: Constructor<RemotePaymentDetails>? = null

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): RemotePaymentDetails {
        // Starts with all bits set. Bits 0, 2, 3 and 4 stand for source, recurringPayment,
        // installmentOptions and adyenPaymentMethodDetails, and each is cleared when its name is
        // read. Method has no bit and is required on both paths.
        var mask0 = -1
        var source: String? = null
        var method: String? = null
        var recurringPayment: Boolean? = null
        var installmentOptions: RemoteInstallmentOption? = null
        var adyenPaymentMethodDetails: PaymentMethodDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their values; a repeated name
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A source that is present but null is rejected here; only an absent source
                    // falls back to the constructor's default.
                    source = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "source", "source", reader,
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> method = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "method", "method", reader,
                )

                2 -> {
                    // An explicit JSON null still clears the bit, so null is passed in place of
                    // the default.
                    recurringPayment = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    installmentOptions = installmentOptionAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    adyenPaymentMethodDetails = paymentMethodDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe2 is -1 with bits 0, 2, 3 and 4 cleared (1+4+8+16 = 29), meaning every property
        // with a default was present. Example: JSON holding only source and method leaves mask0 =
        // 0xfffffffe, so the defaults path below is taken.
        return if (mask0 == 0xffffffe2.toInt()) {
            @Suppress("UNCHECKED_CAST")
            RemotePaymentDetails(
                source = source!!,
                method = method ?: throw missingProperty("method", "method", reader),
                recurringPayment = recurringPayment,
                installmentOptions = installmentOptions,
                adyenPaymentMethodDetails = adyenPaymentMethodDetails,
            )
        } else {
            // Looked up once by reflection and then reused. The signature is the five property
            // types, then the int mask, then Moshi's constructor marker.
            val localConstructor: Constructor<RemotePaymentDetails> =
                this.constructorRef ?: RemotePaymentDetails::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    RemoteInstallmentOption::class.java,
                    PaymentMethodDetails::class.java,
                    Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER,
                ).apply {
                    constructorRef = this
                }
            // Bits still set in mask0 tell the constructor which parameters to replace with their
            // defaults; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                source,
                method ?: throw missingProperty("method", "method", reader),
                recurringPayment,
                installmentOptions,
                adyenPaymentMethodDetails,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RemotePaymentDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written in options order; whether null values appear depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.name("recurring")
        booleanAdapter.toJson(writer, value.recurringPayment)
        writer.name("installmentOptions")
        installmentOptionAdapter.toJson(writer, value.installmentOptions)
        writer.name("adyen_payment_method")
        paymentMethodDetailsAdapter.toJson(writer, value.adyenPaymentMethodDetails)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemotePaymentDetails)"
}
