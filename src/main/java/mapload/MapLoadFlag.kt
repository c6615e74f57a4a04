package mapload

/** Whether the station map has finished loading: set by the map's loaded callback, read by its presenter. */
class MapLoadFlag {
    @Volatile
    var loaded: Boolean = false
}
