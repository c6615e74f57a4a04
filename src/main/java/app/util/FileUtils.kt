package app.util

import androidx.cardview.widget.CardView
import app.survey.R
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.presentation.base.views.MicroSurveyHeader
import surveypoint.PointContext

/** The micro survey point screens' card and header. */
object FileUtils {
    /** A card shown over the app has round corners and a shadow; a full-screen one has neither. */
    @JvmStatic
    fun applyCardStyle(card: CardView, asCard: Boolean) {
        val radius = card.resources.getDimension(R.dimen.talsano_micro_card_radius)
        card.radius = if (asCard) radius else 0f
        card.cardElevation = if (asCard) radius / 2 else 0f
    }

    /** The header's progress: how far [surveyPoint] is into the survey's points. */
    @JvmStatic
    fun setupHeader(header: MicroSurveyHeader, displayEngine: PointContext, surveyPoint: SurveyPoint) {
        val points = displayEngine.survey?.points.orEmpty()
        header.setProgress(points.indexOfFirst { it.id == surveyPoint.id } + 1, points.size)
    }
}
