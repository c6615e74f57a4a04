// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the roles a form's input views take on.
package com.talsano.surveys.entities.views

/** A form view that gives an answer: its text, or "true"/"false" for a box. */
interface AnswerableView {
    fun getAnswer(): String?
}

/** A form view that checks its input, showing its error when the check fails. */
interface ValidationView {
    fun validate(): Boolean
}

/** A form view that tells, without showing an error, whether its input as first shown is acceptable. */
interface InitialValidationView {
    fun isInitiallyValid(): Boolean
}
