// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.entities.survey.SurveySeenEvent
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * The survey server's API: the workspace, answers and survey-seen events. No survey server can be had
 * here: the workspace comes from the backend stand-in on this machine (the base URL setting
 * braberio.backend.url, path talsano/v1/workspace), and the stand-in keeps what it is sent, in order.
 */
class TalsanoApi {
    val sentAnswers = ArrayList<AnsweredSurveyPoint>()
    val sentSeenEvents = ArrayList<SurveySeenEvent>()

    @Synchronized
    fun sendAnswer(point: AnsweredSurveyPoint) {
        sentAnswers.add(point)
    }

    @Synchronized
    fun sendSurveySeenEvent(event: SurveySeenEvent) {
        sentSeenEvents.add(event)
    }

    /** Loads the workspace: its surveys and their triggers. Throws when the server can't be reached. */
    fun loadWorkspace(): NetworkWorkspace {
        val base = System.getProperty("braberio.backend.url")?.takeIf { it.isNotBlank() } ?: "https://survey.talsano.com/"
        val connection = URL(base.trimEnd('/') + "/talsano/v1/workspace").openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != 200) throw HttpException(connection.responseCode)
            return NetworkWorkspace.fromJson(JSONObject(connection.inputStream.bufferedReader().readText()))
        } finally {
            connection.disconnect()
        }
    }
}
