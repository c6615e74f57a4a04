/*
 * Converts PayPalPaymentsResponse to and from JSON. fromJson walks the object once, matching keys
 * by their index in options. It skips unknown keys and fails at once on a null result_code or
 * payment_hash. After the object closes, a missing key for either of these two also fails. No
 * field has a default, so the data class constructor is always called directly, with no mask or
 * reflection. toJson writes all three keys in a fixed order.
 */
package de.braberio.network.entity.payment.paypal

import com.squareup.moshi.JsonReader.Options
import de.braberio.network.entity.payment.RemotePayPalPaymentRecurringDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PayPalPaymentsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PayPalPaymentsResponse>() {
    /**
     * The index in this list is what selectName returns, and it matches branches 0 to 2 below.
     */
    val options: Options = Options.of("result_code", "payment_hash",
        "payment_recurring_details")

    val resultCodeAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "resultCode")

    val paymentHashAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "paymentHash")

    val paymentRecurringDetailsAdapter: JsonAdapter<RemotePayPalPaymentRecurringDetails?> =
        moshi.adapter<RemotePayPalPaymentRecurringDetails?>(RemotePayPalPaymentRecurringDetails::class.java,
        emptySet(), "paymentRecurringDetails")

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(PayPalPaymentsResponse)") }

    override fun fromJson(reader: JsonReader): PayPalPaymentsResponse {
        var resultCode: Int? = null
        var paymentHash: String? = null
        var paymentRecurringDetails: RemotePayPalPaymentRecurringDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unknown name was not consumed by selectName, so it is skipped along with
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> resultCode = resultCodeAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> paymentHash = paymentHashAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("paymentHash", "payment_hash", reader)
                // There is no null check here, so an explicit null and an absent key both leave
                // paymentRecurringDetails null.
                2 -> paymentRecurringDetails = paymentRecurringDetailsAdapter.fromJson(reader)
                else -> {  }
            }
        }
        reader.endObject()
        return PayPalPaymentsResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code",
                reader),
            paymentHash = paymentHash ?: throw Util.missingProperty("paymentHash", "payment_hash",
                reader),
            paymentRecurringDetails = paymentRecurringDetails
        )
    }

    override fun toJson(writer: JsonWriter, `value`: PayPalPaymentsResponse?) {
        if (`value` == null) {
          // The adapter is non-null by itself; wrapping it with nullSafe() handles a null value
          // before this method is called.
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, `value`.resultCode)
        writer.name("payment_hash")
        paymentHashAdapter.toJson(writer, `value`.paymentHash)
        writer.name("payment_recurring_details")
        // A null value goes through writer.nullValue(), so whether the key is written depends on
        // the writer's serializeNulls setting.
        paymentRecurringDetailsAdapter.toJson(writer, `value`.paymentRecurringDetails)
        writer.endObject()
    }
}
