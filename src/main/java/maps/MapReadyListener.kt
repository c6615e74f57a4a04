package maps

/** Told when a station's map has loaded (caldalio.MapReadyCallback sets it as the map's loaded callback). */
interface MapReadyListener {
    fun onSelectStation()
}
