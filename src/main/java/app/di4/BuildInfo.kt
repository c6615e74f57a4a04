package app.di4

import app.config4.BuildConfigCleaner
import app.config4.BuildConfigReader
import app.config4.BuildConfigResetter
import app.config4.BuildConfigWrapper

/**
 * The four views of the build configuration, kept together for the request headers.
 */
class BuildInfo(
    val resetter: BuildConfigResetter,
    val reader: BuildConfigReader,
    val wrapper: BuildConfigWrapper,
    val cleaner: BuildConfigCleaner
)
