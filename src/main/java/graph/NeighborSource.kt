package graph

/** The neighbours a depth-first walk over a graph takes from each node (for a class: its supertypes). */
interface NeighborSource {
    fun collectSupertypes(current: Any): Iterable<*>
}
