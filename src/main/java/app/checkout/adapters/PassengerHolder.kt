package app.checkout.adapters

/**
 * The module of the passenger input screen's component: what its activity-scoped providers are built from
 * (app.wiring.ComponentFactory hands it to the component with the screen). [kind] is the id it is made with.
 */
class PassengerHolder(@JvmField val kind: Int)
