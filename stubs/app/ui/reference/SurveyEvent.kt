// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package app.ui.reference

/**
 * An event the app reports to the surveys library: its name, its properties, when it was reported,
 * and the last time the same event was reported before (null the first time).
 */
data class SurveyEvent(
    val eventName: String,
    val properties: Map<String, Any>,
    val triggeredAt: Long,
    val history: SurveyEvent?,
)
