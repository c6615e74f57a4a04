package app.stations.detail

/** The nearby stations are being looked up; the screen shows progress until a result comes. */
object Loading : StationsState
