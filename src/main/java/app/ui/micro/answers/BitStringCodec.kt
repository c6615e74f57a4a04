package app.ui.micro.answers

import app.res.R
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/** The NPS scale in one row; the end descriptions stand under the row. */
class BitStringCodec(colorScheme: MicroColorScheme) :
    ParcelMeasure(colorScheme, R.layout.item_micro_nps_horizontal, R.id.item_micro_nps_horizontal_label)
