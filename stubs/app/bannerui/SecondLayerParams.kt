// Stands in for the consent SDK's first-layer banner UI models (Usercentrics keeps them internal;
// no registry serves the SDK), under the names the sources give them: plain holders with the members
// app.firstlayer.FirstLayerViewModel and app.banner.BannerController use.
package app.bannerui

/** What the second layer opens with: the CCPA choice so far and the tab to select. */
class SecondLayerParams(val ccpaToggleValue: Boolean?, val selectedTab: Int?)
