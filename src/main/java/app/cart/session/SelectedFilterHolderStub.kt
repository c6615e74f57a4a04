package app.cart.session

import app.travel.SharedBraroBex

/**
 * The filter the user chose on the filter screen for the current search, kept while the search's
 * results are shown; null while none is chosen.
 */
class SelectedFilterHolderStub {
    var selectedFilter: SharedBraroBex? = null
}
