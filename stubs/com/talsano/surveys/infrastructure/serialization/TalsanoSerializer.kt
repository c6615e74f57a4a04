// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.infrastructure.serialization

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.entities.survey.SurveySeenEvent
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.network.VisitData
import com.talsano.surveys.infrastructure.network.VisitorData
import okio.Buffer

/**
 * Turns the seen events and answers waiting to be sent into the JSON text they are stored under in
 * the preferences, and back. Malformed text throws Moshi's JsonDataException or an IOException.
 */
class TalsanoSerializer {

    fun serializeSurveySeenEvents(events: List<SurveySeenEvent>): String = write { w ->
        w.beginArray()
        for (event in events) {
            w.beginObject()
            w.name("uuid").value(event.uuid)
            w.name("surveyId").value(event.surveyId)
            w.name("firstSeen").value(event.firstSeen)
            w.endObject()
        }
        w.endArray()
    }

    fun deserializeSurveySeenEvents(json: String?): List<SurveySeenEvent> = read(json) { r ->
        val events = ArrayList<SurveySeenEvent>()
        r.beginArray()
        while (r.hasNext()) {
            var uuid: String? = null
            var surveyId: Long? = null
            var firstSeen: Boolean? = null
            r.beginObject()
            while (r.hasNext()) {
                when (r.nextName()) {
                    "uuid" -> uuid = r.nextString()
                    "surveyId" -> surveyId = r.nextLong()
                    "firstSeen" -> firstSeen = r.nextBoolean()
                    else -> r.skipValue()
                }
            }
            r.endObject()
            events.add(SurveySeenEvent(uuid ?: missing("uuid"), surveyId ?: missing("surveyId"), firstSeen ?: missing("firstSeen")))
        }
        r.endArray()
        events
    }

    fun serializeAnsweredSurveyPoints(points: List<AnsweredSurveyPoint>): String = write { w ->
        w.beginArray()
        for (point in points) {
            w.beginObject()
            w.name("surveyId").value(point.surveyId)
            w.name("responseUuid").value(point.responseUuid)
            w.name("pointId").value(point.pointId)
            point.visitorData?.let { visitor ->
                w.name("visitorData").beginObject()
                w.name("visitorUuid").value(visitor.visitorUuid)
                w.name("userAttributes").beginObject()
                for ((key, value) in visitor.userAttributes) w.name(key).value(value)
                w.endObject()
                w.endObject()
            }
            point.visitData?.let { visit ->
                w.name("visitData").beginObject()
                w.name("languageCode").value(visit.languageCode)
                w.endObject()
            }
            w.name("answers").beginArray()
            for (answer in point.answers) {
                w.beginObject()
                w.name("answerId").value(answer.answerId as Number?)
                w.name("questionAnswerId").value(answer.questionAnswerId as Number?)
                w.name("answer").value(answer.answer)
                w.name("content").value(answer.content)
                w.name("answerType").value(answer.answerType)
                w.name("completionRate").value(answer.completionRate as Number?)
                w.name("finished").value(answer.finished as Boolean?)
                w.name("matrixGroupName").value(answer.matrixGroupName)
                w.name("matrixColumnName").value(answer.matrixColumnName)
                w.endObject()
            }
            w.endArray()
            w.name("finished").value(point.finished)
            w.name("attributes")
            writeValue(w, point.attributes)
            w.endObject()
        }
        w.endArray()
    }

    @Suppress("UNCHECKED_CAST")
    fun deserializeAnsweredSurveyPoints(json: String?): List<AnsweredSurveyPoint> = read(json) { r ->
        val points = ArrayList<AnsweredSurveyPoint>()
        r.beginArray()
        while (r.hasNext()) {
            val fields = r.readJsonValue() as? Map<String, Any?> ?: missing("answered survey point")
            points.add(
                AnsweredSurveyPoint(
                    (fields["surveyId"] as Number?)?.toLong(),
                    fields["responseUuid"] as String?,
                    (fields["pointId"] as Number?)?.toLong(),
                    (fields["visitorData"] as Map<String, Any?>?)?.let { visitor ->
                        VisitorData(
                            visitor["visitorUuid"] as String? ?: missing("visitorUuid"),
                            (visitor["userAttributes"] as Map<String, Any?>? ?: emptyMap()).mapValues { it.value.toString() },
                        )
                    },
                    (fields["visitData"] as Map<String, Any?>?)?.let { visit ->
                        VisitData().apply { languageCode = visit["languageCode"] as String? }
                    },
                    (fields["answers"] as List<Map<String, Any?>>? ?: emptyList()).map { a ->
                        SurveyAnswer().apply {
                            answerId = (a["answerId"] as Number?)?.toLong()
                            questionAnswerId = (a["questionAnswerId"] as Number?)?.toLong()
                            answer = a["answer"] as String?
                            content = a["content"] as String?
                            answerType = a["answerType"] as String?
                            completionRate = (a["completionRate"] as Number?)?.toDouble()
                            finished = a["finished"] as Boolean?
                            matrixGroupName = a["matrixGroupName"] as String?
                            matrixColumnName = a["matrixColumnName"] as String?
                        }
                    },
                    fields["finished"] as Boolean?,
                    fields["attributes"] as Map<String, Any?>? ?: emptyMap(),
                )
            )
        }
        r.endArray()
        points
    }

    private fun writeValue(w: JsonWriter, value: Any?) {
        when (value) {
            null -> w.nullValue()
            is Boolean -> w.value(value)
            is Number -> w.value(value)
            is Map<*, *> -> {
                w.beginObject()
                for ((k, v) in value) {
                    w.name(k.toString())
                    writeValue(w, v)
                }
                w.endObject()
            }
            is Iterable<*> -> {
                w.beginArray()
                for (v in value) writeValue(w, v)
                w.endArray()
            }
            else -> w.value(value.toString())
        }
    }

    private fun write(body: (JsonWriter) -> Unit): String {
        val buffer = Buffer()
        JsonWriter.of(buffer).use { w ->
            w.serializeNulls = false
            body(w)
        }
        return buffer.readUtf8()
    }

    private fun <T> read(json: String?, body: (JsonReader) -> T): T =
        JsonReader.of(Buffer().writeUtf8(json ?: "")).use(body)

    private fun missing(name: String): Nothing = throw com.squareup.moshi.JsonDataException("Required value '$name' missing")
}
