/*
 * Hosts the luggage-editing screen. It inflates a layout that holds a fragment container and, when
 * the accessibility check passes, shows a message built from the root view and the screen title.
 * On first creation it adds the editing fragment, and it routes the toolbar home item through the
 * back dispatcher.
 */
package de.braberio.ancillary.ui.luggage.edit

import app.pkginfo.ChipBindingAdapter
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.commit
import app.base.ActivityHost
import app.base.InjectingActivity
import androidx.databinding.DataBindingUtil as BindingUtils
import app.databinding.FragmentHostBinding
import app.luggage.EditLuggageFragment
import ui.luggage.host.LuggageEditHolder
import app.seatreservation.res.IdRes
import layouts.LayoutIds
import app.resource.ids.StringResources
import utils.FileUtils

class EditLuggageActivity : InjectingActivity(), ActivityHost {

    override val screenName: String
        get() = "Edit luggage"

    lateinit var navigator: LuggageEditHolder

    lateinit var binding: FragmentHostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindingUtils.setContentView(LayoutIds.activity_edit_luggage, this)

        if (FileUtils.isAccessibilityEnabled(this)) {
            ChipBindingAdapter.make(binding.root, getString(StringResources.add_luggage_screen_title)).show()
        }

        if (savedInstanceState == null) {
            // Only on first creation: after recreation the fragment manager restores the fragment
            // itself, so adding it again would stack a duplicate. navigator must be assigned
            // before this point, or lateinit access throws.
            navigator.activity.supportFragmentManager.commit {
                add(IdRes.ael_fragment_container, EditLuggageFragment(), "EditLuggageFragment")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Going through the dispatcher lets registered back callbacks run before default
            // finishing; returning true marks the item as handled.
            onBackPressedDispatcher.onBackPressed()
            true
        }

        else -> {
            super.onOptionsItemSelected(item)
        }
    }
}
