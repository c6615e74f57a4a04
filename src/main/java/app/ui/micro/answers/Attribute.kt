package app.ui.micro.answers

import android.view.View
import app.res.R
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/** The NPS scale as a grid for portrait screens; every answer is a square of [itemWidthPx]. */
class Attribute(colorScheme: MicroColorScheme, val itemWidthPx: Int) :
    ParcelMeasure(colorScheme, R.layout.item_micro_nps_portrait_horizontal, R.id.item_micro_nps_portrait_horizontal_label) {

    override fun onViewCreated(view: View) {
        view.layoutParams = view.layoutParams.apply {
            width = itemWidthPx
            height = itemWidthPx
        }
    }
}
