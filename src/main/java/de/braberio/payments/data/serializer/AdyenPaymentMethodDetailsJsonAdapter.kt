/*
 * Converts PaymentMethodDetails between Moshi and Adyen's own SERIALIZER. The JSON value is passed
 * through as raw text wrapped in org.json objects, so the field layout is whatever that serializer
 * defines.
 */
package de.braberio.payments.data.serializer

import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONObject

internal class AdyenPaymentMethodDetailsJsonAdapter : JsonAdapter<PaymentMethodDetails>() {

    @FromJson
    override fun fromJson(reader: JsonReader): PaymentMethodDetails {
        // nextSource consumes exactly one complete JSON value, which leaves the reader on the
        // following token for the enclosing adapter.
        val json = reader.nextSource().use { it.readUtf8() }
        return PaymentMethodDetails.SERIALIZER.deserialize(JSONObject(json))
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: PaymentMethodDetails?) {
        if (value == null) {
            writer.nullValue()
        } else {
            val json = PaymentMethodDetails.SERIALIZER.serialize(value).toString()
            val buffer = Buffer().apply { writeUtf8(json) }
            writer.value(buffer)
        }
    }
}
