package survey

import com.talsano.surveys.entities.models.QuestionValidationState

/** Receives a question's validity each time its answer changes or is restored. */
fun interface PointValidationListener {
    fun onValidationStateChanged(state: QuestionValidationState)

    /** The same, under the name the matrix question calls it by. */
    fun onValidationChanged(state: QuestionValidationState) = onValidationStateChanged(state)
}
