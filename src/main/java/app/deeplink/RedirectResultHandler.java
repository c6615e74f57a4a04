/*
 * Ends a deep-link redirect by sending the activity to the booking tab. When search criteria are
 * supplied, it saves them first.
 */
package app.deeplink;

import de.braberio.deeplink.ui.RedirectActivity;

import app.booking3.SearchCriteriaMapper;
import app.searchcriteria.ParcelableSearchCriteria;

public final class RedirectResultHandler {
    public final RedirectActivity activity;
    public final ExternalNavigator callback;

    public RedirectResultHandler(RedirectActivity activity, ExternalNavigator callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * callback must be a BookingTabRedirector, or the cast throws ClassCastException. Null
     * criteria only trigger the redirect. Otherwise the criteria are mapped to the search model
     * and saved in the redirector's preferences before the redirect runs.
     */
    public final void handleResult(ParcelableSearchCriteria searchCriteria) {
        if (searchCriteria == null) {
            ((BookingTabRedirector) callback).redirectToBookingTab(activity);
            return;
        }
        BookingTabRedirector bookingTabRedirector = (BookingTabRedirector) callback;

        search.SearchCriteria map = SearchCriteriaMapper.map(searchCriteria);

        bookingTabRedirector.getPreferences().saveState(map);
        bookingTabRedirector.redirectToBookingTab(activity);
    }
}
