package gson

import serialization.GsonHolderSource

/** Provided by ticket.display.DependencyFactory (id 16) over its source. */
class GsonHolderFactory(val source: GsonHolderSource)
