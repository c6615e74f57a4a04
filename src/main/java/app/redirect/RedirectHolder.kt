package app.redirect

/**
 * The module of the deep link redirect screen's component: what its activity-scoped providers are built from
 * (app.wiring.ComponentFactory hands it to the component with the screen). [kind] is the id it is made with.
 */
class RedirectHolder(@JvmField val kind: Int)
