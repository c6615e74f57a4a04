/*
 * Gathers three request values: the language from the header interceptor, the installation id from
 * its provider, and the user agent from system properties. Each is fetched again on every call
 * rather than stored.
 */
package app.wiring;

import app.di4.HeaderInterceptor;
import app.di4.InstallationIdProvider;

public final class FormDependencies {
    public final HeaderInterceptor headerInterceptor;
    public final InstallationIdProvider installationIdProvider;

    public FormDependencies(HeaderInterceptor headerInterceptor, InstallationIdProvider installationIdProvider) {
        this.headerInterceptor = headerInterceptor;
        this.installationIdProvider = installationIdProvider;
    }

    /** The language that the app's requests ask the backend for. */
    public final String getAcceptLanguage() {
        return headerInterceptor.getLanguage();
    }

    public final String getInstallationId() {
        return installationIdProvider.installationId();
    }

    /** The platform's default HTTP user agent. */
    public final String getUserAgent() {
        // System.getProperty returns null when http.agent is not set, and that null goes straight
        // back to the caller.
        return System.getProperty("http.agent");
    }
}
