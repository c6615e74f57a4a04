package places

import state.LocationLookupState

/** The cities an autocomplete request found, in the server's order. */
data class AutoCompleteSuccess(val cities: List<AutoCompleteCity>) : LocationLookupState()
