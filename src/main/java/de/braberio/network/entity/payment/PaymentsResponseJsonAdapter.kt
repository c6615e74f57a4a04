/*
 * Maps a JSON object with a single payments array to PaymentsResponse and back. The array and its
 * elements are handled by a List<RemotePayment> adapter obtained from Moshi. The payments key must
 * be present and non-null; an empty array is accepted and yields an empty list. Every other key is
 * skipped.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class PaymentsResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<PaymentsResponse>() {
    private val options: Options = Options.of("payments")

    /**
     * Built from a parameterized List type, so Moshi resolves the element adapter for
     * RemotePayment.
     */
    private val listAdapter: JsonAdapter<List<RemotePayment>> =
        moshi.adapter<List<RemotePayment>>(Types.newParameterizedType(List::class.java,
        RemotePayment::class.java), emptySet(), "payments")

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PaymentsResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): PaymentsResponse {
        reader.beginObject()
        var payments: List<RemotePayment>? = null
          var paymentsSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                  // A JSON null for payments throws here rather than producing an empty list.
                  payments = listAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("payments", "payments", reader)
                  paymentsSet = true
                  }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentsResponse(
            payments = if (paymentsSet) payments as List<RemotePayment> else
            throw Util.missingProperty("payments", "payments", reader),
        )
    }

    /**
     * Rejects a null response with NullPointerException; the list itself is written through
     * listAdapter.
     */
    public override fun toJson(writer: JsonWriter, value: PaymentsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("payments")
        listAdapter.toJson(writer, value.payments)
        writer.endObject()
    }
}
