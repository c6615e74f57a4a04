/*
 * Shows the notification preferences screen. onCreate inflates the layout through data binding,
 * installs the layout's toolbar as the action bar with a logo, an up arrow and a title, and then
 * passes the toolbar to ParcelMeasure. Pressing up finishes the activity. binding is lateinit and
 * is set only in onCreate, so it must not be read before onCreate runs.
 */
package de.braberio.settings.ui.notifications

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import app.base.ActivityHost
import app.base.InjectingActivity
import androidx.databinding.DataBindingUtil
import ticket.databinding.ToolbarBaseBinding
import app.resources4.DrawableRes
import settingsres.R
import app.resource.ids.StringResources
import appbar.ParcelMeasure

class NotificationPreferencesActivity : InjectingActivity(), ActivityHost {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bind and setup the layout
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_preferences)
        // setup the toolbar
        setSupportActionBar(binding.toolbar.toolbar)
        // Runs only if setSupportActionBar produced an action bar; otherwise the logo, flags and
        // title are skipped.
        supportActionBar?.apply {
            setLogo(DrawableRes.ic_logo_toolbar)
            // setDisplayOptions replaces the whole set of display flags, leaving exactly
            // home-as-up and show-title.
            setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE)
            title = SpannableStringBuilder(getString(StringResources.settings_notification_preferences))
        }
        // Called after the toolbar has become the action bar and received its title and flags.
        ParcelMeasure.setUpToolbar(binding.toolbar.toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled above; finishing here and returning true stops
        // further handling of the item.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fixed name this activity reports through the overridden screenName.
     */
    override val screenName: String = "Notification Preferences"

    // the binding for the view
    lateinit var binding: ToolbarBaseBinding
}
