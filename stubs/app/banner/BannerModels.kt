// Stands in for the consent SDK's first-layer banner UI models (Usercentrics keeps them internal;
// no registry serves the SDK), under the names the sources give them: plain holders with the members
// app.firstlayer.FirstLayerViewModel and app.banner.BannerController use.
package app.banner

import app.layout.BannerLayout

/** The banner shown as a dialog over the screen. */
object DialogLayout : BannerLayout()

/** The banner's general style (logo and colours), handed on to the header as it is. */
class GeneralStyle

/** Which layers show the legal links. */
enum class LinksSettings { BOTH, SECOND_LAYER_ONLY, HIDDEN }

/** The banner interactions that are tracked. */
enum class AnalyticsEvent { MORE_INFORMATION_LINK }
