/*
 * Identifies a station by uid and name and records whether it is selected.
 */
package app.travel

data class StationItem(val uid: String, val name: String, val isSelected: Boolean) {

}
