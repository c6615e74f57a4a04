package app.holder;

import providers.Provider;

/**
 * Holds one Provider, fixed at construction.
 */
public final class ProviderHolder {
    public final Provider provider;

    public ProviderHolder(Provider provider) {
        this.provider = provider;
    }
}
