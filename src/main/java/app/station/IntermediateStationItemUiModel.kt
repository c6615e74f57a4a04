/*
 * Row for a stop between a leg's first and last, with arrival and departure times, each plain and
 * struck through.
 */
package app.station

data class IntermediateStationItemUiModel(val uid: String, val stationName: String, val hasArrivalDelay: Boolean, val hasDepartureDelay: Boolean, val isVehicleInStation: Boolean, val isVehiclePastStation: Boolean, val arrivalTime: CharSequence, val arrivalTimeWithStrikethrough: CharSequence, val departureTime: CharSequence, val departureTimeWithStrikethrough: CharSequence, val vehicleTypeRes: Int) : StationItemUiModel()
