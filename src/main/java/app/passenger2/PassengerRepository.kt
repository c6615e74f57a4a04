package app.passenger2

import app.passenger4.PassengerSuggestion

/**
 * The passengers saved from earlier bookings, offered as suggestions when a passenger form is
 * filled in: adults and children, read from the passenger_suggestions table.
 */
class PassengerRepository(private val passengerSuggestionDao: PassengerSuggestionDao) {

    fun getAdults(): List<PassengerSuggestion> = getByType("adult")

    fun getChildren(): List<PassengerSuggestion> = getByType("children")

    private fun getByType(type: String): List<PassengerSuggestion> =
        passengerSuggestionDao.getSuggestionsByType(type).map {
            PassengerSuggestion(it.firstName, it.lastName, it.type, it.phone, it.birthdate)
        }
}
