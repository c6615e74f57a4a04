/*
 * Row for a leg's last stop, holding arrival times both plain and struck through, plus planned and
 * live platforms that each have their own visibility flag.
 */
package app.station

data class ArrivalStationItemUiModel(val uid: String, val stationName: String, val hasArrivalDelay: Boolean, val isVehicleInStation: Boolean, val arrivalTime: CharSequence, val arrivalTimeWithStrikethrough: CharSequence, val plannedPlatformNumberArrival: CharSequence?, val livePlatformNumberArrival: String?, val vehicleTypeRes: Int, val isPlannedPlatformVisible: Boolean, val isLivePlatformVisible: Boolean, val platformNumberBorder: Int?) : StationItemUiModel()
