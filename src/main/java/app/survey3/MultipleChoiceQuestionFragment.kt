/*
 * Shows a multiple-choice survey question as a recycler list and keeps its answers across stops.
 * onStop writes the shown answer order and the selected ids into a Bundle in answerStorage, keyed
 * by question id; restoreState reads them back or, when none are stored, uses a freshly shuffled
 * order. The adapter holds both the answer list (source) and the current selection (items), and
 * getAnswers, validate and onStop all read the selection from it. bindViews and applyColorScheme
 * must run before restoreState, since it reads the lateinit recyclerView and colorScheme.
 */
@file:Suppress("UNCHECKED_CAST")

package app.survey3

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.booking3.SharedHelpers
import app.yc.LayoutIds
import app.yc.ViewIds
import app.dispatch.DispatchLambda
import app.dispatch11.BundleCompat
import matrix.MicroMatrixAdapter
import survey.theme.SurveyThemeBase as BaseMicroQuestionFragment
import app.survey2.AnswerShuffler
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import java.io.Serializable

internal class MultipleChoiceQuestionFragment : BaseMicroQuestionFragment<MicroColorScheme>() {
    /**
     * requireSurveyPoint runs at most once per fragment instance, on first access.
     */
    private val question by lazy { SharedHelpers.requireSurveyPoint(this) as SurveyQuestionSurveyPoint }
    private lateinit var recyclerView: RecyclerView
    private lateinit var colorScheme: MicroColorScheme
    /**
     * Stays null until restoreState runs, and every reader treats null as an empty selection.
     */
    private var adapter: MicroMatrixAdapter? = null

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    override fun restoreState() {
        val answersBundle = answerStorage().getBundle(question.id)
        val storedAnswers: Serializable? =
            if (answersBundle != null) {
                // On API 33 and above the bundle is read through BundleCompat; older versions read
                // the key directly with getSerializable.
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleCompat.getAnswerItems(answersBundle)
                } else {
                    answersBundle.getSerializable("ANSWER_ITEMS")
                }
            } else {
                null
            }
        // A missing or non-list value falls back to a new shuffle, so the order stays stable only
        // once onStop has saved it.
        @Suppress("UNCHECKED_CAST")
        val answers =
            storedAnswers as? List<QuestionPointAnswer>
                ?: AnswerShuffler.getShuffledAnswers(question)
        val storedSelectedIds: Serializable? =
            if (answersBundle != null) {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleCompat.getSelectedItemIds(answersBundle)
                } else {
                    answersBundle.getSerializable("SELECTED_ITEM_IDS")
                }
            } else {
                null
            }
        @Suppress("UNCHECKED_CAST")
        val selectedAnswerIds = storedSelectedIds as? List<Long>
        // Rebuilds the selection in answer order by matching ids; e.g. answers 5, 7, 9 with stored
        // ids [9, 5] select [5, 9], and stored ids not among the answers are dropped.
        val selectedAnswers = ArrayList<QuestionPointAnswer>()
        for (answer in answers)
            if (selectedAnswerIds?.contains(answer.id) == true)
                selectedAnswers.add(answer)
        adapter = MicroMatrixAdapter(
            answers,
            colorScheme,
            1
        ).apply {
            items = selectedAnswers
            clickListener = DispatchLambda(this, answers, this@MultipleChoiceQuestionFragment, 24)
        }
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null
        // Reports validity straight away, so listeners see the state of the restored selection.
        validationListener.onValidationStateChanged(validate())
    }

    override fun bindViews(rootView: View) {
        recyclerView = rootView.findViewById(ViewIds.multiple_question_recycler)
    }

    /**
     * Gives one SurveyAnswer per selected item, in selection order, and an empty list before the
     * adapter exists.
     */
    override fun getAnswers(): List<SurveyAnswer> {
        val result = mutableListOf<SurveyAnswer>()
        val selectedItems = adapter?.items as List<QuestionPointAnswer>? ?: emptyList<QuestionPointAnswer>()

        for (item in selectedItems) {
            val surveyAnswer = SurveyAnswer().apply {
                questionAnswerId = item.id
                content = item.comment
                answer = item.possibleAnswer
            }

            result.add(surveyAnswer)
        }

        return result
    }

    override fun isAnswerValid(): Boolean {
        return validate().isSuccess
    }

    override fun onStop() {
        super.onStop()
        // The new bundle replaces any earlier one for this question, so an empty selection clears
        // stored ids, and a missing adapter saves no answer order.
        val answersBundle = Bundle()
        val items = adapter?.source as List<QuestionPointAnswer>?
        if (items != null) {
            answersBundle.putSerializable("ANSWER_ITEMS", ArrayList(items))
        }
        val selectedItems = adapter?.items as List<QuestionPointAnswer>? ?: emptyList<QuestionPointAnswer>()
        val selectedItemIds = selectedItems.map { it.id }
        if (selectedItemIds.isNotEmpty()) {
            answersBundle.putSerializable("SELECTED_ITEM_IDS", ArrayList(selectedItemIds))
        }
        answerStorage().bundles.put(question.id, answersBundle)
    }

    /**
     * Passes when at least one answer is selected or the question is not mandatory; e.g. a
     * mandatory question with nothing selected fails. The second argument is always false.
     */
    fun validate(): QuestionValidationState = QuestionValidationState(
        (adapter?.items as List<QuestionPointAnswer>? ?: emptyList()).isNotEmpty() || !question.isMandatory,
        false
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            LayoutIds.fragment_micro_question_multiple,
            container,
            false
        )
    }
}
