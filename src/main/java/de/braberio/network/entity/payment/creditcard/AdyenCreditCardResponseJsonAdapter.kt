/*
 * Parses and writes AdyenCreditCardResponse for Moshi. fromJson collects up to four values by
 * their index in options and rejects an explicit null for result_code or payment_hash as soon as
 * it is read. Either of those keys is reported as missing only after the whole object has been
 * consumed. action and saved_payment_data pass through as nullable, and toJson emits all four keys
 * in a fixed order.
 */
package de.braberio.network.entity.payment.creditcard

import com.adyen.checkout.components.core.action.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AdyenCreditCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdyenCreditCardResponse>() {

    /**
     * The order must match fromJson's branches 0 to 3, since selectName returns the position in
     * this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_code",
        "payment_hash",
        "action",
        "saved_payment_data"
    )

    private val resultCodeAdapter: JsonAdapter<AdyenCreditCardResponse.ResultCode> = moshi.adapter(
        AdyenCreditCardResponse.ResultCode::class.java,
        emptySet(),
        "resultCode"
    )

    private val paymentHashAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paymentHash"
    )

    /**
     * Declared with a nullable type, so a JSON null or an absent action leaves adyenAction null
     * without error.
     */
    private val actionAdapter: JsonAdapter<Action?> = moshi.adapter(
        Action::class.java,
        emptySet(),
        "adyenAction"
    )

    private val savedPaymentDataAdapter:
        JsonAdapter<RemoteAdyenCreditCardPaymentData?> = moshi.adapter(
            RemoteAdyenCreditCardPaymentData::class.java,
            emptySet(),
            "savedPaymentData"
        )

    /**
     * Repeated keys keep the last value read, and unknown keys are skipped, so extra fields in the
     * payload do not stop parsing.
     */
    override fun fromJson(reader: JsonReader): AdyenCreditCardResponse {
        reader.beginObject()
        var resultCode: AdyenCreditCardResponse.ResultCode? = null
        var paymentHash: String? = null
        var action: Action? = null
        var savedPaymentData: RemoteAdyenCreditCardPaymentData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = resultCodeAdapter.fromJson(reader)
                    // An explicit JSON null fails here, and the error names both the property and
                    // the key.
                    if (resultCode == null) {
                        throw Util.unexpectedNull("resultCode", "result_code", reader)
                    }
                }
                1 -> {
                    paymentHash = paymentHashAdapter.fromJson(reader)
                    if (paymentHash == null) {
                        throw Util.unexpectedNull("paymentHash", "payment_hash", reader)
                    }
                }
                2 -> {
                    action = actionAdapter.fromJson(reader)
                }
                3 -> {
                    savedPaymentData = savedPaymentDataAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run in argument order, so when both keys are absent the error names
        // resultCode; optional fields pass through as null.
        return AdyenCreditCardResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            paymentHash = paymentHash ?: throw Util.missingProperty("paymentHash", "payment_hash", reader),
            adyenAction = action,
            savedPaymentData = savedPaymentData
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AdyenCreditCardResponse?
    ) {
        // Refuses a null value; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.name("payment_hash")
        paymentHashAdapter.toJson(writer, value.paymentHash)
        writer.name("action")
        actionAdapter.toJson(writer, value.adyenAction)
        writer.name("saved_payment_data")
        savedPaymentDataAdapter.toJson(writer, value.savedPaymentData)
        writer.endObject()
    }

    /**
     * 45 is only the builder's starting capacity for the adapter's display name.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("AdyenCreditCardResponse")
        append(')')
    }
}
