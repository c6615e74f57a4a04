/*
 * Shared base of the point adapters. It holds the answers, the one selected answer, the optional
 * click listener and two cached backgrounds. Subclasses bind the rows and call selectAnswer when a
 * row is tapped.
 */
package fennorex

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import app.util.mappers.ModelMappers

abstract class MicroAnswerAdapter(val answers: List<QuestionPointAnswer>, val colorScheme: MicroColorScheme) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var clickListener: AnswerClickListener? = null
    var selectedDrawable: GradientDrawable? = null
    var unselectedDrawable: GradientDrawable? = null
    var selectedAnswer: QuestionPointAnswer? = null

    // Refreshes both the previously and the newly selected rows.
    fun selectAnswer(answer: QuestionPointAnswer) {
        val previousAnswer = selectedAnswer
        // Example: moving from the answer at index 2 to the one at index 5 notifies rows 2 and 5.
        // With no earlier selection, only the new row is refreshed.
        val previousSelectionIndex = if (previousAnswer == null) null else answers.indexOf(previousAnswer)
        selectedAnswer = answer

        if (previousSelectionIndex != null) {
            notifyItemChanged(previousSelectionIndex)
        }

        notifyItemChanged(answers.indexOf(answer))
    }

    @Override
    override fun getItemCount(): Int = answers.size

    /**
     * Builds each background once, on its first request. That one drawable is then reused for
     * every later row, whatever context is passed.
     */
    fun getBackground(context: Context, isSelectedAnswer: Boolean): Drawable {
        val drawable: GradientDrawable
        if (isSelectedAnswer) {
            drawable = selectedDrawable ?: ModelMappers.createAnswerBackground(context, colorScheme, true)!!
            selectedDrawable = drawable
        } else {
            drawable = unselectedDrawable ?: ModelMappers.createAnswerBackground(context, colorScheme, false)!!
            unselectedDrawable = drawable
        }
        return drawable
    }

}
