/*
 * Converts RemotePayPalPaymentDetails to and from JSON with Moshi. fromJson matches each key
 * against options and hands the value to one of three shared delegate adapters. It records in
 * mask0 which defaulted properties it saw. If all of them were present, it calls the primary
 * constructor; otherwise it calls the cached default-arguments constructor, so absent fields take
 * their declared defaults. toJson writes the five keys in a fixed order.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.JsonReader.Options as JsonOptions
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemotePayPalPaymentDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<RemotePayPalPaymentDetails>() {

    /**
     * The order of these keys fixes the indices that selectName returns and that the when branches
     * in fromJson match on.
     */
    @JvmField val options: JsonOptions = JsonOptions.of("source", "method", "nonce", "future_payment", "payment_method_token"
    )

    /**
     * Both source and method use this adapter. It can still return null for a JSON null, which is
     * why both branches check for it.
     */
    @JvmField val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "source"
    )

    @JvmField val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "nonce"
    )

    @JvmField val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        Util.NO_ANNOTATIONS,
        "futurePayment"
    )

    /**
     * Looked up by reflection the first time it is needed, then reused; volatile so other threads
     * see the stored reference.
     */
    @Volatile
    @JvmField var constructorRef: Constructor<RemotePayPalPaymentDetails>? = null

    override fun fromJson(reader: JsonReader): RemotePayPalPaymentDetails {
        reader.beginObject()
        var source: String? = null
        var method: String? = null
        var nonce: String? = null
        var futurePayment: Boolean? = null
        var paymentMethodToken: String? = null
        // All bits start set. Bit n stands for constructor parameter n and is cleared once that
        // key is read. Bit 1 (method) is never cleared because method has no default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    source = stringAdapter.fromJson(reader)
                    if (source == null) throw Util.unexpectedNull("source", "source", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    method = stringAdapter.fromJson(reader)
                    if (method == null) throw Util.unexpectedNull("method", "method", reader)
                }

                2 -> {
                    nonce = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    futurePayment = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    paymentMethodToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        if (method == null) throw Util.missingProperty("method", "method", reader)
        // -30: every property that has a default value was present
        if (mask0 == -30) {
            // Source cannot be null here, because its branch throws on null before it clears bit
            // 0.
            return RemotePayPalPaymentDetails(
                source = source as String,
                method = method,
                nonce = nonce,
                futurePayment = futurePayment,
                paymentMethodToken = paymentMethodToken,
            )
        } else {
            // Example: JSON with only method and nonce gives mask0 = -5, since only bit 2 is
            // cleared. This constructor then ignores the nulls passed for source, futurePayment
            // and paymentMethodToken and uses their defaults instead.
            val localConstructorRef = constructorRef
                ?: (RemotePayPalPaymentDetails::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it })
            // The trailing null fills the marker parameter, whose only role is to set this
            // constructor's signature apart.
            return localConstructorRef.newInstance(
                source,
                method,
                nonce,
                futurePayment,
                paymentMethodToken,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RemotePayPalPaymentDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All five names are written every time. For null fields, the writer's serializeNulls
        // setting decides whether the key appears.
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.name("nonce")
        nullableStringAdapter.toJson(writer, value.nonce)
        writer.name("future_payment")
        nullableBooleanAdapter.toJson(writer, value.futurePayment)
        writer.name("payment_method_token")
        nullableStringAdapter.toJson(writer, value.paymentMethodToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemotePayPalPaymentDetails)"

}
