// Stands in for the consent SDK's first-layer banner UI models (Usercentrics keeps them internal;
// no registry serves the SDK), under the names the sources give them: plain holders with the members
// app.firstlayer.FirstLayerViewModel and app.banner.BannerController use.
package app.ui

import app.analytics.AnalyticsLogger

/** The logger banner interactions are tracked with; null until the host sets one. */
@JvmField
var analyticsLogger: AnalyticsLogger? = null
