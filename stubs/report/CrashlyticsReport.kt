// Stands in for Firebase Crashlytics' crash reporting core, which no registry serves, under the names
// the sources give it: what app.support.ComponentHelper builds a crash report with, persists it
// through and hands it to the report queue with. Reports are kept as files; nothing is sent.
package report

import org.json.JSONObject

/** A finished report as stored: its JSON, and the installation id and token it is sent under. */
class CrashlyticsReport(val json: JSONObject, val installationId: String?, val authToken: String?) {
    fun toBuilder(): Builder = Builder(json).also {
        it.installationId = installationId
        it.authToken = authToken
    }

    class Builder(private val json: JSONObject) {
        var installationId: String? = null
        var authToken: String? = null

        fun build(): CrashlyticsReport = CrashlyticsReport(json, installationId, authToken)
    }
}
