package app.brand.details

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.resource.ids.PluralStringFormatter
import app.ui.state.Registry
import theme.StringResolver

/**
 * The trip details sheet of a search result (TripDetailsFragment): the trip's dates above its leg
 * list, and the result item's own state in [searchViewModel] (price, capacity, cart selection and
 * the add or remove action of its button).
 */
class TripDetailsViewModel(
    val searchViewModel: SearchViewModel,
    val pluralsProvider: PluralStringFormatter,
    val stringProvider: StringResolver,
    val dateFormatter: Registry,
) : ViewModel() {

    /** Set once the sheet has filled the fields from its arguments; a recreated view keeps them. */
    var isInitialized = false

    /** The label of the sheet's cart button, as the caller passes it. */
    val positiveButtonTitle = ObservableField<String>()
    val departureDate = ObservableField<String>()
    val arrivalDate = ObservableField<String>()

    /** True when the trip arrives on another calendar day than it departs. */
    var isArrivalDifferentDate = false
    val arrivalTime = ObservableField<String>()

    /** The departure date, and the arrival date when it differs, as read out. */
    val dateAccessibilityText = ObservableField<String>()

    /** The sheet's details section; while hidden, its action is off (DerivedCondition kind 6). */
    val details = DetailsSection()

    /** False while the sheet's action is unavailable. */
    var isEnabled = true

    class DetailsSection {
        val isHidden = ObservableBoolean(false)
    }
}
