// Stands in for the Snowplow tracker's screen view event (no registry serves the tracker in the version
// the sources use), under the name they give it: the screen's name and the activity it was built from.
package app.tracking.event

class ScreenView(var name: String) {
    var localClassName: String? = null
    var snowplowScreenId: String? = null
}
