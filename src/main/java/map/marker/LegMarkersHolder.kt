/*
 * Holds the VehicleMarkerHolder passed in, exposed as getLegMarkers.
 */
package map.marker

class LegMarkersHolder(val getLegMarkers: VehicleMarkerHolder)
