/*
 * Converts AdyenWebComponentResponse to and from JSON with the keys result_code, payment_hash and
 * action. fromJson collects the values in one pass over the object, decoding each with a Moshi
 * delegate created in the constructor, then builds the response once the object ends. toJson
 * writes the same keys in the same order. The enum adapter turns result_code strings into
 * ResultCode constants using their @Json names.
 */
package de.braberio.network.entity.payment.webcomponent

import com.adyen.checkout.components.core.action.Action
import de.braberio.network.entity.payment.webcomponent.AdyenWebComponentResponse.ResultCode
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AdyenWebComponentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdyenWebComponentResponse>() {
  /**
   * The position in this list is the value selectName returns for the key; unknown keys give -1
   * and are skipped together with their values.
   */
  private val options: Options = Options.of("result_code", "payment_hash", "action")

  private val resultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter<ResultCode>(ResultCode::class.java,
      emptySet(), "resultCode")

  private val paymentHashAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "paymentHash")

  private val actionAdapter: JsonAdapter<Action?> = moshi.adapter<Action?>(Action::class.java,
      emptySet(), "action")

  public override fun fromJson(reader: JsonReader): AdyenWebComponentResponse {
    var resultCode: ResultCode? = null
    var paymentHash: String? = null
    var action: Action? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, naming both result_code and resultCode; a later
        // duplicate key replaces the earlier value.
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
    // Absent required keys throw only now, after the whole object has been consumed; for example,
    // an object holding only action fails on result_code.
    return AdyenWebComponentResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
        paymentHash = paymentHash ?: throw Util.missingProperty("paymentHash", "payment_hash", reader),
        action = action)
  }

  public override fun toJson(writer: JsonWriter, value_: AdyenWebComponentResponse?) {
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

  public override fun toString(): String = "GeneratedJsonAdapter(AdyenWebComponentResponse)"
}
