// Stands in for Firebase Crashlytics' crash reporting core, which no registry serves, under the names
// the sources give it: what app.support.ComponentHelper builds a crash report with, persists it
// through and hands it to the report queue with. Reports are kept as files; nothing is sent.
package crash

import java.io.File
import report.CrashlyticsReport

/** A stored report with the session it belongs to and the file it was read from. */
class ReportWithSessionId(val report: CrashlyticsReport, val sessionId: String, val file: File)
