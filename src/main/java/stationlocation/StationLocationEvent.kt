package stationlocation

/**
 * What the station location screen asks its fragment to do: [NavigateUp], or open the station
 * on a map or in street view (app.station2.NavigateToStationOnMap, GoToStationStreetView).
 */
interface StationLocationEvent
