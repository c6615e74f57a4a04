package app.config4

import app.buildconfig.BuildConfigStore

class AppFlavorResolver(private val buildConfigStore: BuildConfigStore) {

    /**
     * Throws IllegalArgumentException unless appFlavor exactly equals some BusOperator value.
     */
    fun resolveFlavor(): BusOperator {
        return buildConfigStore.appFlavor
            .let { flavor -> BusOperator.entries.find { it.value == flavor } }
            ?: throw IllegalArgumentException("Unknown app flavor: ${buildConfigStore.appFlavor}")
    }

    /** The brand this build is for (the flavor's bus operator). */
    val brand: BusOperator get() = resolveFlavor()
}
