/*
 * Decides once, at construction, whether to show the new-stations warning: only for one
 * BusOperator flavor and only when its remote flag is enabled.
 */
package app.orders

import ticket.display.FlavorConfig
import app.featureflag.ShowNewStationsWarning
import app.config4.BusOperator

class NewStationsWarning(shouldShowNewStationsWarning: FlavorConfig) {
    val shouldShowNewStationsWarning: Boolean =
        shouldShowNewStationsWarning.getAppFlavor.resolveFlavor() == BusOperator.Greyhound &&
            shouldShowNewStationsWarning.getRemoteConfig.isEnabled(ShowNewStationsWarning.SHOW_NEW_STATIONS_WARNING)
}
