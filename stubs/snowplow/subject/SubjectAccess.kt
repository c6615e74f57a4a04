// Stands in for the Snowplow Android tracker's internals (under the names the sources give them), which no
// registry serves at the versions tried. A plain stand-in written from the project's callers; nothing is sent.
package snowplow.subject

import tracker.config.SubjectConfiguration
import tracker.service.Subject
import tracker.service.TrackerService

/** Reaches the subject (the user the events are about) of a tracker service. */
class SubjectAccess(service: TrackerService) {
    @JvmField val controller = SubjectController(service)
}

/** The subject's settings and the payload each event carries. */
class SubjectController(private val service: TrackerService) {
    val subjectConfiguration: SubjectConfiguration get() = service.subjectSettings

    fun subject(): Subject = service.subject()
}
