package app.wiring;

import app.di4.HeaderInterceptor;
import app.di4.InstallationIdProvider;

/**
 * Bundles the header interceptor and installation id provider so they travel as one constructor
 * argument.
 */
public final class FormDependencies {
    public final HeaderInterceptor headerInterceptor;
    public final InstallationIdProvider installationIdProvider;

    public FormDependencies(HeaderInterceptor headerInterceptor, InstallationIdProvider installationIdProvider) {
        this.headerInterceptor = headerInterceptor;
        this.installationIdProvider = installationIdProvider;
    }
}
