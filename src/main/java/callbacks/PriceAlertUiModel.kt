package callbacks

import androidx.lifecycle.Observer
import app.event.ConsumableEvent
import app.rebooking.CaldaLioLauncher
import home.HomeFragment
import home.HomeViewModel

/**
 * The home screen's observer of the explore-locations card (kind 24): a click on the card opens the
 * map (CaldaLio) for the search mask's departure date and product types, as the city pickers' map
 * request does; the map's result comes back through the fragment's caldaLioLauncher.
 */
class PriceAlertUiModel(
    private val kind: Int,
    private val viewModel: HomeViewModel,
    private val fragment: HomeFragment,
) : Observer<ConsumableEvent<Any>> {
    override fun onChanged(value: ConsumableEvent<Any>) {
        value.getContentIfNotHandled() ?: return
        if (kind == 24) {
            val criteria = viewModel.searchMaskUiModel.getSearchCriteria()
            fragment.onCaldaLioRequested()
            CaldaLioLauncher.launchCaldaLio(
                fragment.caldaLioLauncher,
                fragment.requireContext(),
                criteria.departureDate,
                criteria.selectedProductTypes,
            )
        }
    }
}
