/*
 * Reads and writes PaymentSignatureResponse as a JSON object with one signature key, skipping any
 * other keys on input.
 */
package de.braberio.network.entity.payment.signature

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PaymentSignatureResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentSignatureResponse>() {
    /**
     * selectName returns 0 for the signature key and -1 for every other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String>("signature"))

    private val signatureAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "signature"
    )

    override fun fromJson(reader: JsonReader): PaymentSignatureResponse {
        reader.beginObject()

        var signature: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    signature = signatureAdapter.fromJson(reader)
                    // A present but null signature throws unexpectedNull; an absent one is caught
                    // after the loop by missingProperty.
                    if (signature == null) {
                        throw Util.unexpectedNull("signature", "signature", reader)
                    }
                }
            }
        }

        reader.endObject()

        if (signature == null) {
            throw Util.missingProperty("signature", "signature", reader)
        }

        return PaymentSignatureResponse(
            signature = signature,
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentSignatureResponse?) {
        // Writing a null response throws; nullSafe() is needed to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("signature")
        signatureAdapter.toJson(writer, value.signature)

        writer.endObject()
    }

    /**
     * 46 is the exact length: 21 characters of the prefix plus 25 for the class name and
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("PaymentSignatureResponse)")
    }
}
