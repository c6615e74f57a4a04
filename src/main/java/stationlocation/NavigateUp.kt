package stationlocation

/** Leave the station location screen. */
object NavigateUp : StationLocationEvent
