package app.di.providers;

import checkout.CheckoutProvider;
import retrofit2.Converter;
import app.di7.CurrencyStoreHolder;
import garsatia.GarsatiaDeviceIdProvider;
import di.provider.Provider2;
import inject.DependencyProvider;
import app.db.PayPalDependencies;
import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;
import app.di2.ServiceProvider;

public final class ScreenProviderFactory implements Provider2 {
    public final int kind;
    public final DependencyProvider paymentProvider;
    public final DependencyProvider profileProvider;
    public final DependencyProvider sessionProvider;
    public final DependencyProvider settingsProvider;
    public final DependencyProvider tripProvider;
    public final ServiceProvider serviceProvider;

    /**
     * The argument order differs from the field order, and kind arrives last as i.
     */
    public ScreenProviderFactory(DependencyProvider sessionProvider, DependencyProvider profileProvider, DependencyProvider paymentProvider, DependencyProvider settingsProvider, DependencyProvider tripProvider, ServiceProvider serviceProvider, int i) {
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
        // Kind 0 gives SearchProvider and 1 gives PayPalDependencies; any other value gives
        // CheckoutProvider.
        switch (this.kind) {
            case 0:
                // All three products take the same six dependencies in the same order. Each get()
                // call queries every provider again, and a provider that yields another type fails
                // the cast.
                return new SearchProvider((RemoteApi) this.sessionProvider.get(), (Marker) this.profileProvider.get(), (Converter.Factory) this.paymentProvider.get(), (Listener) this.settingsProvider.get(), (CurrencyStoreHolder) this.tripProvider.get(), (GarsatiaDeviceIdProvider) this.serviceProvider.get());
            case 1:
                return new PayPalDependencies((RemoteApi) this.sessionProvider.get(), (Marker) this.profileProvider.get(), (Converter.Factory) this.paymentProvider.get(), (Listener) this.settingsProvider.get(), (CurrencyStoreHolder) this.tripProvider.get(), (GarsatiaDeviceIdProvider) this.serviceProvider.get());
            default:
                return new CheckoutProvider((RemoteApi) this.sessionProvider.get(), (Marker) this.profileProvider.get(), (Converter.Factory) this.paymentProvider.get(), (Listener) this.settingsProvider.get(), (CurrencyStoreHolder) this.tripProvider.get(), (GarsatiaDeviceIdProvider) this.serviceProvider.get());
        }
    }
}
