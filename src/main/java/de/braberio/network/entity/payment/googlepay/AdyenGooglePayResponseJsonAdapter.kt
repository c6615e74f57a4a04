/*
 * Reads and writes AdyenGooglePayResponse as a JSON object with the keys result_code, payment_hash
 * and action, using one delegate adapter per property built once in init. fromJson requires the
 * first two keys to be present and non-null, while action may be null or absent, and unknown keys
 * are skipped. toJson writes all three keys in a fixed order.
 */
package de.braberio.network.entity.payment.googlepay

import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.adyen.checkout.components.core.action.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AdyenGooglePayResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdyenGooglePayResponse>() {
    /**
     * Indices 0, 1 and 2 in this table are the branch numbers in fromJson's when, so the two must
     * stay in the same order.
     */
    private val options: JsonOptions
    private val resultCodeAdapter: JsonAdapter<AdyenGooglePayResponse.ResultCode>
    private val paymentHashAdapter: JsonAdapter<String>
    private val actionAdapter: JsonAdapter<Action?>

    init {
        val options: JsonOptions = JsonOptions.of("result_code", "payment_hash", "action")
        this.options = options
        val emptySet = emptySet<Annotation>()
        // Maps JSON strings such as Authorised to constants through their @Json names; a string
        // that matches none makes Moshi's enum adapter throw rather than return null.
        this.resultCodeAdapter = moshi.adapter(AdyenGooglePayResponse.ResultCode::class.java, emptySet, "resultCode")
        this.paymentHashAdapter = moshi.adapter(String::class.java, emptySet, "paymentHash")
        this.actionAdapter = moshi.adapter(Action::class.java, emptySet, "action")
    }

    override fun fromJson(reader: JsonReader): AdyenGooglePayResponse {
        reader.beginObject()
        var resultCode: AdyenGooglePayResponse.ResultCode? = null
        var paymentHash: String? = null
        var action: Action? = null
        while (reader.hasNext()) {
            when(reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    resultCode = this.resultCodeAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw unexpectedNull("resultCode", "result_code", reader)
                    }
                }
                1 -> {
                    paymentHash = this.paymentHashAdapter.fromJson(reader)
                    if (paymentHash == null) {
                        throw unexpectedNull("paymentHash", "payment_hash", reader)
                    }
                }
                // Kept as read, so a JSON null and a missing key both yield a null action, which
                // the constructor accepts.
                2 -> action = this.actionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // resultCode is checked before paymentHash, so when both are absent only result_code is
        // reported.
        return if (resultCode == null) {
            throw missingProperty("resultCode", "result_code", reader)
        } else if (paymentHash != null) {
            AdyenGooglePayResponse(
                resultCode,
                paymentHash,
                action
            )
        } else {
            throw missingProperty("paymentHash", "payment_hash", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdyenGooglePayResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("result_code")
            this.resultCodeAdapter.toJson(writer, value_.resultCode)
            writer.name("payment_hash")
            this.paymentHashAdapter.toJson(writer, value_.paymentHash)
            writer.name("action")
            this.actionAdapter.toJson(writer, value_.action)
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
        sb.append("AdyenGooglePayResponse")
        sb.append(')')
        return sb.toString()
    }
}
