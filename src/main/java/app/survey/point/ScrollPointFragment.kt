/*
 * Binds the scrolling survey point screen. After the base setup it finds the card, header, title,
 * introduction, answer-required label and footer, wires the close and powered-by clicks, colours
 * everything from the scheme, and has the presenter place the content and submit fragments into
 * their containers. The title and introduction pass through the display engine's regex filters
 * before formatting. The answer-required label is shown only for mandatory points that are neither
 * call-to-action nor date questions, and its text comes from the survey messages when they give
 * one, else from a string resource.
 */
package app.survey.point

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.survey.R
import app.survey.engine.PointConfig
import app.survey.engine.PointContext
import app.text.TextViewUtils
import app.tracking.PoweredByListener
import app.util.FileUtils
import app.util.SdkUtils
import com.talsano.surveys.entities.survey.SurveyMessages
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.views.MicroSurveyFooter
import com.talsano.surveys.presentation.base.views.MicroSurveyHeader

class ScrollPointFragment :
    BaseSurveyPointFragment<MicroColorScheme>(R.layout.fragment_micro_survey_point_scroll) {
    lateinit var viewContainer: CardView
    lateinit var surveyContainer: ConstraintLayout
    lateinit var surveyHeaderView: MicroSurveyHeader
    lateinit var surveyIntroductionTextView: TextView
    lateinit var surveyTitleTextView: TextView
    lateinit var answerRequiredTextView: TextView
    lateinit var surveyFooterView: MicroSurveyFooter

    @Suppress("LongMethod")
    override fun bindView(
        view: View,
        displayEngine: PointContext,
        config: PointConfig,
        scheme: MicroColorScheme,
    ) {
        // Base setup runs before any lookup. The lateinit fields below stay unset until this
        // method reaches them, and reading one earlier throws.
        super.setupView(view, displayEngine, config, scheme)

        viewContainer =
            view.findViewById(R.id.fragment_micro_survey_point_view_container)
        surveyContainer =
            view.findViewById(R.id.fragment_micro_survey_point_survey_container)
        surveyHeaderView =
            view.findViewById(R.id.fragment_micro_survey_point_card_header)
        surveyTitleTextView =
            view.findViewById(R.id.fragment_micro_survey_point_title)
        surveyIntroductionTextView =
            view.findViewById(R.id.fragment_micro_survey_point_introduction)
        answerRequiredTextView =
            view.findViewById(R.id.fragment_micro_survey_answer_required_label)
        surveyFooterView =
            view.findViewById(R.id.fragment_micro_survey_point_footer)

        surveyHeaderView.setOnCloseButtonListener {
            displayEngine.onCloseBtnClicked()
        }

        surveyFooterView.setOnPoweredByClick {
            PoweredByListener.onPoweredByClick(
                presenter().displayEngine,
                activity,
                requireContext()
            )
        }

        // The second argument is true when the display is not full screen.
        FileUtils.applyCardStyle(viewContainer, !displayEngine.isFullScreen())

        // Here the wrapper, rather than the survey container, takes the same clipChildren flag
        // from the config as the content container.
        view.findViewById<ViewGroup>(R.id.fragment_micro_survey_point_wrapper).clipChildren =
            config.clipChildren
        view.findViewById<ViewGroup>(R.id.fragment_micro_survey_point_content_container).clipChildren =
            config.clipChildren

        // SRC_IN recolours the container's background drawable to scheme.background while keeping
        // its shape and alpha.
        surveyContainer.background.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                scheme.background,
                BlendModeCompat.SRC_IN
            )

        surveyHeaderView.a(scheme)

        // The title and introduction each get a focus background built with a 0f argument, and
        // both use the question colour for their text and links.
        surveyTitleTextView.background = SdkUtils.createFocusBackground(
            0f,
            requireContext()
        )
        surveyTitleTextView.setTextColor(scheme.question)
        surveyTitleTextView.setLinkTextColor(scheme.question)

        surveyIntroductionTextView.background = SdkUtils.createFocusBackground(
            0f,
            requireContext()
        )
        surveyIntroductionTextView.setTextColor(scheme.question)
        surveyIntroductionTextView.setLinkTextColor(scheme.question)

        answerRequiredTextView.setTextColor(scheme.question)

        surveyFooterView.a(scheme)

        presenter().addContentFragment(
            this,
            R.id.fragment_micro_survey_point_content_container
        )
        presenter().addSubmitFragment(
            this,
            R.id.fragment_micro_survey_point_submit_container
        )

        // Filtering happens before formatting, so the regex filters work on the point's stored
        // title and introduction.
        TextViewUtils.setFormattedText(
            surveyTitleTextView,
            displayEngine.textFilter.applyRegexFilters(presenter().surveyPoint.title)
        )
        TextViewUtils.setFormattedText(
            surveyIntroductionTextView,
            displayEngine.textFilter.applyRegexFilters(presenter().surveyPoint.introduction)
        )

        // For example, a mandatory text question shows the label, while a mandatory date question,
        // a mandatory call-to-action point or any optional point hides it.
        val surveyPoint = presenter().surveyPoint
        val showAnswerRequiredTextView = surveyPoint.isMandatory &&
                surveyPoint !is SurveyCtaSurveyPoint &&
                surveyPoint.answerType != "date"

        answerRequiredTextView.visibility =
            if (showAnswerRequiredTextView) VISIBLE else GONE
        // Without survey messages the defaults of a new SurveyMessages are used
        val customAnswerRequiredText =
            (presenter().displayEngine.survey?.settings?.messages ?: SurveyMessages()).answerRequiredText
        // A null or empty custom text falls back to the bundled answer-required string resource.
        answerRequiredTextView.text =
            if (customAnswerRequiredText.isNullOrEmpty()) {
                getString(R.string.talsano_answer_required_label)
            } else {
                customAnswerRequiredText
            }

        FileUtils.setupHeader(surveyHeaderView, displayEngine, presenter().surveyPoint)

        // A null survey, null settings or null hideFooter hides the footer; only hideFooter ==
        // false shows it.
        surveyFooterView.visibility =
            if (displayEngine.survey?.settings?.hideFooter != false) GONE else VISIBLE
    }
}
