/*
 * Debug screen that sets a data-bound layout as its content, then places a DebugSettingsFragment
 * in the layout's container under a fixed tag.
 */
package de.braberio.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil as BindingComponents
import debugsettings.DebugSettingsFragment
import androidx.appcompat.app.AppCompatActivity
import app.wiring.IdRes
import app.wiring.LayoutRes

internal class DebugSettingsActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    BindingComponents.setContentView<androidx.databinding.ViewDataBinding>(this, LayoutRes.activity_debug_settings)
    // Replace drops any fragment already in the container, so a second run of onCreate leaves one
    // fragment rather than two.
    supportFragmentManager.beginTransaction()
        .replace(IdRes.ads_fragment_container, DebugSettingsFragment(), "DebugSettingsFragment")
        .disallowAddToBackStack()
        .commit()
  }
}
