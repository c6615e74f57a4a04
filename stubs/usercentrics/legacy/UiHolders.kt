// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.notification2.SurveyHelper: the settings mapper that
// turns the served settings and translations into the consent layers' labels, colours and services).
// Written from the callers.
package uiholders

/** A mutable holder of the in-app layer's parts: customization, languages, labels, whether the TCF vendors show and which. */
class ValueHolder(@JvmField var kind: Int) {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var flag: Boolean = false
    @JvmField var fourth: Any? = null
}
