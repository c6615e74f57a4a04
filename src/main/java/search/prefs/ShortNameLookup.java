package search.prefs;

import search.SearchCriteria;
import search.SearchCriteriaCity;

public final class ShortNameLookup {
  public final SearchPreferences source;

  public ShortNameLookup(SearchPreferences searchPreferences) {
    this.source = searchPreferences;
  }

  /**
   * Loads state on every call. Departure wins when both cities share the id; no match gives an
   * empty string, not null.
   */
  public final String shortNameOf(long cityId) {
    SearchCriteria searchCriteria = source.loadState();
    SearchCriteriaCity city = searchCriteria.departureCity;
    if (city.id == cityId) {
      return city.countryCode;
    } else {
      SearchCriteriaCity arrivalCity = searchCriteria.arrivalCity;
      return arrivalCity.id == cityId ? arrivalCity.countryCode : "";
    }
  }
}
