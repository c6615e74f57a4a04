/*
 * Holds the ApiHelper passed in, exposed as getVehicleMarker.
 */
package map.marker

import app.analytics3.ApiHelper

class VehicleMarkerHolder(val getVehicleMarker: ApiHelper)
