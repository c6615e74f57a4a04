// Stands in for the Snowplow Android tracker's internals (under the names the sources give them), which no
// registry serves at the versions tried. A plain stand-in written from the project's callers; nothing is sent.
package snowplow.session

import tracker.service.TrackerService

/** Reaches the session of the tracker service [controller]. */
class SessionAccess(@JvmField val controller: TrackerService) {
    @JvmField val TAG = "SessionController"
}
