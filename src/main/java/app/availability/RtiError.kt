/*
 * Result of a polyline fetch: either the segment polylines or an error message.
 */
package app.availability

import app.ride.SegmentPolyline

sealed class RtiMapPolyLine {
    data class Success(val segmentPolyline: List<SegmentPolyline>) : RtiMapPolyLine()

    data class Error(val message: String) :
        RtiMapPolyLine()
}
