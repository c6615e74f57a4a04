package app.travel

/** The uids of the selected stations, as a saved filter keeps them. */
fun List<StationItem>.toIdList(): List<String> = filter { it.isSelected }.map { it.uid }

/** Stations of a saved filter: each uid selected, its name to be filled in when the stations load. */
fun List<String>.fromIdList(): List<StationItem> = map { StationItem(it, "", true) }
