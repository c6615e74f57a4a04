/*
 * Event payload holding the passenger picked in the selection dialog.
 */
package ui.passengerselection

import app.model.ParcelablePassenger

data class PassengerSelected(val passenger: ParcelablePassenger)
