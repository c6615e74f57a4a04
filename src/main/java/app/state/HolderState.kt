package app.state

/** A state that a flow hands to a [LatestStateHolder]. */
interface HolderState
