package checkout.passenger

/** What PassengerDetailsViewModel.passengerCache keeps per passenger: the passenger's form. */
typealias PersonType = PassengerFormState
