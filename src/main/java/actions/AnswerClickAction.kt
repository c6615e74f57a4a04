package actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import matrix.MicroMatrixAdapter
import survey.micro.question.MicroSingleQuestionFragment

/**
 * A click on an answer row of [adapter]. Kind 3 serves the multiple choice list, whose items are the
 * selected answers: the click adds the answer or takes it out again. Kind 8 serves the single choice
 * list, whose items are the one selected answer: the click selects this answer in place of the
 * previous one. The rows whose selection changed are bound again.
 */
class AnswerClickAction(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: MicroMatrixAdapter,
    private val answer: QuestionPointAnswer,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A row that is no longer bound (being removed) takes no click.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        if (kind == 3) {
            @Suppress("UNCHECKED_CAST")
            val selected = adapter.items as ArrayList<QuestionPointAnswer>
            if (!selected.remove(answer)) {
                selected.add(answer)
            }
            adapter.notifyItemChanged(position)
            adapter.clickListener?.invoke(answer)
        } else {
            val previous = adapter.items as QuestionPointAnswer?
            if (previous == answer) return
            adapter.items = answer
            if (previous != null) {
                @Suppress("UNCHECKED_CAST")
                val previousPosition = (adapter.source as List<QuestionPointAnswer>).indexOf(previous)
                if (previousPosition >= 0) adapter.notifyItemChanged(previousPosition)
            }
            adapter.notifyItemChanged(position)
            (adapter.secondaryValue as? MicroSingleQuestionFragment)?.updateValidation(true, false)
        }
    }
}
