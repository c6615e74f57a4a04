package app.analytics.adjust

import app.config4.BuildConfigCleaner

/**
 * What AdjustInitializer syncs before it reads the stored Adjust consent. The consent itself is
 * written by ConsentManager straight into the preference; the build config this reads is held in
 * memory, so a sync has nothing to re-read.
 */
class ConsentSync(val buildConfigCleaner: BuildConfigCleaner) {

    val preference = Preference()

    inner class Preference {
        fun sync() = buildConfigCleaner.reset()
    }
}
