// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.notification2.SurveyHelper: the settings mapper that
// turns the served settings and translations into the consent layers' labels, colours and services).
// Written from the callers.
package toggles

/** The colours of a toggle's track and thumb, active, inactive and disabled. */
class ToggleColors(
    @JvmField val activeBackground: String,
    @JvmField val inactiveBackground: String,
    @JvmField val disabledBackground: String,
    @JvmField val activeIcon: String,
    @JvmField val inactiveIcon: String,
    @JvmField val disabledIcon: String,
)
