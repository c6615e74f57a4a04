/*
 * Reads and writes AdyenAuthorizationParams as a JSON object with payment_hash and
 * adyen_action_details. Each field has a value slot and a Set flag. A JSON null throws at once. A
 * key that never appears throws only after the whole object is consumed, when the constructor
 * arguments are built. Serialization delegates to a String adapter and to an adapter for the Adyen
 * ActionComponentData type, both obtained from the Moshi instance when this adapter is
 * constructed.
 */
package de.braberio.network.entity.payment

import com.adyen.checkout.components.core.ActionComponentData
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class AdyenAuthorizationParamsJsonAdapter(moshi: Moshi) :
  JsonAdapter<AdyenAuthorizationParams>() {
    private val options: Options = Options.of("payment_hash",
        "adyen_action_details")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(),
        "paymentHash")

    /**
     * This lookup runs when this adapter is built, so a Moshi instance that cannot supply an
     * ActionComponentData adapter fails here rather than on the first parse.
     */
    private val actionComponentDataAdapter: JsonAdapter<ActionComponentData> =
        moshi.adapter<ActionComponentData>(ActionComponentData::class.java,
        emptySet(), "adyenActionDetails")

    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AdyenAuthorizationParams").append(')')
    }

    public override fun fromJson(reader: JsonReader): AdyenAuthorizationParams {
        reader.beginObject()
        var paymentHash: String? = null
          var paymentHashSet = false
          var adyenActionDetails: ActionComponentData? = null
          var adyenActionDetailsSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                  // An explicit null for payment_hash throws the exception built by
                  // Util.unexpectedNull, so the Set flag is raised only for a non-null value.
                  paymentHash = stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("paymentHash", "payment_hash", reader)
                  paymentHashSet = true
                  }
                1 -> {
                  adyenActionDetails = actionComponentDataAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("adyenActionDetails", "adyen_action_details", reader)
                  adyenActionDetailsSet = true
                  }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The casts cannot fail, because each Set flag is raised only after a non-null value was
        // stored. For example, an object holding only payment_hash fails here and reports
        // adyenActionDetails as missing.
        return AdyenAuthorizationParams(
            paymentHash = if (paymentHashSet) paymentHash as String else
            throw Util.missingProperty("paymentHash", "payment_hash", reader),
            adyenActionDetails = if (adyenActionDetailsSet) adyenActionDetails as
                ActionComponentData else throw Util.missingProperty("adyenActionDetails",
                "adyen_action_details", reader),
        )
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need nullable output must
     * wrap this adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: AdyenAuthorizationParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("payment_hash")
        stringAdapter.toJson(writer, value.paymentHash)
        writer.name("adyen_action_details")
        actionComponentDataAdapter.toJson(writer, value.adyenActionDetails)
        writer.endObject()
    }
}
