/*
 * Shows one fragment built from the launching intent. On first creation it checks the extras for a
 * departure date and a list of selected product types. It copies both into the arguments of a new
 * CaldaLioFragment and adds that fragment to the layout's container through the injected
 * navigator's activity. If either key is missing, it logs the extras, shows a connection-error
 * snackbar and finishes. On recreation it adds nothing, because the fragment manager restores the
 * fragment it already holds.
 */
package de.braberio.exploration.ui.caldalio

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.commit
import app.base.InjectingActivity
import binding.FragmentContainerBinding
import bundles.containsKeys
import bundles.describe
import app.compat.CompatHelper
import de.braberio.exploration.R
import caldalio.CaldaLioFragment
import caldalio.CaldaLioNavigator
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import androidx.databinding.DataBindingUtil as BindingComponents
import app.logging.Logger
import app.di.executors.parcelableArrayList
import rules.ParcelableSelectedProductType
import app.pkginfo.makeSnackbar
import org.threeten.bp.LocalDate
import utils.FileUtils

class CaldaLioActivity : InjectingActivity() {

    /**
     * Only this navigator's activity fragment manager is used, and only at the final commit.
     */
    @Inject
    lateinit var navigator: CaldaLioNavigator

    lateinit var binding: FragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindingComponents.setContentView(R.layout.activity_exploration_map, this)

        // When this check returns true, a snackbar with the map title is shown before any extras
        // are read.
        val isTablet = FileUtils.isAccessibilityEnabled(this)
        if (isTablet) {
            binding.root.makeSnackbar(getString(R.string.exploration_map_title)).show()
        }

        // Skipping this block after recreation stops a second fragment from being stacked on top
        // of the restored one.
        if (savedInstanceState == null) {
            val args = intent.extras
            if (!args.containsKeys(
                    "departure_date",
                    "selected_product_types"
                )
            ) {
                Logger.error(IllegalStateException("Extras doesn't contain required keys, found ${describe(args)}"))
                binding.root.makeSnackbar(resources.getString(R.string.error_connection_title))
                    .setDuration(Snackbar.LENGTH_LONG)
                    .show()
                finish()
            } else {
                // The non-null assertion relies on the key check above having passed.
                val extras = args!!
                @Suppress("NewApi")
                val departureDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    CompatHelper.getDepartureDate(extras)
                } else {
                    extras.getSerializable("departure_date") as? LocalDate
                }!!
                // This throws if the list is absent or cannot be read as that type.
                val productTypes =
                    extras.parcelableArrayList<ParcelableSelectedProductType>("selected_product_types")!!
                val fragment = CaldaLioFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("departure_date", departureDate)
                        putParcelableArrayList("selected_product_types", productTypes)
                    }
                }

                // The fragment is added, not replaced, and the saved-state check above limits this
                // to first creation.
                navigator.activity.supportFragmentManager.commit {
                    add(
                        R.id.aem_fragment_container,
                        fragment,
                        "CaldaLioFragment"
                    )
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
