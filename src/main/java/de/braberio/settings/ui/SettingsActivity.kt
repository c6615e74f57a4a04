/*
 * Hosts the settings screen. onCreate binds the layout and shows a snackbar when
 * FileUtils.isAccessibilityEnabled returns true. It then installs the bound toolbar as the support
 * action bar and gives it a logo and title. The Up item finishes the activity.
 */
package de.braberio.settings.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MenuItem
import appbar.ParcelMeasure
import app.base.ActivityHost
import app.base.InjectingActivity
import androidx.databinding.DataBindingUtil as BindingComponents
import ticket.databinding.ToolbarAltBaseBinding
import app.resources4.DrawableRes
import settings.R
import app.resource.ids.StringResources
import app.pkginfo.ChipBindingAdapter
import utils.FileUtils

class SettingsActivity : InjectingActivity(), ActivityHost {
  companion object {
    const val requestCode = 0
  }

  /**
   * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var binding: ToolbarAltBaseBinding

  override val screenName: String
    get() = "Settings"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = BindingComponents.setContentView(R.layout.activity_settings, this)

    if (FileUtils.isAccessibilityEnabled(this)) {
      val title = getString(StringResources.open_application_settings_action)
      ChipBindingAdapter.snackbar(binding.root, title).show()
    }

    // Must run before supportActionBar is read below, or that property stays null and the let
    // block is skipped.
    setSupportActionBar(binding.toolbar.toolbar)

    supportActionBar?.let {
      it.setLogo(DrawableRes.ic_logo_toolbar)
      it.setDisplayOptions(12)
      it.setTitle(SpannableStringBuilder(getString(StringResources.open_application_settings_action)))
    }

    ParcelMeasure.setUpToolbar(binding.toolbar.toolbar)
  }


  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == android.R.id.home) {
      // Up button in the action bar closes the screen
      finish()
      true
    } else super.onOptionsItemSelected(item)
  }

}
