/*
 * Shows a matrix survey question as one header row above one row per answer, each offering the
 * question's scale columns, in a RecyclerView fed by a ConcatAdapter. MatrixAnswerAdapter holds
 * the selections. onStop copies them into answerStorage under the question id, and setUpContent
 * reads them back on a later run. collectAnswers turns each checked row into a SurveyAnswer, and
 * computeValidationState reports whether a mandatory question has a selection.
 */
package matrix

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import kotlinx.coroutines.launch
import questionbase.QuestionFragment
import app.survey2.AnswerShuffler
import surveyargs.requireSurveyPoint
import app.yc.LayoutIds
import app.yc.StringIds
import app.yc.ViewIds

class MicroMatrixFragment : QuestionFragment<MicroColorScheme>() {
    private val question: SurveyQuestionSurveyPoint by lazy { requireSurveyPoint(this) }
    
    /**
     * Null until setUpContent runs; every reader checks for null first.
     */
    private var adapter: MatrixAnswerAdapter? = null
    private lateinit var colorScheme: MicroColorScheme
    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_micro_question_matrix, container, false)
    }


    /**
     * Saves even while adapter is null. The stored bundle is then empty, its list reads back as
     * null, and setUpContent builds fresh rows.
     */
    override fun onStop() {
        super.onStop()
        val bundle = Bundle()
        val answerItems = adapter?.getAnswers()
        if (answerItems != null) {
            val answers = ArrayList(answerItems)
            bundle.putParcelableArrayList("ANSWER_ITEMS", answers)
        }
        answerStorage.getBundles().put(question.id, bundle)
    }


    override fun setColorScheme(colorScheme: ColorScheme) {
        this.colorScheme = colorScheme as MicroColorScheme
    }

    /**
     * Reads colorScheme and recyclerView, which are both lateinit, so setColorScheme and bindViews
     * must have run first or the access throws.
     */
    override fun setUpContent() {
        val savedBundle = answerStorage.getBundle(question.id)
        val answersList = if (savedBundle != null) {
            // The class-typed overload of getParcelableArrayList exists from API 33; older devices
            // use the untyped form.
            if (Build.VERSION.SDK_INT >= 33) {
                savedBundle.getParcelableArrayList("ANSWER_ITEMS", MatrixAnswerItem::class.java)
            } else {
                savedBundle.getParcelableArrayList<MatrixAnswerItem>("ANSWER_ITEMS")
            }
        } else {
            null
        }

        // Without saved items, rows follow AnswerShuffler's order with no column checked. Restored
        // items keep their saved order and checks, and missing or non-matrix settings give rows
        // with no columns.
        val finalAnswersList = answersList ?: run {
            val shuffledAnswers = AnswerShuffler.getShuffledAnswers(question)
            val settings = question.settings as? SurveyPointMatrixSettings
            val columns = settings?.getScale() ?: emptyList()

            shuffledAnswers.mapIndexed { index, answer ->
                MatrixAnswerItem(
                    id = answer.id,
                    text = answer.possibleAnswer,
                    columns = columns,
                    checkedColumn = null,
                    isFirst = index == 0
                )
            }
        }

        val layoutManager = LinearLayoutManager(context)
        val matrixAnswerAdapter = MatrixAnswerAdapter(finalAnswersList, colorScheme)
        // Runs in lifecycleScope, so the delayed scroll is cancelled along with the fragment's
        // lifecycle.
        matrixAnswerAdapter.setOnSelect { position ->
            lifecycleScope.launch {
                scrollAfterDelay(requireContext(), position, layoutManager)
            }
        }
        matrixAnswerAdapter.setOnStateChanged {
            validationListener?.onValidationChanged(computeValidationState())
        }
        adapter = matrixAnswerAdapter

        recyclerView.layoutManager = layoutManager

        val introduction = arguments?.getString("INTRODUCTION") ?: ""
        val title = arguments?.getString("TITLE").orEmpty()
        // Only mandatory questions get a label; a missing or empty argument falls back to the
        // string resource.
        val answerRequiredLabel: String? = if (question.isMandatory) {
            val labelFromArgs = arguments?.getString("ANSWER_REQUIRED_LABEL")
            val defaultLabel = getString(StringIds.talsano_answer_required_label)
            if (labelFromArgs.isNullOrEmpty()) defaultLabel else labelFromArgs
        } else {
            null
        }
        val headerAdapter = MicroMatrixAdapter(
            introduction,
            title,
            answerRequiredLabel,
            colorScheme
        )

        // The header adapter comes first, so its single row sits above the answer rows.
        val adapters = arrayOf(headerAdapter, adapter!!)
        recyclerView.adapter = ConcatAdapter(*adapters)

        // Item animations are turned off while touch exploration is enabled
        val accessibilityManager = requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        if (accessibilityManager?.isTouchExplorationEnabled == true) {
            recyclerView.itemAnimator = null
        }

        // Sends the initial state, which can already be valid when a selection was restored.
        validationListener?.onValidationChanged(computeValidationState())
    }


    override fun bindViews(view: View) {
        recyclerView = view.findViewById(ViewIds.micro_question_matrix_recycler)
    }

    override fun collectAnswers(): List<SurveyAnswer> {
        if (adapter == null || !adapter!!.hasSelection()) {
            return emptyList()
        }

        // Only rows with a checked column become answers, and if two rows share an id, associate
        // keeps the last one. Example: row id 7 checked on column id 2 named "Good" gives
        // questionAnswerId 7, content "2" and matrixColumnName "Good".
        val checkedMap = adapter?.getAnswers()
            ?.filter { it.checkedColumn != null }
            ?.associate { it.id to it.checkedColumn!! } ?: emptyMap()

        val possibleAnswers = question.answers.orEmpty()

        return checkedMap.map { (answerId, column) ->
            SurveyAnswer().apply {
                questionAnswerId = answerId
                content = column.id.toString()
                // The group name is the text of the question answer with the same id, or empty if
                // none matches.
                matrixGroupName = possibleAnswers.firstOrNull { it.id == answerId }?.possibleAnswer.orEmpty()
                matrixColumnName = column.name
            }
        }
    }

    override fun isValid(): Boolean {
        val state = computeValidationState()
        return state.isSuccess
    }

    /**
     * There are only two outcomes. A mandatory question with no selection gives isSuccess false
     * and isInvalid true; every other case gives true and false.
     */
    private fun computeValidationState(): QuestionValidationState {
        val isMandatory = question.isMandatory
        val hasSelection = adapter != null && adapter!!.hasSelection()
        val isSuccess = !isMandatory || hasSelection
        val isInvalid = isMandatory && !hasSelection
        return QuestionValidationState(isSuccess, isInvalid)
    }
}
