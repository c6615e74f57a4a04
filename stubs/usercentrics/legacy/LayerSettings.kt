// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.notification2.SurveyHelper: the settings mapper that
// turns the served settings and translations into the consent layers' labels, colours and services).
// Written from the callers.
package app.support2

/**
 * A layer's settings: either its language, labels and TCF labels, or its customization, languages,
 * labels and layer kind.
 */
class LayerSettings(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) {
    constructor(language: String, labels: Any?, tcfLabels: Any?) : this(language, labels, tcfLabels, 1)
}
