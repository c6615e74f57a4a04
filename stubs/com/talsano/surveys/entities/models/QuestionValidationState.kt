// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.models

/** Whether a question's answer is valid, and whether an answer is required to go on. */
data class QuestionValidationState(val isValid: Boolean, val isMandatory: Boolean) {
    /** Whether the answer lets the survey go on (the same as [isValid]). */
    val isSuccess: Boolean get() = isValid
}
