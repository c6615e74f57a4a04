/*
 * Converts PaymentStartError to and from JSON with the fields "message", "error", "order_id" and
 * "download_hash". The first two are required strings, and the last two are nullable and share one
 * nullable String adapter. Reading collects values in locals while walking the object and skips
 * unknown names. It builds the result only after the object is closed, so a missing required field
 * is reported at that point.
 */
package de.braberio.network.entity.result

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentStartErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentStartError>() {
  private val options: Options = Options.of("message", "error",
      "order_id", "download_hash")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "message")

  /**
   * Because its type is nullable, a JSON null for order_id or download_hash yields null instead of
   * an error.
   */
  private val orderIdAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "orderId")

  override fun fromJson(reader: JsonReader): PaymentStartError {
    reader.beginObject()
    var message: String? = null
    var error: String? = null
    var orderId: String? = null
    var orderDownloadHash: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // For message and error, an explicit null throws unexpectedNull here, while an absent
        // field throws missingProperty after endObject.
        0 -> message = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("message", "message", reader)
        1 -> error = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("error", "error", reader)
        2 -> orderId = orderIdAdapter.fromJson(reader)
        3 -> orderDownloadHash = orderIdAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PaymentStartError(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        error = error ?: throw Util.missingProperty("error", "error", reader),
        orderId = orderId,
        orderDownloadHash = orderDownloadHash
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentStartError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    // Both optional names are always written, and whether a null value shows up in the output
    // depends on the writer's serializeNulls setting.
    writer.name("order_id")
    orderIdAdapter.toJson(writer, value.orderId)
    writer.name("download_hash")
    orderIdAdapter.toJson(writer, value.orderDownloadHash)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(PaymentStartError)") }
}
