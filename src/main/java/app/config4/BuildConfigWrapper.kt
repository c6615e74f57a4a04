/*
 * Holds a private BuildConfigStore reference and declares no members of its own to use it.
 */
package app.config4

import app.buildconfig.BuildConfigStore

class BuildConfigWrapper(private val buildConfigStore: BuildConfigStore)
