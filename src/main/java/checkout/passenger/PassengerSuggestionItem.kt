package checkout.passenger

/**
 * One row of the passenger suggestion list: [id] tells rows apart, [name] is shown and [onClick]
 * hands the suggested passenger back to the form.
 */
class PassengerSuggestionItem(
    val id: String,
    val name: String,
    val onClick: () -> Unit,
)
