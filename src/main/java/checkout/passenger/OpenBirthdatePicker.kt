package checkout.passenger

import app.event.ConsumableEvent
import org.threeten.bp.LocalDate

/**
 * Asks the screen to open the birthdate picker; [onBirthdateSelected] receives the picked date.
 */
fun PassengerDetailsViewModel.openBirthdatePicker(
    isChild: Boolean,
    selectedBirthdate: LocalDate?,
    onBirthdateSelected: (LocalDate) -> Unit,
) {
    // postValue may be called off the main thread; observers receive the event on the main thread.
    mutableNavigation.postValue(
        ConsumableEvent(GoToBirthdatePicker(isChild, selectedBirthdate, onBirthdateSelected))
    )
}
