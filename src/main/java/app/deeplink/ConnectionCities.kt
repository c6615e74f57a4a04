package app.deeplink

import app.searchcriteria.ParcelableSearchCriteriaCity
import connection.ConnectionCity

/**
 * The search criteria city of a city the backend resolved for a link. A city the backend did not
 * find becomes an empty city, which leaves the criteria invalid.
 */
internal fun ConnectionCity?.toSearchCriteriaCity(): ParcelableSearchCriteriaCity =
    if (this == null) {
        ParcelableSearchCriteriaCity("", 0L, "", "", "", null, null)
    } else {
        ParcelableSearchCriteriaCity(name, legacyId, id, slug, countryCode, subdivisionCode, timeZoneOffsetInSeconds)
    }
