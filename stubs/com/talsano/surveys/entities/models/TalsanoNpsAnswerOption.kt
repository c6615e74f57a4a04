// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.models

/** One option of the NPS scale (0 to 10). */
data class TalsanoNpsAnswerOption(val value: Int) : java.io.Serializable
