/*
 * Hosts the passenger input screen: onCreate sets the activity_passenger layout, shows the screen
 * title in a snackbar when accessibility is on, and on a first launch adds a PassengerFragment to
 * ap_container.
 */
package de.braberio.checkout.ui.passenger.input

import app.pkginfo.ChipBindingAdapter
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.adapters.ActivityHolder
import app.adapters.PassengerFragment
import app.base.ActivityHost
import app.base.InjectingActivity
import app.cart6.Id
import app.cart6.Layout2
import app.resource.ids.StringResources
import app.ui.binding3.FourthFragmentHostBinding
import utils.FileUtils

class PassengerActivity : InjectingActivity(), ActivityHost {
    private lateinit var binding: FourthFragmentHostBinding
    lateinit var navigator: ActivityHolder

    override val screenName = "Passenger"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, Layout2.activity_passenger)
        // The snackbar text is the passengers screen title. It is shown only when FileUtils
        // reports accessibility as enabled.
        if (FileUtils.isAccessibilityEnabled(this)) {
            val description = getString(StringResources.action_bar_title_passengers_screen)
            ChipBindingAdapter.snackbar(binding.root, description).show()
        }

        // After a recreation the fragment manager restores the fragment by itself, so adding it
        // again would stack a second copy in the container.
        if (savedInstanceState == null) {
            // Requires the injected navigator before the first fragment is added.
            val fragment = navigator.let { PassengerFragment() }
            supportFragmentManager.beginTransaction()
                .add(Id.ap_container, fragment, "PassengerFragment")
                .commit()
        }
    }
}
