package app.stations.detail

/**
 * The state of the nearby stations list: AvailableStations with the stations found, or Unavailable
 * with the message that tells why.
 */
interface StationsState
