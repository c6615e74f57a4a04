package criteria

import app.booking3.BookingUtils
import app.searchcriteria.SearchCriteria
import app.searchcriteria.SearchCriteriaCity
import search2.CityRouteFilter

/** The criteria from another departure city, as BookingUtils.changeOrigin makes them. */
fun SearchCriteria.withDepartureCity(city: SearchCriteriaCity, cityRouteFilter: CityRouteFilter): SearchCriteria =
    BookingUtils.changeOrigin(this, city, cityRouteFilter)

/** The criteria to another arrival city, as BookingUtils.changeDestination makes them. */
fun SearchCriteria.withArrivalCity(city: SearchCriteriaCity, cityRouteFilter: CityRouteFilter): SearchCriteria =
    BookingUtils.changeDestination(this, city, cityRouteFilter)
