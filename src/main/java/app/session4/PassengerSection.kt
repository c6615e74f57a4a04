/*
 * Wraps a single ResultHolder for the passenger section.
 */
package app.session4

class PassengerSection(
    val passengerDataUiModel: ResultHolder,
)
