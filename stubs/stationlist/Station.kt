// Stands in for a part of the larger program this app was taken out of (not in this project): a
// station of the station map's list, known by its id.
package stationlist

class Station(@JvmField val id: String, @JvmField val name: String = "")
