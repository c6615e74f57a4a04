package app.search.tripdetails.extras

import kotlinx.coroutines.flow.MutableStateFlow

/** Which extras (luggage, seats and the like) the trip details sheet offers for a trip's segments. */
class SegmentExtrasConfig(val extras: List<String>)

/** Keeps the extras config once loaded; [cache] holds null until then. */
class SegmentExtrasConfigRepository {
    val cache = MutableStateFlow<SegmentExtrasConfig?>(null)
}

/** Hands the extras config repository to the trip details sheet. */
class SegmentExtrasConfigSource(val repository: SegmentExtrasConfigRepository = SegmentExtrasConfigRepository())
