/*
 * Bundles a Context with a BuildConfigResetter and declares no behaviour of its own.
 */
package app.provider3

import android.content.Context

import app.config4.BuildConfigResetter

class SettingsDependencies(
    val context: Context,
    val getApplicationId: BuildConfigResetter
)
