/*
 * Success case of LocationsViewState that holds the found cities, printed as Success(cities=...).
 */
package places

data class CitySearchSuccess(val cities: List<GeoSearchCity>) : LocationsViewState() {
    override fun toString(): String = "Success(cities=" + cities + ")"
}
