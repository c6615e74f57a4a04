/*
 * Converts AdyenPixResponse to and from a JSON object with the keys result_code, payment_hash and
 * action. result_code and payment_hash must be present and non-null, while action may be missing
 * or null. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package de.braberio.network.entity.payment.pix

import com.adyen.checkout.components.core.action.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import de.braberio.network.entity.payment.pix.AdyenPixResponse.AdyenPixResultCode

class AdyenPixResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdyenPixResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "payment_hash", "action")

    private val resultCodeAdapter: JsonAdapter<AdyenPixResultCode> =
        moshi.adapter(AdyenPixResultCode::class.java, emptySet(), "resultCode")

    private val paymentHashAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "paymentHash")

    /**
     * Relies on the adapter that the given Moshi instance supplies for the Action type.
     */
    private val actionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): AdyenPixResponse {
        var resultCode: AdyenPixResultCode? = null
        var paymentHash: String? = null
        var action: Action? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw unexpectedNull("resultCode", "result_code", reader)
                1 -> paymentHash = paymentHashAdapter.fromJson(reader) ?: throw unexpectedNull("paymentHash", "payment_hash", reader)
                // A JSON null and a missing action both give null.
                2 -> action = actionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required keys are checked only after endObject, so {"result_code": "Pending"} fails
        // through missingProperty for payment_hash.
        return AdyenPixResponse(
            resultCode = resultCode ?: throw missingProperty("resultCode", "result_code", reader),
            paymentHash = paymentHash ?: throw missingProperty("paymentHash", "payment_hash", reader),
            action = action
        )
    }

    override fun toJson(writer: JsonWriter, value: AdyenPixResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.name("payment_hash")
        paymentHashAdapter.toJson(writer, value.paymentHash)
        // action is always named here. A null value is then written or dropped according to the
        // writer's serializeNulls setting.
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    /**
     * The capacity of 38 equals the length of the appended text.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(AdyenPixResponse)") }
}
