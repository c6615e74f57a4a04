package app.checkout.adapters

/**
 * The module of the station detail screen's component: what its activity-scoped providers are built from
 * (app.wiring.ComponentFactory hands it to the component with the screen). [kind] is the id it is made with.
 */
class StationDetailHolder(@JvmField val kind: Int)
