package map.marker

/** The route of a trip's segment as the map draws it: the points of its polyline. */
data class RoutePolylines(val segmentPolyline: List<*>)
