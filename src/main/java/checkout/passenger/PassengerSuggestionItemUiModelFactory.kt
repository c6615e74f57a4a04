package checkout.passenger

import app.passenger4.PassengerSuggestion

/** Turns a saved passenger into a suggestion row that calls [create]'s onClick with it. */
class PassengerSuggestionItemUiModelFactory {

    fun create(passenger: PassengerSuggestion, onClick: (PassengerSuggestion) -> Unit) =
        PassengerSuggestionItem(
            id = listOf(passenger.type, passenger.firstName, passenger.lastName, passenger.birthdate)
                .joinToString("|"),
            name = "${passenger.firstName} ${passenger.lastName}",
            onClick = { onClick(passenger) },
        )
}
