/*
 * Converts AdyenSwishResponse to and from a JSON object with the keys result_code, payment_hash
 * and action. fromJson passes over the object's keys once and hands each matched value to a
 * delegate adapter, then builds the response after the object closes. Moshi supplies the delegate
 * adapters once, when the instance is built, and every call reuses them. toJson writes the three
 * keys in that fixed order.
 */
package de.braberio.network.entity.payment.swish

import com.adyen.checkout.components.core.action.Action
import de.braberio.network.entity.payment.swish.AdyenSwishResponse.ResultCode
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AdyenSwishResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdyenSwishResponse>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the 0, 1
   * and 2 branches in fromJson; any other key yields -1 and is skipped with its value.
   */
  private val options: Options = Options.of("result_code", "payment_hash", "action")

  private val resultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter<ResultCode>(ResultCode::class.java,
      emptySet(), "resultCode")

  private val paymentHashAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "paymentHash")

  private val actionAdapter: JsonAdapter<Action?> = moshi.adapter<Action?>(Action::class.java,
      emptySet(), "action")

  public override fun fromJson(reader: JsonReader): AdyenSwishResponse {
    var resultCode: ResultCode? = null
    var paymentHash: String? = null
    var action: Action? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails at once, while an absent key is caught
        // only after the loop; a repeated key overwrites the earlier value.
        0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
              "result_code", reader)
        1 -> paymentHash = paymentHashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentHash",
              "payment_hash", reader)
        // A JSON null and an absent action key both leave action null.
        2 -> action = actionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys never seen in the object throw here, after the whole object has been consumed;
    // for example, {"payment_hash":"x"} fails on result_code.
    return AdyenSwishResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
        paymentHash = paymentHash ?: throw Util.missingProperty("paymentHash", "payment_hash", reader),
        action = action)
  }

  public override fun toJson(writer: JsonWriter, value_: AdyenSwishResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    resultCodeAdapter.toJson(writer, value_.resultCode)
    writer.name("payment_hash")
    paymentHashAdapter.toJson(writer, value_.paymentHash)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(AdyenSwishResponse)"
}
