// Stands in for the Datadog Android SDK's RUM action event model (no registry serves the SDK), under
// the names the sources give it: app.util.SdkUtils.parseActionEvent builds it from its JSON parts.
package rumevents

import app.telemetry.ConnectivityInfo
import app.telemetry.Device
import app.telemetry.EventContext
import app.telemetry.Source
import rum.Action
import rum.CiTest
import rum.Os
import rum.Usr
import views.View

/** The application of an event: its id. */
data class ActionApplication(val id: String)

/** The RUM session of an event: its id, type ("user", "synthetics", "ci_test") and whether it has a replay. */
data class ActionSession(val id: String, val type: String, val hasReplay: Boolean?)

/** The display of the device: its viewport, when known. */
data class ActionDisplay(val viewport: Viewport?)

/** The SDK's internal part of an event: the format version and the browser SDK version. */
data class ActionDd(val formatVersion: Long, val browserSdkVersion: String?)

/** The view that contains the event's view, and where it comes from. */
data class ActionContainer(val viewId: String, val source: Source)

data class ActionEvent(
    val date: Long,
    val application: ActionApplication,
    val service: String?,
    val version: String?,
    val buildVersion: String?,
    val buildId: String?,
    val session: ActionSession,
    val source: Source?,
    val view: View,
    val usr: Usr?,
    val connectivity: ConnectivityInfo?,
    val display: ActionDisplay?,
    val synthetics: Synthetics?,
    val ciTest: CiTest?,
    val os: Os?,
    val device: Device?,
    val dd: ActionDd,
    val context: EventContext?,
    val container: ActionContainer?,
    val action: Action,
)
