package app.di4

import app.config4.BuildConfigCleaner

/**
 * Holds the build configuration's cleaner, which debug builds use to reset their overrides.
 */
class DebugBuildFlagProvider(val buildConfigCleaner: BuildConfigCleaner)
