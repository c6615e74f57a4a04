package app.ride

/** One section of a ride's route as the map draws it: an encoded polyline of [pointCount] points. */
data class SegmentPolyline(val encodedPolyline: String, val pointCount: Int)
