package app.config4

import app.buildconfig.BuildConfigStore

class BuildConfigCleaner(private val buildConfigStore: BuildConfigStore) {

    /**
     * Returns without reading or changing buildConfigStore.
     */
    fun reset() {
    }

    /** Whether this is a debug build. */
    operator fun invoke(): Boolean = buildConfigStore.isDebug
}
