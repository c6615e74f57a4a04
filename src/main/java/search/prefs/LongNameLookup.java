/*
 * Finds the slug of the saved departure or arrival city that has a given id.
 */
package search.prefs;

import search.SearchCriteria;
import search.SearchCriteriaCity;

public final class LongNameLookup {
  public final SearchPreferences source;

  public LongNameLookup(SearchPreferences searchPreferences) {
    this.source = searchPreferences;
  }

  public final String longNameOf(long cityId) {
    // The state is reloaded on each call, and the departure city is checked first. With ids 5 and
    // 9, longNameOf(9) gives the arrival slug and longNameOf(7) gives an empty string.
    SearchCriteria searchCriteria = source.loadState();
    SearchCriteriaCity city = searchCriteria.getDepartureCity();
    if (city.getId() == cityId) {
      return city.getSlug();
    } else {
      SearchCriteriaCity arrivalCity = searchCriteria.getArrivalCity();
      return arrivalCity.getId() == cityId ? arrivalCity.getSlug() : "";
    }
  }
}
