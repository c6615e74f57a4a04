/*
 * Reports true only when the departure station name text contains exactly one web URL, as found by
 * ShortLinkResolver.extractWebUrls; zero or several URLs give false.
 */
package app.tripdetails;

import app.links.ShortLinkResolver;

public final class SingleTripCondition
        extends androidx.databinding.ObservableBoolean {
    public final TextUrlExtractorHolder extractorHolder;
    public final TripDetailsViewModel viewModel;

    public SingleTripCondition(TextUrlExtractorHolder extractorHolder, TripDetailsViewModel viewModel, androidx.databinding.Observable[] nodes) {
        super(nodes);
        this.extractorHolder = extractorHolder;
        this.viewModel = viewModel;
    }

    @Override
    public final boolean get() {
        String stationName = (String) this.viewModel._departureStationName.get();
        // Calling getClass() throws NullPointerException if extractUrlsFromText is null; the value
        // itself is not used.
        this.extractorHolder.extractUrlsFromText.getClass();
        return ShortLinkResolver.extractWebUrls(stationName).size() == 1;
    }
}
