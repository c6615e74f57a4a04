// The consent banner's first-layer header model, built from the view model's title, message and links.
package app.header

import app.banner.GeneralStyle
import app.firstlayer.FirstLayerMessage
import app.firstlayer.FirstLayerTitle
import app.firstlayer.FirstLayerViewModel
import app.model.FirstLayerLink

/** The first layer's header: title, message, read-more label and links, drawn in [style]. */
class FirstLayerHeader(
    val title: FirstLayerTitle,
    val message: FirstLayerMessage?,
    val readMoreLabel: String?,
    val links: List<FirstLayerLink>?,
    val style: GeneralStyle?,
)

fun createHeader(style: GeneralStyle?, viewModel: FirstLayerViewModel): FirstLayerHeader =
    FirstLayerHeader(viewModel.title, viewModel.currentMessage, viewModel.readMoreLabel, viewModel.links, style)
