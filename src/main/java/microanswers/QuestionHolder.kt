package microanswers

import android.content.res.ColorStateList
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.yc.ViewIds
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/**
 * An answer row of a choice question (item_micro_question): the answer text and its mark, a check
 * box mark for a multiple choice question and a radio mark for a single one, in the scheme's answer
 * colour.
 */
class QuestionHolder(itemView: View, colorScheme: MicroColorScheme, multipleChoice: Boolean) :
    RecyclerView.ViewHolder(itemView) {
    val answerText: TextView = itemView.findViewById(ViewIds.item_micro_question_answer_text)
    val mark: RadioButton = itemView.findViewById(ViewIds.item_micro_question_radio_button)

    init {
        styleAnswerRow(answerText, mark, colorScheme, multipleChoice)
    }

    /** Shows the answer with its selection; a click on the row goes to [clickAction]. */
    fun bind(answer: QuestionPointAnswer, isSelected: Boolean, clickAction: View.OnClickListener) {
        answerText.text = answer.possibleAnswer
        mark.isChecked = isSelected
        itemView.isSelected = isSelected
        itemView.setOnClickListener(clickAction)
    }
}

/** Colours an answer row's text and mark, and gives the mark the check box or radio look. */
internal fun styleAnswerRow(answerText: TextView, mark: RadioButton, colorScheme: MicroColorScheme, multipleChoice: Boolean) {
    answerText.setTextColor(colorScheme.answer)
    mark.setButtonDrawable(
        if (multipleChoice) androidx.appcompat.R.drawable.abc_btn_check_material
        else androidx.appcompat.R.drawable.abc_btn_radio_material,
    )
    mark.buttonTintList = ColorStateList.valueOf(colorScheme.answer)
}
