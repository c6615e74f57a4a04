// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package app.ui.reference

/** A screen that may show a challenge survey: its key and when it was added (epoch millis). */
data class ChallengeSurvey(val key: String, val addedAt: Long)
