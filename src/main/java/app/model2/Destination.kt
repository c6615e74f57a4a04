/*
 * Value holder for a destination's station id, name and city id.
 */
package app.model2

data class Destination(val stationId: Long, val name: String, val cityId: Long) {
}
