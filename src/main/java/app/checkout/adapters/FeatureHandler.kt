/*
 * FeatureHandler is one class whose behaviour is chosen by the integer `variant` given at
 * construction, and every override switches on that value. As a `ModelObject.Serializer` it
 * converts JSON to and from four checkout models: variant 0 for a 3DS2 fingerprint action, 23 for
 * an analytics track request, 24 for session installment options, and any other value for a
 * session details response. `get()` reads a Boolean, Int, Long or String from a measurement
 * supplier picked by variant, and `resolve()` names an event for a `SnowplowTracker`. The
 * companion helpers and `findGoToTarget` never read `variant`. Since `variant` is the only state
 * and never changes, serialize must run on an instance built with the variant matching the model
 * passed in.
 */
package app.checkout.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.adyen.checkout.components.core.OrderResponse
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.components.core.action.Threeds2Action
import com.adyen.checkout.components.core.action.Threeds2FingerprintAction
import com.adyen.checkout.components.core.internal.data.model.AnalyticsTrackInfo
import com.adyen.checkout.components.core.internal.data.model.AnalyticsTrackLog
import com.adyen.checkout.components.core.internal.data.model.AnalyticsTrackRequest
import com.adyen.checkout.core.exception.ModelSerializationException
import com.adyen.checkout.sessions.core.SessionSetupConfiguration
import com.adyen.checkout.sessions.core.SessionSetupInstallmentOptions
import com.adyen.checkout.sessions.core.SessionSetupResponse
import com.adyen.checkout.sessions.core.internal.data.model.SessionDetailsResponse
import com.google.android.gms.internal.measurement.A3_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.n4_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.w4
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.y3_2
import com.google.android.gms.internal.measurement.z3_2
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormCondition
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormGroup
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.state.JsonUtils2
import app.network.SerializerUtils
import com.adyen.checkout.core.internal.data.model.ModelObject
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import com.google.android.gms.internal.measurement.FlagSupplier as ValueSupplier
import com.adyen.checkout.core.internal.data.model.JsonUtils as JsonArrayUtils
import analytics.events.SnowplowTracker

/**
 * Any `variant` not listed in a method's cases goes to that method's else branch. An unexpected
 * number therefore gives the session details serializer, the `w4` flag or the retry event name
 * instead of failing.
 */
class FeatureHandler(
    @JvmField val variant: Int,
) : ModelObject.Serializer<ModelObject>, KeyResolver, ValueSupplier {

    companion object {

        @JvmStatic
        fun openPdfInViewer(context: Context, pdfUrl: String) {
            // `FLAG_ACTIVITY_NEW_TASK` lets `startActivity` work when `context` is not an
            // Activity, such as an application context. The PDF address goes inside a viewer page
            // address, and the MIME type is text/html, so a browser opens it and not a PDF app.
            val intent = Intent("android.intent.action.VIEW").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setDataAndType(Uri.parse("http://drive.google.com/viewer?url=" + pdfUrl), "text/html")
            context.startActivity(intent)
        }

        /**
         * Returns whether the answers in `formData` satisfy `group`. Lookup is a linear `find` on
         * the field id, so with duplicate ids only the first entry counts. A null condition, a
         * null operator or an empty field list all give false. For example, with fields [1, 2],
         * formData [(1, "a"), (2, " ")] and IS_FILLED_IN, ANY gives true but ALL gives false,
         * because field 2 is blank.
         */
        @JvmStatic
        fun matchesFormGroup(
            formData: ArrayList<Pair<Long, String?>>,
            group: SurveyLogicFormGroup,
        ) = when (group.condition) {
            SurveyLogicFormCondition.IS_FILLED_IN -> {
                when (group.fieldOperator) {
                    SurveyLogicOperator.ANY -> {
                        // The explicit empty check matters for ALL, where all() over an
                        // empty list would return true. Here it keeps both operators consistent.
                        if (group.fields.isEmpty()) {
                            false
                        } else {
                            // A field counts as filled only when an entry exists and its text is
                            // non-null and not blank. A missing id counts the same as an empty
                            // answer.
                            group.fields.any { fieldId ->
                                val formFieldData = formData.find { it.first == fieldId }
                                formFieldData?.second?.isNotBlank() ?: false
                            }
                        }
                    }

                    SurveyLogicOperator.ALL -> {
                        if (group.fields.isEmpty()) {
                            false
                        } else {
                            group.fields.all { fieldId ->
                                val formFieldData = formData.find { it.first == fieldId }

                                formFieldData?.second?.isNotBlank() ?: false
                            }
                        }
                    }

                    null -> false
                }
            }

            // The result is not the negation of IS_FILLED_IN under the same operator. For example,
            // with fields [1, 2] and formData [(1, "x")], IS_NOT_FILLED_IN with ANY is true
            // because field 2 is missing, and IS_FILLED_IN with ANY is also true.
            SurveyLogicFormCondition.IS_NOT_FILLED_IN -> {
                when (group.fieldOperator) {
                    SurveyLogicOperator.ANY -> {
                        if (group.fields.isEmpty()) {
                            false
                        } else {
                            group.fields.any { fieldId ->
                                val formFieldData = formData.find { it.first == fieldId }

                                // This is the inverse test: blank text, a missing entry or null
                                // text all count as not filled in.
                                formFieldData?.second?.isBlank() ?: true
                            }
                        }
                    }

                    SurveyLogicOperator.ALL -> {
                        if (group.fields.isEmpty()) {
                            false
                        } else {
                            // For example, with fields [1, 2] and formData [(1, "")], field 1 is
                            // blank and field 2 is missing, so ALL returns true.
                            group.fields.all { fieldId ->
                                val formFieldData = formData.find { it.first == fieldId }
                                formFieldData?.second?.isBlank() ?: true
                            }
                        }
                    }

                    null -> false
                }
            }

            SurveyLogicFormCondition.HAS_ANY_VALUE -> {
                // A field id of -1 matches regardless of the form data
                if (group.fields.any { it.toLong() == -1L }) {
                    true
                } else {
                    // This is reached only when no id is -1. The -1 test runs before the operator
                    // is read, so a group holding -1 matches even when `fieldOperator` is null.
                    when (group.fieldOperator) {
                        SurveyLogicOperator.ANY -> {
                            if (group.fields.isEmpty()) {
                                false
                            } else {
                                group.fields.any { fieldId ->
                                    val formFieldData = formData.find { it.first == fieldId }
                                    // HAS_ANY_VALUE only checks that an entry for the id exists. Its
                                    // text is never inspected.
                                    formFieldData != null
                                }
                            }
                        }

                        SurveyLogicOperator.ALL -> {
                            if (group.fields.isEmpty()) {
                                false
                            } else {
                                // An entry whose text is null or blank still counts here. For
                                // example, [(1, null)] satisfies HAS_ANY_VALUE with ALL over
                                // fields [1].
                                group.fields.all { fieldId ->
                                    val formFieldData = formData.find { it.first == fieldId }
                                    formFieldData != null
                                }
                            }
                        }

                        null -> false
                    }
                }
            }

            null -> false
        }
    }

    /**
     * Each branch calls `get()` on a supplier object and discards the result, then reads the value
     * through `a()` and casts it. The cast throws ClassCastException if the stored type differs.
     * The return type is Any, so callers must cast to match the variant: Boolean for 7, 8, 17, 18
     * and else; Int for 9, 10 and 13 to 15; Long for 11 and 12; String for 16.
     */
    override fun get(): Any = when (variant) {
        7 -> {
            n4_2.b.get()
            p4_2.d.a() as Boolean
        }

        8 -> {
            x3_2.b.get()
            z3_2.b.a() as Boolean
        }

        9 -> {
            g3_2.b.get()
            (i3_2.U.a() as Long).toInt()
        }

        10 -> {
            g3_2.b.get()
            (i3_2.T.a() as Long).toInt()
        }

        11 -> {
            g3_2.b.get()
            i3_2.N.a() as Long
        }

        12 -> {
            g3_2.b.get()
            i3_2.O.a() as Long
        }

        13 -> {
            g3_2.b.get()
            (i3_2.m.a() as Long).toInt()
        }

        14 -> {
            g3_2.b.get()
            (i3_2.q.a() as Long).toInt()
        }

        15 -> {
            g3_2.b.get()
            (i3_2.v.a() as Long).toInt()
        }

        16 -> {
            g3_2.b.get()
            i3_2.J.a() as String
        }

        17 -> {
            i4_2.b.get()
            k4_2.a.a() as Boolean
        }

        18 -> {
            y3_2.b.get()
            A3_2.b.a() as Boolean
        }

        else -> {
            u4_2.b.get()
            w4.e.a() as Boolean
        }
    }

    /**
     * Returns the `goTo` of the first rule matched by `chosenPoint`, or null when no rule matches.
     * Rules are tried in the declaration order of `SurveyLogicRangeCondition`, and null conditions
     * sort first and never match. `sortedBy` is stable, so rules with the same condition keep
     * their list order, and the earliest matching one wins.
     */
    fun findGoToTarget(
        chosenPoint: Long?,
        pointRanges: List<SurveyPointRangeLogic>
    ): Long? {
        return pointRanges
            .sortedBy { it.condition }
            .firstOrNull { rangeLogic ->
                if (chosenPoint == null) {
                    // With no chosen point, only a HAS_ANY_VALUE rule can match. An IS_NOT rule
                    // does not match here, even though null is in none of its values.
                    rangeLogic.condition == SurveyLogicRangeCondition.HAS_ANY_VALUE
                } else {
                    val currentValue = chosenPoint
                    when (rangeLogic.condition) {
                        SurveyLogicRangeCondition.IS -> {
                            rangeLogic.values.contains(currentValue)
                        }

                        SurveyLogicRangeCondition.IS_BETWEEN -> {
                            // IS_BETWEEN needs exactly two values. Any other count never matches
                            // rather than throwing.
                            if (rangeLogic.values.size != 2) {
                                false
                            } else {
                                val fromValue = rangeLogic.values[0]
                                val toValue = rangeLogic.values[1]

                                // The range includes both ends and is not reordered. For example,
                                // values [1, 4] match 1 through 4, but [4, 1] is an empty range
                                // and matches nothing.
                                currentValue in fromValue..toValue
                            }
                        }

                        SurveyLogicRangeCondition.IS_NOT -> {
                            !rangeLogic.values.contains(currentValue)
                        }

                        SurveyLogicRangeCondition.HAS_ANY_VALUE -> {
                            true
                        }

                        null -> false
                    }
                }
            }?.goTo
    }

    /**
     * Any tracker that is not a `SnowplowTracker` gives null. Variant 4 gives the success event
     * name, and every other variant gives the retry event name.
     */
    override fun resolve(tracker: ConsentStep): String? = when (variant) {
        4 -> if (tracker is SnowplowTracker) "ManualTicketDownloadSuccess" else null
        else -> if (tracker is SnowplowTracker) "TicketDownloadFailedDialog.retry" else null
    }

    /**
     * Missing string fields become null through `optStringOrNull`. The JSON keys are read in a
     * different order from the model constructor's parameters, so the constructor calls pass them
     * by position in their own order.
     */
    override fun deserialize(jsonObject: JSONObject): ModelObject = when (variant) {
        0 -> {
            try {
                val token = JsonUtils2.optStringOrNull("token", jsonObject)
                val type = JsonUtils2.optStringOrNull("type", jsonObject)
                val paymentData = JsonUtils2.optStringOrNull("paymentData", jsonObject)
                val paymentMethodType = JsonUtils2.optStringOrNull("paymentMethodType", jsonObject)
                Threeds2FingerprintAction(type, paymentData, paymentMethodType, token)
            } catch (e: JSONException) {
                throw ModelSerializationException(Threeds2Action::class.java, e)
            }
        }

        23 -> {
            try {
                val channel = JsonUtils2.optStringOrNull("channel", jsonObject)
                val platform = JsonUtils2.optStringOrNull("platform", jsonObject)
                // `getJSONArray` throws JSONException when "info" or "logs" is absent or is not an
                // array. Both arrays are therefore required, and a missing one surfaces as
                // ModelSerializationException, while channel and platform may be absent.
                val info = SerializerUtils.deserializeList(jsonObject.getJSONArray("info"), AnalyticsTrackInfo.SERIALIZER)
                val logs = SerializerUtils.deserializeList(jsonObject.getJSONArray("logs"), AnalyticsTrackLog.SERIALIZER)
                AnalyticsTrackRequest(channel, platform, info, logs)
            } catch (e: JSONException) {
                throw ModelSerializationException(AnalyticsTrackRequest::class.java, e)
            }
        }

        24 -> {
            try {
                // An absent "plans" becomes an empty list rather than null. `optInt` gives 0 when
                // "preselectedValue" is absent or not numeric.
                val plans = JsonUtils2.optStringList("plans", jsonObject) ?: emptyList()
                val preselectedValue = jsonObject.optInt("preselectedValue")
                val values = JsonUtils2.optValues(jsonObject)
                SessionSetupInstallmentOptions(plans, preselectedValue, values)
            } catch (e: JSONException) {
                throw ModelSerializationException(SessionSetupConfiguration::class.java, e)
            }
        }

        else -> {
            // optString yields an empty string rather than null for an absent sessionData, so it
            // is never null. The other string fields stay null when absent. Nothing here throws
            // JSONException, which is why there is no try block.
            val sessionData = jsonObject.optString("sessionData")
            val status = JsonUtils2.optStringOrNull("status", jsonObject)
            val resultCode = JsonUtils2.optStringOrNull("resultCode", jsonObject)
            // `optJSONObject` returns null when the key is absent or its value is not a JSON
            // object. The cast to a nullable type accepts a null result.
            val action = SerializerUtils.deserializeOpt(jsonObject.optJSONObject("action"), Action.SERIALIZER) as Action?
            val sessionResult = JsonUtils2.optStringOrNull("sessionResult", jsonObject)
            val order = SerializerUtils.deserializeOpt(jsonObject.optJSONObject("order"), OrderResponse.SERIALIZER) as OrderResponse?
            SessionDetailsResponse(sessionData, status, resultCode, action, sessionResult, order)
        }
    }

    /**
     * The cast to the variant's model type sits outside each try block. A mismatched model
     * therefore throws ClassCastException and is not wrapped in ModelSerializationException.
     * `putOpt` skips null values, so absent fields are left out rather than written as JSON null.
     */
    override fun serialize(modelObject: ModelObject): JSONObject = when (variant) {
        0 -> {
            val action = modelObject as Threeds2FingerprintAction
            try {
                val jsonObject = JSONObject()
                jsonObject.putOpt("type", action.type)
                jsonObject.putOpt("paymentData", action.paymentData)
                jsonObject.putOpt("paymentMethodType", action.paymentMethodType)
                jsonObject.putOpt("token", action.token)
                jsonObject
            } catch (e: JSONException) {
                throw ModelSerializationException(Threeds2FingerprintAction::class.java, e)
            }
        }

        23 -> {
            val request = modelObject as AnalyticsTrackRequest
            try {
                val jsonObject = JSONObject()
                jsonObject.putOpt("channel", request.channel)
                jsonObject.putOpt("platform", request.platform)
                jsonObject.putOpt("info", SerializerUtils.serializeList(request.info, AnalyticsTrackInfo.SERIALIZER))
                jsonObject.putOpt("logs", SerializerUtils.serializeList(request.logs, AnalyticsTrackLog.SERIALIZER))
                jsonObject
            } catch (e: JSONException) {
                throw ModelSerializationException(AnalyticsTrackRequest::class.java, e)
            }
        }

        24 -> {
            val options = modelObject as SessionSetupInstallmentOptions
            try {
                val jsonObject = JSONObject()
                // A null `plans` list is left out by `putOpt`. A list that `deserialize` filled in
                // as empty is written out as whatever `serializeOptStringList` returns for it.
                jsonObject.putOpt("plans", JsonArrayUtils.serializeOptStringList(options.plans))
                jsonObject.putOpt("preselectedValue", options.preselectedValue)
                val values = options.values
                // A null `values` leaves the key out. An empty list writes an empty array, and
                // each element is written through `toInt()`.
                val array = if (values == null) {
                    null
                } else {
                    JSONArray().apply {
                        for (number in values) {
                            put(number.toInt())
                        }
                    }
                }
                jsonObject.putOpt("values", array)
                jsonObject
            } catch (e: JSONException) {
                throw ModelSerializationException(SessionSetupResponse::class.java, e)
            }
        }

        else -> {
            val response = modelObject as SessionDetailsResponse
            val jsonObject = JSONObject()
            try {
                // After a round trip through `deserialize`, an absent sessionData has become an
                // empty string. It is then written back as "sessionData": "" instead of being left
                // out.
                jsonObject.putOpt("sessionData", response.sessionData)
                jsonObject.putOpt("status", response.status)
                jsonObject.putOpt("resultCode", response.resultCode)
                jsonObject.putOpt("action", SerializerUtils.serializeOpt(response.action, Action.SERIALIZER))
                jsonObject.putOpt("sessionResult", response.sessionResult)
                jsonObject.putOpt("order", SerializerUtils.serializeOpt(response.order, OrderResponse.SERIALIZER))
                jsonObject
            } catch (e: JSONException) {
                throw ModelSerializationException(SessionDetailsResponse::class.java, e)
            }
        }
    }
}
