/*
 * Each get call reads the config and cache fields of the held ComponentHolder and builds a new
 * DependencyInjectorFactory from them. Provider id 0 passes factory id 0, and any other id passes
 * 1.
 */
package app.wiring;

import app.analytics3.ComponentHolder;
import di.provider.Provider3;

public final class FactoryProvider implements Provider3 {

    // Selects which factory variant this provider returns.
    public final int caseId;
    public final ComponentHolder source;

    public FactoryProvider(ComponentHolder componentHolder, int i) {
        this.caseId = i;
        this.source = componentHolder;
    }

    @Override
    public final Object get() {
        switch (this.caseId) {
            case 0:
                return new DependencyInjectorFactory((AppComponent) this.source.config, (ComponentHolder) this.source.cache, 0);
            default:
                return new DependencyInjectorFactory((AppComponent) this.source.config, (ComponentHolder) this.source.cache, 1);
        }
    }
}
