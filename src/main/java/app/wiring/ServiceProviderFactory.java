/*
 * Supplies a new ServiceFactory on each get(), taking the component from the holder's config field
 * and the holder to pass on from its cache field. Kind 0 yields a factory of kind 0, and any other
 * value yields kind 1.
 */
package app.wiring;

import di.provider.Provider3;
import app.analytics3.ComponentHolder;

public final class ServiceProviderFactory implements Provider3 {
    public final ComponentHolder module;
    public final int kind;

    public ServiceProviderFactory(ComponentHolder requestQueueHolder, int i) {
        this.kind = i;
        this.module = requestQueueHolder;
    }

    @Override // di.provider.ObjectProvider
    public final Object get() {
        ComponentHolder holder;
        switch (this.kind) {
            case 0:
                holder = this.module;
                // config must be an AppComponent and cache a ComponentHolder, or the casts throw
                // ClassCastException.
                return new ServiceFactory((AppComponent) holder.config, (ComponentHolder) holder.cache, 0);
            default:
                holder = this.module;
                return new ServiceFactory((AppComponent) holder.config, (ComponentHolder) holder.cache, 1);
        }
    }
}
