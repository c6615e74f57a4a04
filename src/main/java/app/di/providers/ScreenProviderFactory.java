/*
 * Builds one of three payment-related objects from six injected providers, chosen by kind. 0
 * builds a SearchProvider, 1 builds a PayPalDependencies, and any other value builds a
 * CheckoutProvider. Each get() call pulls one value from every provider and passes them in the
 * same order to the chosen constructor. The casts do not follow the field names: sessionProvider
 * must yield a RemoteApi, profileProvider a Marker, paymentProvider a Converter.Factory,
 * settingsProvider a Listener, tripProvider a CurrencyStoreHolder and serviceProvider a
 * GarsatiaDeviceIdProvider. A provider of the wrong type fails with ClassCastException when get()
 * runs.
 */
package app.di.providers;

import checkout.CheckoutProvider;
import retrofit2.Converter;
import app.di7.CurrencyStoreHolder;
import garsatia.GarsatiaDeviceIdProvider;
import di.provider.Provider2;
import app.db.PayPalDependencies;
import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;
import app.di2.ServiceProvider;

public final class ScreenProviderFactory implements Provider2 {
    public final int kind;
    public final Provider2 paymentProvider;
    public final Provider2 profileProvider;
    public final Provider2 sessionProvider;
    public final Provider2 settingsProvider;
    public final Provider2 tripProvider;
    public final ServiceProvider serviceProvider;

    /**
     * The trailing int becomes kind. The provider arguments arrive in a different order from the
     * field declarations.
     */
    public ScreenProviderFactory(Provider2 sessionProvider, Provider2 profileProvider, Provider2 paymentProvider, Provider2 settingsProvider, Provider2 tripProvider, ServiceProvider serviceProvider, int i) {
        this.kind = i;
        this.sessionProvider = sessionProvider;
        this.profileProvider = profileProvider;
        this.paymentProvider = paymentProvider;
        this.settingsProvider = settingsProvider;
        this.tripProvider = tripProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new SearchProvider((RemoteApi) this.sessionProvider.get(), (Marker) this.profileProvider.get(), (Converter.Factory) this.paymentProvider.get(), (Listener) this.settingsProvider.get(), (CurrencyStoreHolder) this.tripProvider.get(), (GarsatiaDeviceIdProvider) this.serviceProvider.get());
            case 1:
                return new PayPalDependencies((RemoteApi) this.sessionProvider.get(), (Marker) this.profileProvider.get(), (Converter.Factory) this.paymentProvider.get(), (Listener) this.settingsProvider.get(), (CurrencyStoreHolder) this.tripProvider.get(), (GarsatiaDeviceIdProvider) this.serviceProvider.get());
            // default covers every kind except 0 and 1, so an out-of-range kind quietly builds a
            // CheckoutProvider instead of failing.
            default:
                return new CheckoutProvider((RemoteApi) this.sessionProvider.get(), (Marker) this.profileProvider.get(), (Converter.Factory) this.paymentProvider.get(), (Listener) this.settingsProvider.get(), (CurrencyStoreHolder) this.tripProvider.get(), (GarsatiaDeviceIdProvider) this.serviceProvider.get());
        }
    }
}
