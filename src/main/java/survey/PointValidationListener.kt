package survey

import com.talsano.surveys.entities.models.QuestionValidationState

/** Receives a question's validity each time its answer changes or is restored. */
fun interface PointValidationListener {
    fun onValidationStateChanged(state: QuestionValidationState)
}
