package app.orders.sync;

import retrofit2.Converter;
import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;
import app.session.SessionStore;
import app.wiring.AppModuleHolder;

public final class ExtendedReportPipeline {

    public final RemoteApi transport;
    public final Marker encoder;
    public final Converter.Factory clock;
    public final Listener decoder;
    public final SessionStore sessionStore;
    public final AppModuleHolder logger;

    public ExtendedReportPipeline(RemoteApi transport, Marker encoder, Converter.Factory clock, Listener decoder, SessionStore sessionStore, AppModuleHolder appModule) {
        this.transport = transport;
        this.encoder = encoder;
        this.clock = clock;
        this.decoder = decoder;
        this.sessionStore = sessionStore;
        this.logger = appModule;
    }
}
