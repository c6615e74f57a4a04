// Stands in for Firebase Crashlytics' crash reporting core, which no registry serves, under the names
// the sources give it: what app.support.ComponentHelper builds a crash report with, persists it
// through and hands it to the report queue with. Reports are kept as files; nothing is sent.
package json

import org.json.JSONObject
import report.CrashlyticsReport

object ReportJsonTransform {
    @JvmStatic
    fun reportFromJson(text: String): CrashlyticsReport {
        val json = try {
            JSONObject(text)
        } catch (e: org.json.JSONException) {
            throw java.io.IOException("Not a report: " + e.message, e)
        }
        return CrashlyticsReport(
            json,
            json.optString("installationId").ifEmpty { null },
            json.optString("authToken").ifEmpty { null },
        )
    }

    @JvmStatic
    fun reportToJson(report: CrashlyticsReport): String {
        val json = JSONObject(report.json.toString())
        json.put("installationId", report.installationId)
        json.put("authToken", report.authToken)
        return json.toString()
    }
}
