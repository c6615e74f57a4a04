/*
 * Derives display values for one passenger once, when constructed; the Context inside the
 * ContextHolder is used only to resolve the gender string.
 */
package passenger

import app.ui.callbacks.DispatchingCallback
import app.model.Gender
import app.model.ParcelablePassenger
import app.model.SeatConstraint
import app.resource.ids.StringResources

class PassengerLabel(val passenger: ParcelablePassenger, constraint: SeatConstraint, val callback: DispatchingCallback?, getFormattedPassengerName: ContextHolder) {
    
    val isFormal = passenger.hasSeat
    
    val displayName = "${passenger.name} (${getFormattedPassengerName.context.getString(when(passenger.gender) { 
        Gender.FEMALE -> StringResources.gender_female
        Gender.MALE -> StringResources.gender_male
    })})"
    
    /**
     * True only for a passenger without a seat whose gender the constraint does not match: a male
     * passenger with FEMALE gets false, and with MALE gets true.
     */
    val needsGenderSuffix = !isFormal && when(passenger.gender) {
        Gender.MALE -> constraint != SeatConstraint.FEMALE
        Gender.FEMALE -> constraint != SeatConstraint.MALE
    }
}
