/*
 * Shows a single-choice point question, keeps the chosen answer across stop and restart through a
 * shared answer store, and reports answers and validity to the survey host. restoreState builds
 * the adapter from microColorScheme and csatRecyclerView, so applyColorScheme and bindViews must
 * have run before it. onStop saves the selected answer id into a bundle keyed by the question id,
 * and restoreState reads that bundle back and reselects the matching answer. onStart and onStop
 * attach the fragment to the adapter and detach it again.
 */
package app.survey.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import survey.theme.SurveyThemeBase as ColorSchemeBase
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import app.yc.R

internal class MicroCsatFragment : ColorSchemeBase<MicroColorScheme>() {
    /**
     * Later uses assert non-null with !!, so an argument bundle without SURVEY_POINT throws on
     * first use; requireArguments throws if there are no arguments at all.
     */
    val question: Lazy<SurveyQuestionSurveyPoint?> = lazy {
        requireArguments().getParcelable<SurveyQuestionSurveyPoint>("SURVEY_POINT")
    }
    private var adapter: MicroAnswerAdapter? = null
    private lateinit var csatRecyclerView: RecyclerView
    private lateinit var microColorScheme: MicroColorScheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_micro_csat_content, container, false)

    override fun onStart() {
        super.onStart()
        // Does nothing while restoreState has not yet created the adapter.
        adapter?.fragment = this
    }

    public override fun onStop() {
        super.onStop()
        val localBundle = Bundle()
        val selectedAnswer = adapter?.selectedAnswer

        // With no selection the bundle is stored empty, so a later restore finds no key and
        // selects nothing.
        if (selectedAnswer?.id != null) {
            localBundle.putLong(SELECTED_ANSWER_ID, selectedAnswer.id!!)
        }

        // Replaces any bundle saved earlier for the same question id.
        answerStorage().bundles[question.value!!.id] = localBundle
        adapter?.fragment = null
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        microColorScheme = colorScheme
    }

    override fun restoreState() {
        val answersList = if (question.value!!.answers != null) {
            question.value!!.answers!!.toList()
        } else {
            emptyList()
        }

        var selectedAnswer: QuestionPointAnswer? = null
        val bundle = answerStorage().getBundle(question.value!!.id)

        // If the saved id no longer matches any answer, firstOrNull yields null and no row is
        // selected.
        if (bundle != null && bundle.containsKey(SELECTED_ANSWER_ID)) {
            val answerId: Long = bundle.getLong(SELECTED_ANSWER_ID)
            selectedAnswer = answersList.firstOrNull { it.id == answerId }
        }

        val adapter = MicroAnswerAdapter(answersList, microColorScheme)
        this.adapter = adapter

        if (selectedAnswer != null) {
            // The selection is set before the adapter is attached, so the first bind already draws
            // the chosen row as active.
            adapter.selectAnswer(selectedAnswer)
        }

        csatRecyclerView.adapter = adapter

        // Reports the restored state right away, so the host knows at once whether it may move on.
        validationListener.onValidationStateChanged(QuestionValidationState(isAnswerValid(), question.value!!.isMandatory))
    }

    override fun bindViews(itemView: View) {
        csatRecyclerView = itemView.findViewById<RecyclerView>(R.id.fragment_micro_csat_recycler)!!
    }

    /**
     * Returns at most one answer, holding the selected answer's id and text.
     */
    override fun getAnswers(): List<SurveyAnswer?> {
        val selectedAnswer = adapter?.selectedAnswer

        if (selectedAnswer != null) {
            val surveyAnswer = SurveyAnswer()
            surveyAnswer.questionAnswerId = selectedAnswer.id
            surveyAnswer.answer = selectedAnswer.possibleAnswer
            return listOf(surveyAnswer)
        }

        return emptyList()
    }

    override fun isAnswerValid(): Boolean {
        val selectedAnswer = adapter?.selectedAnswer
        // For example, with nothing selected a mandatory question is invalid, while an optional
        // one is valid.
        return selectedAnswer != null || !question.value!!.isMandatory
    }

    companion object {
        private const val SELECTED_ANSWER_ID = "SELECTED_ANSWER_ID"
    }
}
