package serialization

/** The source gson.GsonHolderFactory is built over (ticket.display.DependencyFactory id 16, kind 21). */
class GsonHolderSource(val kind: Int)
