/*
 * Immutable holder that its constructor fills with four collaborators: a connection details store,
 * a product type resolver, an app flavor resolver and a coroutine dispatcher.
 */
package app.deeplink;

import app.connectiondetails.ConnectionDetailsStore;
import app.config4.AppFlavorResolver;
import app.product.ProductTypeResolver;

public final class RedirectDependencies {


    public final ConnectionDetailsStore linkParser;
    public final ProductTypeResolver sessionStore;
    public final AppFlavorResolver configProvider;
    /**
     * Typed as a coroutine dispatcher, whatever the field name suggests.
     */
    public final kotlinx.coroutines.CoroutineDispatcher analytics;


    public RedirectDependencies(ConnectionDetailsStore linkParser, ProductTypeResolver sessionStore, AppFlavorResolver configProvider, kotlinx.coroutines.CoroutineDispatcher analytics) {
        this.linkParser = linkParser;
        this.sessionStore = sessionStore;
        this.configProvider = configProvider;
        this.analytics = analytics;
    }
}
