/*
 * Binds a survey point screen that has no scrolling wrapper. After the base setup it finds the
 * card, header, footer and containers, wires the close and powered-by clicks, and styles them from
 * the colour scheme. It then asks the presenter to place the content and submit fragments into
 * their containers. The lateinit view fields are set only inside bindView, so reading one before
 * it runs throws.
 */
package app.survey.point

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.survey.R
import app.survey.engine.PointConfig
import app.survey.engine.PointContext
import app.tracking.PoweredByListener
import app.util.FileUtils
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.views.MicroSurveyFooter
import com.talsano.surveys.presentation.base.views.MicroSurveyHeader

class NoScrollPointFragment :
    BaseSurveyPointFragment<MicroColorScheme>(R.layout.fragment_micro_survey_point_no_scroll) {
    lateinit var viewContainer: CardView
    lateinit var surveyContainer: ConstraintLayout
    lateinit var surveyHeaderView: MicroSurveyHeader
    lateinit var surveyFooterView: MicroSurveyFooter

    @Suppress("LongMethod")
    override fun bindView(
        view: View,
        displayEngine: PointContext,
        config: PointConfig,
        scheme: MicroColorScheme,
    ) {
        // Base setup runs first, before any view here is looked up or styled.
        super.setupView(view, displayEngine, config, scheme)
        viewContainer =
            view.findViewById(R.id.fragment_micro_survey_point_view_container)
        surveyContainer =
            view.findViewById(R.id.fragment_micro_survey_point_survey_container)
        surveyHeaderView =
            view.findViewById(R.id.fragment_micro_survey_point_card_header)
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

        // The survey container and the content container both take the same clipChildren flag from
        // the config.
        view.findViewById<ViewGroup>(R.id.fragment_micro_survey_point_survey_container).clipChildren =
            config.clipChildren
        view.findViewById<ViewGroup>(R.id.fragment_micro_survey_point_content_container).clipChildren =
            config.clipChildren

        // SRC_IN keeps the drawable's shape and alpha but paints it in the scheme's background
        // colour.
        surveyContainer.background.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                scheme.background,
                BlendModeCompat.SRC_IN
            )

        surveyHeaderView.a(scheme)

        surveyFooterView.a(scheme)

        presenter().addContentFragment(
            this,
            R.id.fragment_micro_survey_point_content_container
        )
        presenter().addSubmitFragment(
            this,
            R.id.fragment_micro_survey_point_submit_container
        )

        FileUtils.setupHeader(surveyHeaderView, displayEngine, presenter().surveyPoint)

        // A null survey, null settings or null hideFooter all compare unequal to false, so each of
        // them hides the footer; only an explicit false shows it.
        surveyFooterView.visibility =
            if (displayEngine.survey?.settings?.hideFooter != false) GONE else VISIBLE
    }
}
