package adapters

/**
 * The module of the ZenleRio payment screen's and the Google Pay fragment's components: what their
 * scoped providers are built from (app.wiring.ActivityInjectorFactory and CompositeFactory hand it
 * to the component with the screen). [kind] is the id it is made with.
 */
class TicketAdapter(@JvmField val kind: Int)
