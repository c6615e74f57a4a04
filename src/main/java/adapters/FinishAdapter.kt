package adapters

/**
 * The module of the finish payment screen's component: what its activity-scoped providers are built from
 * (app.wiring.ActivityInjectorFactory hands it to the component with the screen). [kind] is the id it is made with.
 */
class FinishAdapter(@JvmField val kind: Int)
