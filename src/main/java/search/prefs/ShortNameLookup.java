/*
 * Finds the country code of the saved departure or arrival city that has a given id.
 */
package search.prefs;

import search.SearchCriteria;
import search.SearchCriteriaCity;

public final class ShortNameLookup {
  public final SearchPreferences source;

  public ShortNameLookup(SearchPreferences searchPreferences) {
    this.source = searchPreferences;
  }

  public final String shortNameOf(long cityId) {
    SearchCriteria searchCriteria = source.loadState();
    SearchCriteriaCity city = searchCriteria.getDepartureCity();
    if (city.getId() == cityId) {
      return city.getCountryCode();
    } else {
      SearchCriteriaCity arrivalCity = searchCriteria.getArrivalCity();
      // Departure is checked first, so it wins when both ids match. An id matching neither city
      // returns an empty string, not null.
      return arrivalCity.getId() == cityId ? arrivalCity.getCountryCode() : "";
    }
  }
}
