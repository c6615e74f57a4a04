/*
 * Keeps the installation id provider for rebooking and calls reset on the given BuildConfigCleaner
 * once, when it is constructed.
 */
package app.rebook;

import app.config4.BuildConfigCleaner;
import app.di4.InstallationIdProvider;

public final class RebookModule {

    public final InstallationIdProvider installationIdProvider;

    public RebookModule(BuildConfigCleaner cleaner, InstallationIdProvider service) {
        this.installationIdProvider = service;
        cleaner.reset();
    }
}
