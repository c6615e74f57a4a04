/*
 * Each get call builds a new ComponentHolderFactory from the config and cache fields of the held
 * ComponentHolder, with the id inverted: provider id 0 yields factory id 1, and any other id
 * yields 0.
 */
package app.wiring;

import app.analytics3.ComponentHolder;
import di.provider.Provider3;

public final class InjectorProvider implements Provider3 {

    // Selects which factory variant this provider returns.
    public final int caseId;
    public final ComponentHolder source;

    public InjectorProvider(ComponentHolder componentHolder, int i) {
        this.caseId = i;
        this.source = componentHolder;
    }

    @Override
    public final Object get() {
        switch (this.caseId) {
            case 0:
                return new ComponentHolderFactory((AppComponent) this.source.config, (ComponentHolder) this.source.cache, 1);
            default:
                return new ComponentHolderFactory((AppComponent) this.source.config, (ComponentHolder) this.source.cache, 0);
        }
    }
}
