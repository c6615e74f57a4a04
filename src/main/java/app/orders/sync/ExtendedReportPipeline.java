/*
 * Carries an injected RemoteApi, a Retrofit converter factory, an OkHttp client and other
 * collaborators in public final fields set once by the constructor, and offers two order lookups
 * keyed by an order number and its download hash.
 */
package app.orders.sync;

import retrofit2.Converter;
import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;
import app.orders.model.OrderPriceResult;
import app.orders.model.OrderSummary;
import okhttp3.OkHttpClient;
import app.wiring.AppModuleHolder;

public final class ExtendedReportPipeline {

    public final RemoteApi transport;
    public final Marker encoder;
    public final Converter.Factory clock;
    public final Listener decoder;
    public final OkHttpClient sessionStore;
    public final AppModuleHolder logger;

    public ExtendedReportPipeline(RemoteApi transport, Marker encoder, Converter.Factory clock, Listener decoder, OkHttpClient sessionStore, AppModuleHolder appModule) {
        this.transport = transport;
        this.encoder = encoder;
        this.clock = clock;
        this.decoder = decoder;
        this.sessionStore = sessionStore;
        this.logger = appModule;
    }

    /** The order (v3) from the backend: StopSuccess with it, or StopError. */
    public final OrderSummary getOrderV3(String orderNumber, String orderDownloadHash) {
        // The request is built in RemoteOrderRequests, which receives this whole object along with
        // both keys.
        return RemoteOrderRequests.getOrderV3(this, orderNumber, orderDownloadHash);
    }

    /** The order's price adjustment from the backend: OrderPriceSuccess with its base total, or OrderPriceError. */
    public final OrderPriceResult getOrderPriceAdjustment(String orderNumber, String orderDownloadHash) {
        // Same delegation as getOrderV3 with the same two keys; the price result is its own type,
        // separate from OrderSummary.
        return RemoteOrderRequests.getOrderPriceAdjustment(this, orderNumber, orderDownloadHash);
    }
}
