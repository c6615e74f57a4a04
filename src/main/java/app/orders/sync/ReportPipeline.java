/*
 * Bundles a RemoteApi, a Marker, a Retrofit Converter.Factory and a Listener in one immutable
 * holder; unlike ExtendedReportPipeline it has no OkHttp client, app module or order lookups.
 */
package app.orders.sync;

import retrofit2.Converter;
import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;

public final class ReportPipeline {

    public final RemoteApi transport;
    public final Marker encoder;
    public final Converter.Factory clock;
    public final Listener decoder;

    public ReportPipeline(RemoteApi transport, Marker encoder, Converter.Factory clock, Listener decoder) {
        this.transport = transport;
        this.encoder = encoder;
        this.clock = clock;
        this.decoder = decoder;
    }
}
