/*
 * Immutable holder of seven providers, all set once by the constructor: app variant, installation
 * id, build info, country code, user display language, app flavor and debug build flag. Field
 * names do not match their types, so the country code resolver is stored as clock; pick a field by
 * its type.
 */
package app.di4;

import app.context.CountryCodeResolver;
import app.flavor2.AppFlavorProvider;

public final class ConsentDependencies {
    public final AppVariantProvider repository;
    public final InstallationIdProvider api;
    public final BuildInfo storage;
    public final CountryCodeResolver clock;
    public final UserDisplayLanguageProvider logger;
    public final AppFlavorProvider analytics;
    public final DebugBuildFlagProvider tracker;

    public ConsentDependencies(AppVariantProvider repository, InstallationIdProvider api, BuildInfo storage, CountryCodeResolver clock, UserDisplayLanguageProvider logger, AppFlavorProvider analytics, DebugBuildFlagProvider tracker) {
        this.repository = repository;
        this.api = api;
        this.storage = storage;
        this.clock = clock;
        this.logger = logger;
        this.analytics = analytics;
        this.tracker = tracker;
    }
}
