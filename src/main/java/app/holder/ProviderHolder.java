/*
 * Holds one Provider, fixed at construction.
 */
package app.holder;

import javax.inject.Provider;

public final class ProviderHolder {
    public final Provider provider;

    public ProviderHolder(Provider provider) {
        this.provider = provider;
    }
}
