// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.notification2.SurveyHelper: the settings mapper that
// turns the served settings and translations into the consent layers' labels, colours and services).
// Written from the callers.
package general

/** The labels every layer shows. */
class GeneralLabels(
    @JvmField val controllerId: String,
    @JvmField val date: String,
    @JvmField val decision: String,
    @JvmField val readMore: String,
    @JvmField val more: String,
    @JvmField val acceptAll: String,
    @JvmField val denyAll: String,
    @JvmField val legalBasis: String,
)
