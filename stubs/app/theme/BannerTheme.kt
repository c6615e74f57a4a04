// Stands in for the consent SDK's first-layer banner UI models (Usercentrics keeps them internal;
// no registry serves the SDK), under the names the sources give them: plain holders with the members
// app.firstlayer.FirstLayerViewModel and app.banner.BannerController use.
package app.theme

/** The banner's colours and fonts, handed on to the views as they are. */
class BannerTheme(@JvmField val colors: BannerColors = BannerColors())

/** The banner's colours; a missing one leaves the view's default. */
class BannerColors(@JvmField val background: Int? = null)
