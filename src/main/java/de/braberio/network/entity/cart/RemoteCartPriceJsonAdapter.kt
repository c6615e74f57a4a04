/*
 * Maps RemoteCartPrice to and from a JSON object with eight required keys. Three adapters are
 * resolved once at construction and shared by field type: one for the five amounts, one for the
 * two flags and one for the donation uid. fromJson fills a nullable local for each key, in any key
 * order. Once the object closes, it throws for the first local that is still empty. toJson writes
 * the eight keys in their declared order.
 */
package de.braberio.network.entity.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class RemoteCartPriceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteCartPrice>() {
  /**
   * The indices 0 to 7 that selectName returns follow this order, and the numbered branches in
   * fromJson rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "total",
      "base_total",
      "donation",
      "with_donation",
      "donation_uid",
      "with_service_fee",
      "service_fee",
      "total_tax"
  )

  /**
   * This single BigDecimal adapter serves total, baseTotal, donation, serviceFee and totalTax. The
   * Moshi instance must be able to supply one, or constructing this adapter fails.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "total")

  /**
   * It is shared by withDonation and hasServiceFee; the name argument does not bind it to one
   * field.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "withDonation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "donationUid")

  override fun fromJson(reader: JsonReader): RemoteCartPrice {
    var total: BigDecimal? = null
    var baseTotal: BigDecimal? = null
    var donation: BigDecimal? = null
    var withDonation: Boolean? = null
    var donationUid: String? = null
    var hasServiceFee: Boolean? = null
    var serviceFee: BigDecimal? = null
    var totalTax: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognized keys are skipped together with their values, so extra fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          total = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
              reader)
        }
        1 -> {
          baseTotal = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseTotal",
              "base_total", reader)
        }
        2 -> {
          donation = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("donation",
              "donation", reader)
        }
        3 -> {
          withDonation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("withDonation",
              "with_donation", reader)
        }
        4 -> {
          donationUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("donationUid",
              "donation_uid", reader)
        }
        5 -> {
          // with_service_fee fills hasServiceFee. The property name differs from the JSON key, and
          // both names appear in the error raised for a JSON null.
          hasServiceFee = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasServiceFee",
              "with_service_fee", reader)
        }
        6 -> {
          serviceFee = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceFee",
              "service_fee", reader)
        }
        7 -> {
          totalTax = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalTax",
              "total_tax", reader)
        }
      }
    }
    // Absent keys are checked only after endObject, in argument order. For an object that has
    // every key except donation_uid and total_tax, the error names donationUid, because it is
    // checked before totalTax.
    reader.endObject()
    return RemoteCartPrice(total = total ?: throw Util.missingProperty("total", "total", reader),
        baseTotal = baseTotal ?: throw Util.missingProperty("baseTotal", "base_total", reader),
        donation = donation ?: throw Util.missingProperty("donation", "donation", reader),
        withDonation = withDonation ?: throw Util.missingProperty("withDonation", "with_donation",
        reader), donationUid = donationUid ?: throw Util.missingProperty("donationUid",
        "donation_uid", reader), hasServiceFee = hasServiceFee ?: throw
        Util.missingProperty("hasServiceFee", "with_service_fee", reader), serviceFee =
        serviceFee ?: throw Util.missingProperty("serviceFee", "service_fee", reader), totalTax =
        totalTax ?: throw Util.missingProperty("totalTax", "total_tax", reader))
  }

  override fun toJson(writer: JsonWriter, value_: RemoteCartPrice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each amount is written through the same adapter it was read with, so reading and writing use
    // the same number form.
    writer.beginObject()
    writer.name("total")
    bigDecimalAdapter.toJson(writer, value_.total)
    writer.name("base_total")
    bigDecimalAdapter.toJson(writer, value_.baseTotal)
    writer.name("donation")
    bigDecimalAdapter.toJson(writer, value_.donation)
    writer.name("with_donation")
    booleanAdapter.toJson(writer, value_.withDonation)
    writer.name("donation_uid")
    stringAdapter.toJson(writer, value_.donationUid)
    writer.name("with_service_fee")
    booleanAdapter.toJson(writer, value_.hasServiceFee)
    writer.name("service_fee")
    bigDecimalAdapter.toJson(writer, value_.serviceFee)
    writer.name("total_tax")
    bigDecimalAdapter.toJson(writer, value_.totalTax)
    writer.endObject()
  }

  /**
   * 37 is the label length: 21 prefix characters, 15 for RemoteCartPrice and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("RemoteCartPrice").append(')')
  }
}
