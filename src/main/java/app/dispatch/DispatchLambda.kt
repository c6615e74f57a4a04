package app.dispatch

import app.survey3.MultipleChoiceQuestionFragment

/**
 * A list's click callback, told the clicked item. Kind 24: an answer of a multiple choice question's
 * list ([adapter] over [items]) was selected or unselected; the question reports its validity again.
 */
class DispatchLambda(
    @JvmField val adapter: Any?,
    @JvmField val items: Any?,
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        when (kind) {
            24 -> {
                val fragment = owner as MultipleChoiceQuestionFragment
                fragment.validationListener.onValidationStateChanged(fragment.validate())
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
        return Unit
    }
}
