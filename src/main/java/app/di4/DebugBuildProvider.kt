package app.di4

import app.config4.BuildConfigCleaner

/**
 * Holds the build configuration's cleaner, through which the debug version line reads whether this
 * is a debug build.
 */
class DebugBuildProvider(val buildConfigCleaner: BuildConfigCleaner)
