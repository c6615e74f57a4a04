package app.config4

import app.buildconfig.BuildConfigStore

/** Reads the version name of this build, which the about screen shows. */
class BuildConfigReader(private val buildConfigStore: BuildConfigStore) {
    val appVersionName: String
        get() = buildConfigStore.versionName
}
