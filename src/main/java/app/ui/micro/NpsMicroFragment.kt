/*
 * Shows an NPS survey question as a list of selectable answer options. Their layout depends on the
 * question's answersLayout setting and on whether the screen width counts as regular. bindViews
 * and applyColorScheme must set the lateinit views and color scheme before restoreState builds the
 * adapter, reapplies any saved selection and fills the description labels. The current selection
 * lives only in the RecyclerView's ParcelMeasure adapter. onStop copies it into answer storage
 * under the question id, restoreState reads it back, and every restore or selection reports
 * validation state to validationListener.
 */
package app.ui.micro

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.compat.CompatHelper
import app.res.R
import app.ui.micro.answers.Attribute
import app.ui.micro.answers.BitStringCodec
import app.ui.micro.answers.DeleteOrderUseCase
import app.ui.micro.answers.Orientation
import app.ui.micro.answers.ParcelMeasure
import app.state.JsonUtils2
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.questions.nps.AnswerLayout
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import kotlin.math.min
import survey.theme.SurveyThemeBase as ColorSchemeBase

internal class NpsMicroFragment : ColorSchemeBase<MicroColorScheme>() {
    /**
     * Read once, on first access. This fails if the fragment has no arguments or if
     * SURVEY_POINT_KEY does not hold a SurveyNpsSurveyPoint.
     */
    internal val questionPoint: SurveyNpsSurveyPoint by lazy {
        requireArguments().getSerializable(SURVEY_POINT_KEY) as SurveyNpsSurveyPoint
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var leftDescriptionTextView: TextView
    private lateinit var rightDescriptionTextView: TextView

    private lateinit var colorScheme: MicroColorScheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(
            R.layout.fragment_micro_nps,
            container,
            false
        )
        return root
    }

    override fun onStart() {
        super.onStart()

        // The listener is attached only while the fragment is started. It is skipped when the
        // recycler has no ParcelMeasure adapter yet.
        answerAdapter?.onAnswerSelectedListener = this::onAnswerSelected
    }

    override fun onStop() {
        super.onStop()

        // A Bundle is stored even when nothing is selected. It replaces this question's earlier
        // entry, so restoreState then finds no SELECTED_ANSWER_KEY and restores no answer.
        val answerData = Bundle()
        answerAdapter?.selectedAnswer?.let {
            answerData.putSerializable(SELECTED_ANSWER_KEY, it)
        }
        answerStorage().bundles[questionPoint.id] = answerData

        answerAdapter?.onAnswerSelectedListener = null
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        // restoreState reads colorScheme, so this must run first or the lateinit access throws;
        // the text views must already be bound.
        this.colorScheme = colorScheme
        leftDescriptionTextView.setTextColor(colorScheme.answer)
        rightDescriptionTextView.setTextColor(colorScheme.answer)
    }

    override fun bindViews(view: View) {
        recyclerView = view.findViewById<RecyclerView>(R.id.fragment_micro_nps_recycler)!!
        leftDescriptionTextView = view.findViewById<TextView>(R.id.fragment_micro_nps_label_left)!!
        rightDescriptionTextView = view.findViewById<TextView>(R.id.fragment_micro_nps_label_right)!!
    }

    override fun restoreState() {
        val answerData = answerStorage().getBundle(questionPoint.id)
        // On API 33 and above the option is read through CompatHelper. Below that, the raw
        // serializable is kept only if it is a TalsanoNpsAnswerOption; anything else becomes null.
        val answer =
            if (answerData?.containsKey(SELECTED_ANSWER_KEY) == true) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    CompatHelper.getSelectedAnswer(answerData)
                } else {
                    val serializable = answerData.getSerializable(SELECTED_ANSWER_KEY)
                    if (serializable is TalsanoNpsAnswerOption) {
                        serializable
                    } else {
                        null
                    }
                } as TalsanoNpsAnswerOption?
            } else null
        // Screen width in pixels, used only by the portrait-horizontal sizing below.
        val widthPx = JsonUtils2.getScreenWidth(requireActivity().windowManager)
        val context = requireContext()

        val formatter = DescriptionFormatter(
            context,
            recyclerView,
            leftDescriptionTextView,
            rightDescriptionTextView
        )
        val settings = questionPoint.settings
        val isWidthRegular = context.resources.getBoolean(R.bool.isWidthRegular)
        // Missing settings count as Default. Default becomes Horizontal on a regular width and
        // Vertical otherwise. Horizontal becomes Horizontal on a regular width and
        // PortraitHorizontal otherwise.
        val answersLayout = settings?.answersLayout ?: AnswerLayout.Default
        val layout = when (answersLayout) {
            AnswerLayout.Default ->
                if (isWidthRegular) Orientation.Horizontal else Orientation.Vertical
            AnswerLayout.Horizontal ->
                if (isWidthRegular) Orientation.Horizontal else Orientation.PortraitHorizontal
        }

        val adapter: ParcelMeasure
        when (layout) {
            Orientation.Horizontal -> {
                adapter = BitStringCodec(colorScheme)
                recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
            Orientation.Vertical -> {
                // Only the vertical adapter receives the settings. The vertical list is laid out
                // in reverse order.
                adapter = DeleteOrderUseCase(colorScheme, settings)
                recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
            }
            Orientation.PortraitHorizontal -> {
                // Example in pixels: width 1080, page padding 16, spacing 8, max item size 60.
                // This gives a horizontal padding of 32 and a left padding of 40. The
                // recyclerWidth is min(1008, 360) = 360, itemSize is 60, and edgeOffset is (1080 -
                // 32 - 360 - 40) / 2 = 324.
                val recyclerHorizontalPadding =
                    context.resources.getDimension(R.dimen.talsano_micro_page_padding).toInt() * 2
                val itemSpacing =
                    context.resources.getDimension(R.dimen.talsano_micro_question_nps_portrait_horizontal_item_spacing)
                // Reserves five item spacings, as many as there are gaps between the six grid
                // columns.
                val recyclerLeftPadding = itemSpacing * 5
                val recyclerMaxSize =
                    context.resources.getDimension(R.dimen.talsano_micro_question_nps_portrait_horizontal_max_item_size) * 6
                // Six items are capped at the maximum item size, so wide screens do not stretch
                // the grid.
                val recyclerWidth =
                    min(
                        (widthPx - recyclerHorizontalPadding - recyclerLeftPadding).toDouble(),
                        recyclerMaxSize.toDouble()
                    )
                val itemSize = (recyclerWidth / 6).toInt()
                // Half of the width left over after the paddings and the grid. SpacingDecoration
                // uses it to offset the first two items.
                val edgeOffset =
                    ((widthPx - recyclerHorizontalPadding - recyclerWidth - recyclerLeftPadding) / 2).toInt()

                adapter = Attribute(
                    colorScheme = colorScheme,
                    itemWidthPx = itemSize
                )
                recyclerView.layoutManager =
                    StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL)
                recyclerView.addItemDecoration(
                    SpacingDecoration(
                        itemSize,
                        itemSpacing.toInt(),
                        edgeOffset
                    )
                )
            }
        }
        // The saved selection is applied before the adapter is attached, so the first layout
        // already shows it.
        answer?.let {
            adapter.selectAnswer(answer)
        }

        recyclerView.adapter = adapter

        // Both sides pass through DescriptionFormatter, so each result depends on the chosen
        // layout.
        val leftText = formatter.formatDescription(settings?.textOnTheLeft, true, layout)
        val rightText = formatter.formatDescription(settings?.textOnTheRight, false, layout)
        leftDescriptionTextView.text = leftText
        rightDescriptionTextView.text = rightText

        // The labels are hidden when both texts are blank or in the Vertical layout, where the
        // formatter returns empty strings anyway.
        val descriptionVisibility =
            if ((leftText.isBlank() &&
                    rightText.isBlank()) ||
                layout == Orientation.Vertical
            ) View.GONE else View.VISIBLE
        leftDescriptionTextView.visibility = descriptionVisibility
        rightDescriptionTextView.visibility = descriptionVisibility

        // Reports the restored state right away, so a restored selection can make a mandatory
        // question valid at once.
        validationListener.onValidationStateChanged(
            QuestionValidationState(isAnswerValid(), questionPoint.isMandatory)
        )
    }

    /**
     * An optional question is always valid. A mandatory one is valid only once the adapter holds a
     * selection.
     */
    override fun isAnswerValid(): Boolean {
        return answerAdapter?.selectedAnswer != null ||
            !questionPoint.isMandatory
    }

    override fun getAnswers(): List<SurveyAnswer> {
        return answerAdapter?.selectedAnswer
            ?.let { toSurveyAnswer(it) }
            ?.let { listOf(it) }
            ?: emptyList()
    }

    /**
     * Validation is recomputed from the adapter's current selection rather than from the option
     * passed in.
     */
    private fun onAnswerSelected(selectedAnswer: TalsanoNpsAnswerOption) {
        validationListener.onValidationStateChanged(
            QuestionValidationState(isAnswerValid(), questionPoint.isMandatory)
        )
    }

    /**
     * Null when no adapter is set or the adapter is not a ParcelMeasure.
     */
    val answerAdapter: ParcelMeasure?
        get() = recyclerView.adapter as? ParcelMeasure

    companion object {
        private const val SELECTED_ANSWER_KEY = "SELECTED_ANSWER"
        private const val SURVEY_POINT_KEY = "SURVEY_POINT"

        /**
         * The option value is used as the content, the answer text and the answer id. For example,
         * value 7 gives "7", "7" and 7L.
         */
        fun toSurveyAnswer(option: TalsanoNpsAnswerOption): SurveyAnswer {
            val answer = SurveyAnswer()
            answer.content = option.value.toString()
            answer.answer = option.value.toString()
            answer.answerId = option.value.toLong()

            return answer
        }
    }
}
