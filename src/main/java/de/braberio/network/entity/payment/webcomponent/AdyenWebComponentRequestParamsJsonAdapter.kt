/*
 * Reads and writes AdyenWebComponentRequestParams as a JSON object with nine keys. fromJson
 * accepts the keys in any order and stores them in local nullable variables, throwing when a
 * non-nullable property is given an explicit null. After the object closes, it calls the plain
 * constructor, or the constructor that takes a default-value bitmask when reservation_type was
 * absent. mask0 links the two phases by recording whether the defaulted parameter was supplied.
 * toJson writes all nine keys in declaration order.
 */
package de.braberio.network.entity.payment.webcomponent

import de.braberio.network.entity.payment.RemotePaymentDetails
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import reservation.ReservationType

public class AdyenWebComponentRequestParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdyenWebComponentRequestParams>() {
  /**
   * selectName returns indices in this order, 0 for email through 8 for garsatia_device_id, and
   * each index must match its branch in fromJson.
   */
  private val options: Options = Options.of("email", "reservation_id", "reservation_type",
      "grand_total", "currency", "return_url", "signature", "payment", "garsatia_device_id")

  /**
   * One String adapter serves email, reservation_id, currency, return_url and signature, even
   * though Moshi is asked for it under the name email.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "email")

  private val reservationTypeAdapter: JsonAdapter<ReservationType> =
      moshi.adapter<ReservationType>(ReservationType::class.java, emptySet(), "reservationType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "totalInCents")

  private val paymentDetailsAdapter: JsonAdapter<RemotePaymentDetails> =
      moshi.adapter<RemotePaymentDetails>(RemotePaymentDetails::class.java, emptySet(), "payment")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "garsatiaDeviceId")

  @Volatile
  private var cachedConstructor: Constructor<AdyenWebComponentRequestParams>? = null

  public override
      fun fromJson(reader: JsonReader): AdyenWebComponentRequestParams {
    var email: String? = null
    var reservationId: String? = null
    var reservationType: ReservationType? = null
    var totalInCents: Int? = null
    var currency: String? = null
    var returnUrl: String? = null
    var signature: String? = null
    var payment: RemotePaymentDetails? = null
    var garsatiaDeviceId: String? = null
    // A set bit i means parameter i takes its default. Starting at -1 sets every bit, so every
    // parameter counts as defaulted until reservation_type is read.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
        }
        1 -> {
          reservationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservationId",
              "reservation_id", reader)
        }
        2 -> {
          reservationType = reservationTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservationType",
              "reservation_type", reader)
          // This clears only bit 2, the position of reservationType: -1 and 0xfffffffb gives -5,
          // which is 0xfffffffb as an Int.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          totalInCents = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalInCents",
              "grand_total", reader)
        }
        4 -> {
          currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency",
              reader)
        }
        5 -> {
          returnUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnUrl", "return_url",
              reader)
        }
        6 -> {
          signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature", "signature",
              reader)
        }
        7 -> {
          payment = paymentDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment",
              "payment", reader)
        }
        8 -> {
          // A JSON null and an absent garsatia_device_id both leave the value null.
          garsatiaDeviceId = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality means bit 2 was cleared, so reservation_type was read with a non-null value and the
    // cast below cannot fail. If the key was absent, mask0 stays -1 and the else branch runs.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      return AdyenWebComponentRequestParams(
          email = email ?: throw Util.missingProperty("email", "email", reader),
          reservationId = reservationId ?: throw Util.missingProperty("reservationId", "reservation_id",
              reader),
          reservationType = reservationType as ReservationType,
          totalInCents = totalInCents ?: throw Util.missingProperty("totalInCents", "grand_total", reader),
          currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
          returnUrl = returnUrl ?: throw Util.missingProperty("returnUrl", "return_url", reader),
          signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
          payment = payment ?: throw Util.missingProperty("payment", "payment", reader),
          garsatiaDeviceId = garsatiaDeviceId)
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdyenWebComponentRequestParams> = this.cachedConstructor ?:
          AdyenWebComponentRequestParams::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, ReservationType::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, RemotePaymentDetails::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The parameter types listed above must match the data class constructor exactly,
          // followed by the Int mask and the marker, or getDeclaredConstructor throws before
          // anything is cached.
          this.cachedConstructor = it
        }
      // Arguments follow the constructor's parameter order. reservationType is null here, and the
      // constructor substitutes BOOKING because its bit in mask0 is still set. The trailing null
      // fills the marker parameter. Required values are still checked, so a missing email throws
      // on this path too.
      return localConstructor.newInstance(
          email ?: throw Util.missingProperty("email", "email", reader),
          reservationId ?: throw Util.missingProperty("reservationId", "reservation_id", reader),
          reservationType,
          totalInCents ?: throw Util.missingProperty("totalInCents", "grand_total", reader),
          currency ?: throw Util.missingProperty("currency", "currency", reader),
          returnUrl ?: throw Util.missingProperty("returnUrl", "return_url", reader),
          signature ?: throw Util.missingProperty("signature", "signature", reader),
          payment ?: throw Util.missingProperty("payment", "payment", reader),
          garsatiaDeviceId,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: AdyenWebComponentRequestParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in declaration order, and reservation_type is written even when it holds
    // the default BOOKING.
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("reservation_id")
    stringAdapter.toJson(writer, value_.reservationId)
    writer.name("reservation_type")
    reservationTypeAdapter.toJson(writer, value_.reservationType)
    writer.name("grand_total")
    intAdapter.toJson(writer, value_.totalInCents)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("return_url")
    stringAdapter.toJson(writer, value_.returnUrl)
    writer.name("signature")
    stringAdapter.toJson(writer, value_.signature)
    writer.name("payment")
    paymentDetailsAdapter.toJson(writer, value_.payment)
    writer.name("garsatia_device_id")
    nullableStringAdapter.toJson(writer, value_.garsatiaDeviceId)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(AdyenWebComponentRequestParams)"
}
