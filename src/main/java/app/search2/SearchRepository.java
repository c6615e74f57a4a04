/*
 * Sends cart changes for a trip to the reservation API and turns each response into a CartResult.
 * Each public call builds a request object from the shared client, Marker, converter factory and
 * Listener. That object handles the Retrofit call, CartResultMapper maps the outcome, and the
 * result passes through tracked. Only a CartSuccess is reported to CartEventTracker, as a diff
 * between the ConsentHolder's current cart and the new one.
 */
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
import app.model2.SelectedProductType;
import app.requests.CartRequest;
import app.requests.RideRequest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
     * Adds the trip with the chosen product types to the reservation, or to a new one in the
     * user's currency when there is no reservation yet, and maps the API result to a CartResult.
     */
    public final CartResult invoke(String tripUid, String reservationId, String reservationToken, List<SelectedProductType> productTypes) {
        Map<String, String> params = new HashMap<>();
        params.put("trip_uid", tripUid);
        // The currency code is read from the store held by the CurrencyStoreHolder at the time of
        // each call.
        params.put("currency", this.deviceInfo.getStore().toCurrency().getCode());
        // The two reservation fields are sent only when both are non-null; if either one is null,
        // neither is sent.
        if (reservationId != null && reservationToken != null) {
            params.put("reservation", reservationId);
            params.put("reservation_token", reservationToken);
        }
        for (SelectedProductType productType : productTypes) {
            // Each product type gets its own bracketed key, for example type adult with amount 2
            // gives products[adult]=2; a repeated type overwrites the earlier amount.
            params.put("products[" + productType.getProductType() + "]", String.valueOf(productType.getAmount()));
        }
        // The request object gets a new HashMap of Objects built from the parameters, while the
        // API call receives the original string map.
        CartRequest cartRequest = new CartRequest(new HashMap<String, Object>(params), this.client, this.tokens, this.locale, this.settings, 0);
        return tracked(this.resultMapper.map(cartRequest.handleCall(this.client.addReservationItems(params))));
    }

    /** Removes the trip from the reservation and maps the API result to a CartResult. */
    public final CartResult removeTrip(String reservationId, String reservationToken, String tripUid) {
        RideRequest rideRequest = new RideRequest(reservationId, reservationToken, tripUid, this.client, this.tokens, this.locale, this.settings, 0);
        return tracked(this.resultMapper.map(rideRequest.handleCall(this.client.deleteReservationItem(reservationId, reservationToken, tripUid))));
    }

    private CartResult tracked(CartResult cartResult) {
        // Only successful results are compared with the current cart for analytics; the result
        // itself is returned unchanged in every case.
        if (cartResult instanceof CartSuccess) {
            Cart cart = this.errorPolicy.getCurrent();
            Cart cart2 = ((CartSuccess) cartResult).cart;
            this.analytics.trackCartDiff(cart, cart2, true);
        }

        return cartResult;
    }
}
