package ancillary

/** The checkout's extras card asks to edit the cart's luggage (EditLuggageActivity). */
object GoToEditLuggage
