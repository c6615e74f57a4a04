/*
 * Maps the build's flavor string and debug flag to one of six BusOperatorVariant values, reading
 * both from BuildConfigStore again on every call. Any flavor other than the three listed throws
 * IllegalArgumentException, and the message names both the flavor and the flag.
 */
package app.config4

import app.buildconfig.BuildConfigStore

class BuildVariantResolver(private val buildConfigStore: BuildConfigStore) {
    fun resolveVariant(): BusOperatorVariant {
        // Pair compares by value, so each branch matches only exact, case-sensitive flavor text;
        // for example ("greyhound", false) gives GreyhoundRelease, while "Greyhound" reaches the
        // else branch.
        return when (Pair(buildConfigStore.appFlavor, buildConfigStore.isDebug)) {
            Pair("braberio", true) -> BusOperatorVariant.BraberioDebug
            Pair("braberio", false) -> BusOperatorVariant.BraberioRelease
            Pair("greyhound", true) -> BusOperatorVariant.GreyhoundDebug
            Pair("greyhound", false) -> BusOperatorVariant.GreyhoundRelease
            Pair("kamilkoc", true) -> BusOperatorVariant.KamilkocDebug
            Pair("kamilkoc", false) -> BusOperatorVariant.KamilkocRelease
            else -> throw IllegalArgumentException("Unknown app variant: ${buildConfigStore.appFlavor}, ${buildConfigStore.isDebug}")
        }
    }

    /** The screens call the resolver as a function. */
    operator fun invoke(): BusOperatorVariant = resolveVariant()
}
