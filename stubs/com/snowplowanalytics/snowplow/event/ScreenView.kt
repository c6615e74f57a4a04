// Stands in for the Snowplow Android tracker (com.snowplowanalytics.snowplow), which no registry serves
// at the versions tried. A plain stand-in written from the project's callers; nothing is sent.
package com.snowplowanalytics.snowplow.event

/** A screen view event: the name of the screen that was shown, and the activity it was built from. */
class ScreenView(@JvmField var name: String) : Event() {
    var localClassName: String? = null
    var snowplowScreenId: String? = null
}
