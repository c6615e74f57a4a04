/*
 * Bundles five collaborators: an androidx WorkManager, a RemoteApi, a Marker, a Retrofit
 * Converter.Factory and a Listener. Each is a public final field assigned once in the constructor,
 * and none is checked for null.
 */
package app.booking2;

import androidx.work.WorkManager;
import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;
import retrofit2.Converter;

public final class UseCaseDependencies {
    public final WorkManager workManager;
    public final RemoteApi api;
    public final Marker connectionChecker;
    public final Converter.Factory converterFactory;
    public final Listener errorStringProvider;

    public UseCaseDependencies(WorkManager workManager, RemoteApi api, Marker connectionChecker, Converter.Factory converterFactory, Listener errorStringProvider) {
        this.workManager = workManager;
        this.api = api;
        this.connectionChecker = connectionChecker;
        this.converterFactory = converterFactory;
        this.errorStringProvider = errorStringProvider;
    }
}
