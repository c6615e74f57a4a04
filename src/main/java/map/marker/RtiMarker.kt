/*
 * Immutable map marker value: icon type, coordinates and an optional title.
 */
package map.marker

import app.country.Coordinates
import map.marker.TripIconType

data class RtiMarker(val type: TripIconType,
                     val coordinates: Coordinates,
                     val title: String?)
