package stationmap

/** Told when the station map's list of stations has changed. */
fun interface StationsListener {
    fun onStationsUpdated()
}
