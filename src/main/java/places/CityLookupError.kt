/*
 * Failure case of LocationLookupState, which toString prints as Error(error=...).
 */
package places

import state.LocationLookupState

data class CityLookupError(val error: String): LocationLookupState() {
    override fun toString(): String = "Error(error=" + error + ")"
}
