/*
 * Sets the checkout layout through data binding, shows a message built by
 * ChipBindingAdapter.snackbar with the complete-order title when FileUtils.isAccessibilityEnabled
 * returns true, and adds a CheckoutFragment to the container only on first creation.
 */
package de.braberio.checkout.ui

import android.os.Bundle
import app.base.ActivityHost
import app.base.InjectingActivity
import androidx.databinding.DataBindingUtil as BindingComponents
import app.ui.binding3.FirstFragmentHostBinding
import app.cart6.CheckoutFragment
import app.cart6.Id
import app.cart6.Layout2
import app.pkginfo.PackageLookup
import app.pkginfo.ChipBindingAdapter
import javax.inject.Inject
import app.resource.ids.StringResources
import utils.FileUtils

internal class CheckoutActivity : InjectingActivity(), ActivityHost {

    @Inject
    lateinit var navigator: PackageLookup

    lateinit var binding: FirstFragmentHostBinding

    override val screenName = "Checkout"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Has to run before anything reads binding, which is lateinit and throws if read unset;
        // the message below is anchored to binding.root.
        binding = BindingComponents.setContentView(Layout2.activity_checkout, this)

        if (FileUtils.isAccessibilityEnabled(this)) {
            val title = getString(StringResources.action_bar_title_complete_order)
            ChipBindingAdapter.snackbar(binding.root, title).show()
        }

        // On recreation the fragment manager restores the earlier fragment, so replacing again
        // would build a second one; the tag lets other code find it by name.
        if (savedInstanceState == null) {
            val fragment = CheckoutFragment()
            supportFragmentManager.beginTransaction().replace(
                Id.ac_fragment_container,
                fragment,
                "CheckoutFragment",
            ).commit()
        }
    }
}
