/*
 * Adapts checkout data across several roles, each chosen by the integer variant given to
 * CheckoutAdapter: it converts Adyen payment models to and from JSONObject, names trackers for
 * consent steps, reads typed values through FlagSupplier and passes analytics events through
 * unchanged. serialize and deserialize map each variant to the same model type and JSON keys, so a
 * variant must be paired with objects of its own model type. The top-level helpers count
 * connections between chosen stations, interpolate through a lookup table with mirrored negatives,
 * and check whether the caller runs on the Android main thread.
 */
package app.checkout.adapters

import com.adyen.checkout.core.internal.data.model.ModelObject
import analytics.events.SnowplowTracker as AnalyticsTracker
import android.os.Looper
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.action.AwaitAction
import com.adyen.checkout.components.core.action.RedirectAction
import com.adyen.checkout.components.core.action.WeChatPaySdkData
import com.adyen.checkout.components.core.internal.data.model.OrderPaymentMethod
import com.adyen.checkout.components.core.internal.data.model.OrderStatusResponse
import com.adyen.checkout.core.exception.ModelSerializationException
import com.adyen.checkout.sessions.core.internal.data.model.SessionOrderRequest
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.c4
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.n4_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import tracking.CommerceTracker
import events.AnalyticsEvent
import com.google.android.gms.internal.measurement.FlagSupplier
import java.util.Arrays
import app.state.JsonUtils2
import com.datadog.android.api.InternalLogger
import com.adyen.checkout.core.internal.data.model.ModelUtils
import org.json.JSONException
import org.json.JSONObject
import pipeline.EventPipeline
import pipeline.EventTransformer
import app.brarobex.ConnectionUiModel as ExtraSegment
import app.ui.model2.StationItemUiModel
import app.consent.flow2.KeyResolver
import app.consent.flow2.ConsentStep

/**
 * Multi-purpose adapter whose behaviour is selected by [variant]: JSON serialization of checkout
 * models, tracker event names, feature flag lookups and event pass-through.
 */
class CheckoutAdapter(
  @JvmField val variant: Int,
) : ModelObject.Serializer<ModelObject>, KeyResolver, FlagSupplier, EventTransformer<AnalyticsEvent> {

  /**
   * Both arguments are ignored and variant is fixed at 21, which no when branch names, so get,
   * resolve, deserialize and serialize all take their else branches: a Boolean from the last flag
   * pair, "purchase" for a CommerceTracker, and SessionOrderRequest.
   */
  @Suppress("UNUSED_PARAMETER")
  constructor(pipeline: EventPipeline?, internalLogger: InternalLogger) : this(21)

  /**
   * Each branch makes a call whose result is discarded, then returns the second call's value cast
   * to that variant's type, so a mismatched type throws ClassCastException. Variants 11 and 15
   * narrow a Long to Int by keeping the low 32 bits, so 4294967297 becomes 1, and variant 16 may
   * return null.
   */
  override fun get(): Any? =
    when (variant) {
      8 -> {
        n4_2.b.get()
        p4_2.a.a() as Boolean
      }

      9 -> {
        x3_2.b.get()
        z3_2.a.a() as Boolean
      }

      10 -> {
        f3_2.b.get()
        h3_2.a.a() as Boolean
      }

      11 -> {
        g3_2.b.get()
        (i3_2.W.a() as Long).toInt()
      }

      12 -> {
        g3_2.b.get()
        i3_2.B.a() as Long
      }

      13 -> {
        g3_2.b.get()
        i3_2.b0.a() as Long
      }

      14 -> {
        h4_2.b.get()
        j4_2.e.a() as Long
      }

      15 -> {
        g3_2.b.get()
        (i3_2.s.a() as Long).toInt()
      }

      16 -> {
        g3_2.b.get()
        i3_2.I.a() as String?
      }

      17 -> {
        g3_2.b.get()
        i3_2.H.a() as Long
      }

      18 -> {
        c4.b.get()
        e4_2.a.a() as Boolean
      }

      19 -> {
        o4_2.b.get()
        q4_2.a.a() as Boolean
      }

      else -> {
        // Every variant not listed above, including 21 from the secondary constructor, reads this
        // pair.
        b4_2.b.get()
        d4_2.a.a() as Boolean
      }
    }

  /**
   * The filter screen's trip count (app.brarobex.BraroBexViewModel): the connections between its
   * selected stations, or all of them when none is selected; only the direct ones when
   * [directTripsOnly].
   */
  fun countMatchingItems(
    connections: List<ExtraSegment>,
    directTripsOnly: Boolean,
    departureStations: List<StationItemUiModel>,
    arrivalStations: List<StationItemUiModel>,
  ): Int = connections.extendedPreferredSize(directTripsOnly, ArrayList(departureStations), ArrayList(arrivalStations))

  /**
   * Returns the same instance for every variant, so events leave the pipeline unchanged.
   */
  override fun transform(
    event: AnalyticsEvent,
  ): AnalyticsEvent = event

  /**
   * Only a tracker of the expected type gets a name and anything else yields null: variants 4 and
   * 5 accept AnalyticsTracker, every other variant accepts CommerceTracker.
   */
  override fun resolve(
    tracker: ConsentStep,
  ): String? =
    when (variant) {
      4 -> if (tracker is AnalyticsTracker) "checkout_error" else null
      5 -> if (tracker is AnalyticsTracker) "Checkout Confirmation Screen" else null
      else -> if (tracker is CommerceTracker) "purchase" else null
    }

  /**
   * The variant, not the JSON contents, decides the model type; 0, 1 and 24 have their own
   * branches and every other value builds a SessionOrderRequest.
   */
  override fun deserialize(jsonObject: JSONObject): ModelObject =
    when (variant) {
      0 -> AwaitAction(
        type = JsonUtils2.stringOrNull("type", jsonObject),
        paymentData = JsonUtils2.stringOrNull("paymentData", jsonObject),
        paymentMethodType = JsonUtils2.stringOrNull("paymentMethodType", jsonObject),
        url = JsonUtils2.stringOrNull("url", jsonObject),
      )

      1 -> WeChatPaySdkData(
        appid = JsonUtils2.stringOrNull("appid", jsonObject),
        noncestr = JsonUtils2.stringOrNull("noncestr", jsonObject),
        packageValue = JsonUtils2.stringOrNull("packageValue", jsonObject),
        partnerid = JsonUtils2.stringOrNull("partnerid", jsonObject),
        prepayid = JsonUtils2.stringOrNull("prepayid", jsonObject),
        sign = JsonUtils2.stringOrNull("sign", jsonObject),
        timestamp = JsonUtils2.stringOrNull("timestamp", jsonObject),
      )

      24 -> try {
        // orEmpty turns a null result into an empty list, so OrderStatusResponse always receives a
        // non-null paymentMethods list.
        val paymentMethods =
          ModelUtils.deserializeOptList(
            jsonObject.optJSONArray("paymentMethods"),
            OrderPaymentMethod.SERIALIZER,
          ).orEmpty()

        val remainingAmount: Amount? =
          ModelUtils.deserializeOpt(
            jsonObject.optJSONObject("remainingAmount"),
            Amount.SERIALIZER,
          )

        OrderStatusResponse(paymentMethods, remainingAmount)
      } catch (e: JSONException) {
        // A JSONException from either nested read surfaces as ModelSerializationException naming
        // OrderStatusResponse.
        throw ModelSerializationException(OrderStatusResponse::class.java, e)
      }

      else -> try {
        val sessionData = jsonObject.optString("sessionData")
        SessionOrderRequest(sessionData)
      } catch (e: JSONException) {
        throw ModelSerializationException(SessionOrderRequest::class.java, e)
      }
    }

  /**
   * The model is cast to the variant's type, so passing another model throws ClassCastException;
   * in branches 0 and 1 that cast sits outside try and is not wrapped. putOpt skips null values,
   * so null fields are left out of the JSON instead of being written as null.
   */
  override fun serialize(modelObject: ModelObject): JSONObject =
    when (variant) {
      0 -> {
        val action = modelObject as AwaitAction
        try {
          val json = JSONObject()
          json.putOpt("type", action.type)
          json.putOpt("paymentData", action.paymentData)
          json.putOpt("paymentMethodType", action.paymentMethodType)
          json.putOpt("url", action.url)
          json
        } catch (e: JSONException) {
          throw ModelSerializationException(AwaitAction::class.java, e)
        }
      }

      1 -> {
        val data = modelObject as WeChatPaySdkData
        try {
          val json = JSONObject()
          json.putOpt("appid", data.appid)
          json.putOpt("noncestr", data.noncestr)
          json.putOpt("packageValue", data.packageValue)
          json.putOpt("partnerid", data.partnerid)
          json.putOpt("prepayid", data.prepayid)
          json.putOpt("sign", data.sign)
          json.putOpt("timestamp", data.timestamp)
          json
        } catch (e: JSONException) {
          throw ModelSerializationException(WeChatPaySdkData::class.java, e)
        }
      }

      24 -> {
        val response = modelObject as OrderStatusResponse
        val json = JSONObject()
        try {
          // Both fields go through ModelUtils, so each nested payment method and the amount are
          // written by their own SERIALIZER.
          json.putOpt(
            "paymentMethods",
            ModelUtils.serializeOptList(response.paymentMethods, OrderPaymentMethod.SERIALIZER),
          )
          json.putOpt("remainingAmount", ModelUtils.serializeOpt(response.remainingAmount, Amount.SERIALIZER))
          json
        } catch (e: JSONException) {
          throw ModelSerializationException(OrderStatusResponse::class.java, e)
        }
      }

      else -> {
        val request = modelObject as SessionOrderRequest
        val json = JSONObject()
        try {
          json.putOpt("sessionData", request.sessionData)
          json
        } catch (e: JSONException) {
          throw ModelSerializationException(SessionOrderRequest::class.java, e)
        }
      }
    }
}

/**
 * Maps [value] through the sorted lookup table [inputs] -> [outputs] by linear interpolation.
 * Negative values are mirrored, values below the first entry interpolate from zero and values
 * beyond the last entry are extrapolated along the line through the origin and the last entry.
 */
fun interpolateSymmetric(value: Float, inputs: FloatArray, outputs: FloatArray): Float {
  // Works on the magnitude and reapplies the sign at the end, so f(-x) = -f(x) and a value of 0
  // yields 0.
  val magnitude = Math.abs(value)
  val sign = Math.signum(value)
  // binarySearch needs inputs sorted ascending; a miss returns -(insertionPoint) - 1, so upper
  // below is the first index whose input exceeds magnitude. With inputs [1, 2, 4] and magnitude 3
  // it returns -3, giving upper 2 and lower 1.
  val index = Arrays.binarySearch(inputs, magnitude)
  if (index >= 0) {
    return sign * outputs[index]
  }

  val upper = -(index + 1)
  val lower = upper - 1
  // Past the last input, the slope lastOutput / lastInput is applied to the signed value: with
  // inputs [1, 2, 4], outputs [10, 20, 40] and value 8 the result is 40 / 4 * 8 = 80. A last input
  // of 0 returns 0 and does not divide.
  if (lower >= inputs.size - 1) {
    val lastInput = inputs[inputs.size - 1]
    val lastOutput = outputs[inputs.size - 1]
    return if (lastInput != 0.0f) lastOutput / lastInput * value else 0.0f
  }

  val lowerInput: Float
  val upperInput: Float
  val lowerOutput: Float
  val upperOutput: Float
  // Below the first input the segment starts at (0, 0), so with the same tables 0.5 maps to 5.
  if (lower == -1) {
    upperInput = inputs[0]
    upperOutput = outputs[0]
    lowerInput = 0.0f
    lowerOutput = 0.0f
  } else {
    lowerInput = inputs[lower]
    upperInput = inputs[upper]
    lowerOutput = outputs[lower]
    upperOutput = outputs[upper]
  }

  // Equal bracketing inputs give fraction 0 and do not divide by zero; the clamp keeps the result
  // between the two outputs. For -3: fraction (3 - 2) / (4 - 2) = 0.5, so (40 - 20) * 0.5 + 20 =
  // 30, negated to -30.
  val fraction = if (lowerInput == upperInput) 0.0f else (magnitude - lowerInput) / (upperInput - lowerInput)
  return sign * ((upperOutput - lowerOutput) * Math.max(0.0f, Math.min(1.0f, fraction)) + lowerOutput)
}

/**
 * Sums the counts of the segments running between the matched stations, preferring preferred
 * stations when there are any. When either station list is empty every segment counts.
 */
fun List<ExtraSegment>.extendedPreferredSize(
  preferred: Boolean,
  departureMatches: ArrayList<StationItemUiModel>,
  arrivalMatches: ArrayList<StationItemUiModel>,
): Int {
  // Keeps only entries whose station.get() is true, and falls back to the whole list when none
  // are, so a list with no such entry still matches by every entry's uid.
  val fromStations = departureMatches.filter { it.station.get() }.ifEmpty { departureMatches }
  val toStations = arrivalMatches.filter { it.station.get() }.ifEmpty { arrivalMatches }

  // Checked on the original lists, not the filtered ones; when either is empty the route check is
  // bypassed and every segment is kept.
  val eitherEmpty = departureMatches.isEmpty() || arrivalMatches.isEmpty()

  // A segment matches when its departureStationId equals a uid in fromStations and its
  // arrivalStationId equals a uid in toStations; both lists are scanned for each segment.
  val visibleSegments = filter { seg ->
    val matchesRoute =
      fromStations.any { it.uid == seg.departureStationId } && toStations.any { it.uid == seg.arrivalStationId }

    matchesRoute || eitherEmpty
  }

  // An empty list, or one with no matching segment, sums to 0.
  return visibleSegments.sumOf {
    // Preferred mode counts only baseCount (departing). Otherwise, with baseCount 3 and
    // extraCount (arriving) 2, a segment adds 5.
    if (preferred) it.departing else it.departing + it.arriving
  }
}

/**
 * Looper.myLooper returns null on a thread without a Looper, so such threads read false; the
 * getter checks again on every access.
 */
val isOnMainThread:
  Boolean
  get() = Looper.myLooper() == Looper.getMainLooper()
