package app.search2;

import app.cart.CartEventTracker;
import app.cart2.CartResultMapper;
import app.cart3.Cart;
import app.cart3.CartResult;
import app.cart3.CartSuccess;
import app.consent.ConsentHolder;
import retrofit2.Converter;
import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;
import app.di7.CurrencyStoreHolder;
import app.requests.RideRequest;
import app.result.ApiResult;

public final class SearchRepository {

    public final RemoteApi client;
    public final Marker tokens;
    public final Converter.Factory locale;
    public final Listener settings;
    public final CartEventTracker analytics;
    public final ConsentHolder errorPolicy;
    public final CurrencyStoreHolder deviceInfo;
    public final CartResultMapper resultMapper;

    public SearchRepository(RemoteApi client, Marker tokens, Converter.Factory locale, Listener settings, CartEventTracker analytics, ConsentHolder errorPolicy, CurrencyStoreHolder deviceInfo, CartResultMapper resultMapper) {
        this.client = client;
        this.tokens = tokens;
        this.locale = locale;
        this.settings = settings;
        this.analytics = analytics;
        this.errorPolicy = errorPolicy;
        this.deviceInfo = deviceInfo;
        this.resultMapper = resultMapper;
    }

    /**
     * Loads the ride for the given product, journey and segment and maps the API result to a
     * CartResult.
     */
    public final CartResult search(String productId, String journeyId, String segmentId) {
        RideRequest rideRequest = new RideRequest(productId, journeyId, segmentId, this.client, this.tokens, this.locale, this.settings, 1);
        String requestJourneyId = rideRequest.journeyId;
        String requestSegmentId = rideRequest.segmentId;
        ApiResult apiResult = rideRequest.execute(rideRequest.service.load(rideRequest.productId, requestJourneyId, requestSegmentId));
        CartResult cartResult = this.resultMapper.map(apiResult);

        // Only a successful result is tracked. It compares the current cart with the returned cart
        // before the result is handed back. Failures are returned unchanged and are not tracked.
        if (cartResult instanceof CartSuccess) {
            Cart cart = this.errorPolicy.getCurrent();
            Cart cart2 = ((CartSuccess)((CartSuccess) cartResult)).cart;
            this.analytics.trackCartDiff(cart, cart2, true);
        }

        return cartResult;
    }
}
