// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the survey server's workspace answer (its surveys with their points and the events that trigger them),
// read from its JSON, and its mapping to the workspace that app.yc.SyncWorkspaceJob installs.
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.rating.csat.SurveyPointCsatSettings
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import org.json.JSONArray
import org.json.JSONObject
import surveys.EventTrigger
import java.util.Date
import java.util.Locale

/** A workspace as the server sends it; [installing] is set on the workspace's first install. */
data class NetworkWorkspace(val surveys: List<NetworkSurvey>, val installing: Boolean) {
    companion object {
        fun fromJson(json: JSONObject) = NetworkWorkspace(
            json.optJSONArray("surveys").objects().map { survey ->
                NetworkSurvey(
                    survey.getLong("id"),
                    survey.optJSONArray("triggers").objects().map { NetworkTrigger(it.getString("event"), it.optLong("delay")) },
                    survey.optJSONArray("points").objects().map { point ->
                        NetworkPoint(
                            point.getLong("id"), point.getString("answer_type"), point.getString("title"),
                            point.optString("introduction").takeIf { it.isNotEmpty() },
                            point.optJSONArray("answers")?.let { a -> (0 until a.length()).map(a::getString) }.orEmpty(),
                            point.optBoolean("mandatory", true),
                            point.optString("left_text"), point.optString("right_text"),
                        )
                    },
                )
            },
            json.optBoolean("installing"),
        )

        private fun JSONArray?.objects(): List<JSONObject> = if (this == null) emptyList() else (0 until length()).map { getJSONObject(it) }
    }
}

data class NetworkSurvey(val id: Long, val triggers: List<NetworkTrigger>, val points: List<NetworkPoint>)

/** The survey shows [delay] milliseconds after the app reports the event named [event]. */
data class NetworkTrigger(val event: String, val delay: Long)

/** A question point; its [answerType] picks its settings (csat, single, multiple, numerical, shape, date, text, smiley_scale). */
data class NetworkPoint(
    val id: Long,
    val answerType: String,
    val title: String,
    val introduction: String?,
    val answers: List<String>,
    val mandatory: Boolean,
    val leftText: String,
    val rightText: String,
)

/**
 * The workspace to install: each survey with its question points in the language of [locale], and its
 * event triggers. [targetingFilters] (the audience filters' factory) builds no filter: no survey here has an audience.
 */
fun NetworkWorkspace.mapToWorkspace(locale: Locale, now: Date, targetingFilters: Any?): Workspace = Workspace(
    emptyList(),
    surveys.map { survey ->
        Survey(survey.id, null, survey.points.map { it.toPoint() }).also { it.languageCode = locale.language }
    },
    surveys.flatMap { survey -> survey.triggers.map { EventTrigger(it.event, survey.id.toString(), it.delay) } },
)

private fun NetworkPoint.toPoint(): SurveyQuestionSurveyPoint {
    val settings: SurveyQuestionPointSettings = when (answerType) {
        "csat" -> SurveyPointCsatSettings(emptyList())
        "single" -> SurveyPointSingleSettings(emptyList(), false, false)
        "multiple" -> SurveyPointMultipleSettings(emptyList(), false, false)
        "numerical" -> SurveyPointNumericalSettings(emptyList(), leftText, rightText)
        "shape" -> SurveyPointShapeSettings(emptyList(), leftText, rightText)
        "date" -> SurveyPointDateSettings(emptyList())
        "text" -> SurveyPointTextSettings(emptyList())
        "smiley_scale" -> SurveyPointSmileyScaleSettings(emptyList())
        else -> throw IllegalArgumentException("Unknown answer type $answerType")
    }
    val options = answers.mapIndexed { i, text -> QuestionPointAnswer(i + 1L, text, false) }
    return SurveyQuestionSurveyPoint(id, answerType, title, introduction, options, settings, mandatory)
}
