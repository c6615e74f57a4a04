// Stands in for the consent SDK's first-layer banner UI models (Usercentrics keeps them internal;
// no registry serves the SDK), under the names the sources give them: plain holders with the members
// app.firstlayer.FirstLayerViewModel and app.banner.BannerController use.
package app.layout

/** How the banner is laid out; app.banner.DialogLayout is the dialog form. */
abstract class BannerLayout
