package app.survey.point

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.talsano.surveys.entities.survey.theme.ColorScheme
import surveypoint.PointConfig
import surveypoint.PointContext

/**
 * A survey point's screen: a card that frames the point's question fragment and submit bar,
 * both added through its [presenter], which the survey screen hands over before it shows it.
 */
abstract class BaseSurveyPointFragment<T : ColorScheme>(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    lateinit var pointPresenter: SurveyPointPresenter

    fun presenter(): SurveyPointPresenter = pointPresenter

    abstract fun bindView(view: View, displayEngine: PointContext, config: PointConfig, scheme: T)

    /** What every point screen does first: the micro theme hides the screen's toolbar where the config asks. */
    open fun setupView(view: View, displayEngine: PointContext, config: PointConfig, scheme: T) {
        val toolbar = (activity as? AppCompatActivity)?.supportActionBar ?: return
        if (config.shouldHideToolbarInMicro && displayEngine.themeType == "micro") toolbar.hide() else toolbar.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        bindView(view, presenter().displayEngine, presenter().config, presenter().scheme as T)
    }
}
