// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.notification2.SurveyHelper: the settings mapper that
// turns the served settings and translations into the consent layers' labels, colours and services).
// Written from the callers.
package logging

/** The logger the settings mapper reports rejected values to. */
open class ConsentLogger : Logger {
    open fun log(message: String, cause: Throwable?) {
        warning(message, cause)
    }
}
