/*
 * Built by ProviderFactory from a build-config object and shared preferences.
 */
package app.preferences2

import android.content.SharedPreferences
import app.config4.BuildConfigCleaner

class DebugPreferenceStore(
    val isDebugBuild: BuildConfigCleaner,
    sharedPreferences: SharedPreferences,
)
