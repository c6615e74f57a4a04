/*
 * Reads and writes RemotePayPalPaymentRecurringDetails with Moshi. fromJson matches keys against
 * options and skips unknown ones. It builds the object directly through the constructor, because
 * neither property has a default. toJson always emits both keys.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemotePayPalPaymentRecurringDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<RemotePayPalPaymentRecurringDetails>() {

    @JvmField val options: JsonOptions = JsonOptions.of("payment_method_token", "description")

    @JvmField val paymentMethodTokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        Util.NO_ANNOTATIONS,
        "paymentMethodToken"
    )

    @JvmField val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "description")

    override fun fromJson(reader: JsonReader): RemotePayPalPaymentRecurringDetails {
        reader.beginObject()
        var paymentMethodToken: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // There is no null check here: a missing key and an explicit JSON null both leave
                // the token null.
                0 -> paymentMethodToken = paymentMethodTokenAdapter.fromJson(reader)

                1 -> {
                    description = descriptionAdapter.fromJson(reader)
                    // An explicit null description is rejected at once; a missing one is caught
                    // after the object closes.
                    if (description == null) throw Util.unexpectedNull("description", "description", reader)
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so every key has been seen before description is judged
        // absent.
        if (description == null) throw Util.missingProperty("description", "description", reader)
        return RemotePayPalPaymentRecurringDetails(paymentMethodToken, description)
    }

    override fun toJson(writer: JsonWriter, value: RemotePayPalPaymentRecurringDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_method_token")
        // The token goes through a nullable adapter, so a null token is passed to the writer
        // instead of being rejected.
        paymentMethodTokenAdapter.toJson(writer, value.paymentMethodToken)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemotePayPalPaymentRecurringDetails)"

}
