/*
 * Shows one single-choice question whose answers come from a MicroMatrixAdapter. restoreState
 * builds the adapter from the stored answer list, or a fresh shuffle, and reselects the stored
 * answer. onStop writes the answer order, selected id and comment flag into answerStorage under
 * point.id so a later restoreState can read them back. applyColorScheme and bindViews must run
 * before restoreState, which reads both lateinit fields.
 */
@file:Suppress("UNCHECKED_CAST")

package survey.micro.question

import matrix.MicroMatrixAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.survey2.AnswerShuffler.getShuffledAnswers
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import java.io.Serializable
import survey.theme.SurveyThemeBase as QuestionFragment
import resources.R
import utils.unsafeLazy as lazyNonSafe

class MicroSingleQuestionFragment : QuestionFragment<MicroColorScheme>() {

    /**
     * Read on first use from the fragment arguments; requireArguments throws if none were set.
     */
    private val point by lazyNonSafe {
        requireArguments().getSerializable(ARG_QUESTION_POINT) as SurveyQuestionSurveyPoint
    }

    private lateinit var colorScheme: MicroColorScheme
    private lateinit var recyclerView: RecyclerView

    private var adapter: MicroMatrixAdapter? = null
    private var commentSelectedFirst = false

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_micro_question_single, container, false)

    override fun onStart() {
        super.onStart()

        // adapter stays null until restoreState runs, so nothing is attached before then; onStop
        // clears it again.
        adapter?.secondaryValue = this
    }

    override fun onStop() {
        super.onStop()

        val params = Bundle()
        (adapter?.source as? List<QuestionPointAnswer>)?.let {
            params.putSerializable("ANSWER_ITEMS", ArrayList(it))
        }
        (adapter?.items as QuestionPointAnswer?)?.id?.let {
            params.putLong("SELECTED_ITEM_ID", it)
        }
        params.putBoolean("WAS_ANSWER_WITH_COMMENT_SELECTED_FIRST", commentSelectedFirst)

        // Replaces any earlier bundle saved for this question.
        answerStorage().bundles[point.id] = params

        adapter?.secondaryValue = null
    }

    override fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.question_adapter)
    }

    /**
     * A question that is not mandatory is always valid; a mandatory one needs a selected answer.
     */
    override fun isAnswerValid(): Boolean = adapter?.items != null || !point.isMandatory

    override fun getAnswers(): List<SurveyAnswer> {
        // With no selected answer the result is an empty list.
        val result = adapter?.items as QuestionPointAnswer? ?: return listOf()

        val answer = SurveyAnswer()
        answer.questionAnswerId = result.id
        answer.content = result.comment
        answer.answer = result.possibleAnswer

        return listOf(answer)
    }

    override fun restoreState() {
        val answers = answerStorage().getBundle(point.id)

        commentSelectedFirst = answers?.getBoolean("WAS_ANSWER_WITH_COMMENT_SELECTED_FIRST") ?: false

        // The typed getSerializable overload only exists from API 33 on
        val savedItems: Serializable? = if (answers != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                answers.getSerializable("ANSWER_ITEMS", Serializable::class.java)
            } else {
                answers.getSerializable("ANSWER_ITEMS")
            }
        } else {
            null
        }

        // A fresh shuffle is used when nothing was stored or the stored value is not a List.
        val originalAnswers = savedItems as? List<QuestionPointAnswer>
            ?: getShuffledAnswers(point)

        val selectedItem = answers?.let {
            if (it.containsKey("SELECTED_ITEM_ID")) {
                val selectedItemId = it.getLong("SELECTED_ITEM_ID")

                // Matching by id means a stored id that is missing from the list leaves nothing
                // selected.
                originalAnswers.find { it.id == selectedItemId }
            } else {
                null
            }
        }

        adapter = MicroMatrixAdapter(originalAnswers, colorScheme, 3).apply {
            items = selectedItem
        }

        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null

        updateValidation(selectedItem != null, commentSelectedFirst)
    }

    fun updateValidation(selected: Boolean, commentSelectedFirst: Boolean) {
        // Example: a mandatory question with nothing selected gives true here, so the state gets
        // false as its first value.
        val neutralWithoutSelect = !selected && point.isMandatory
        // True only for a mandatory question whose comment answer was not selected first.
        val comment = point.isMandatory && !commentSelectedFirst

        validationListener?.onValidationStateChanged(QuestionValidationState(!neutralWithoutSelect, comment))
    }
}
