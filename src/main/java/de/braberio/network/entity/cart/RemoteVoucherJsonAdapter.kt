/*
 * Maps RemoteVoucher to and from a JSON object with the keys "discount", "code" and "description".
 * The reader loop matches each name against a prebuilt option list, stores the decoded value in a
 * nullable local and skips unknown keys. After the object closes, any of the three that is still
 * unset raises a missing-property error. toJson writes the three keys in that fixed order.
 */
package de.braberio.network.entity.cart

import java.math.BigDecimal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteVoucherJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteVoucher>() {
  private val options: JsonReader.Options = JsonReader.Options.of("discount", "code", "description")

  /**
   * Resolved from the Moshi instance when this adapter is built, so that instance must have a
   * BigDecimal adapter registered; Moshi's built-in adapters include none, and construction fails
   * without one.
   */
  private val discountAdapter: JsonAdapter<BigDecimal> = moshi.adapter<BigDecimal>(
      BigDecimal::class.java, emptySet(), "discount")

  /**
   * One String adapter serves both code and description, since both fields share a type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "code")

  override fun fromJson(reader: JsonReader): RemoteVoucher {
    var discount: BigDecimal? = null
    var code: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the order of names in options: 0 is discount, 1 is code, 2 is
      // description, and -1 is any other name.
      when (reader.selectName(options)) {
        0 -> {
          val value_ = discountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
              "discount", reader)
          discount = value_
        }
        1 -> {
          val value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
          code = value_
        }
        2 -> {
          val value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          description = value_
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteVoucher(
        discount = discount ?: throw Util.missingProperty("discount", "discount", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteVoucher?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discount")
    discountAdapter.toJson(writer, value_.discount)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RemoteVoucher").append(')') }
}
