/*
 * Each get call builds a new ProviderFactory from the held ComponentHolder's config and cache
 * fields, with the id inverted. Provider id 0 yields factory id 1, the online banking variant, and
 * any other id yields 0, the web component variant.
 */
package app.wiring;

import app.analytics3.ComponentHolder;
import di.provider.Provider3;

public final class ScopedFactoryProvider implements Provider3 {

    // Selects which factory variant this provider returns.
    public final int caseId;
    public final ComponentHolder source;

    public ScopedFactoryProvider(ComponentHolder componentHolder, int i) {
        this.caseId = i;
        this.source = componentHolder;
    }

    @Override
    public final Object get() {
        switch (this.caseId) {
            case 0:
                return new ProviderFactory((AppComponent) this.source.config, (ComponentHolder) this.source.cache, 1);
            default:
                return new ProviderFactory((AppComponent) this.source.config, (ComponentHolder) this.source.cache, 0);
        }
    }
}
