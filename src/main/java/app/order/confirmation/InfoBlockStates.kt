package app.order.confirmation

/** Whether the manage-booking block is shown: InitialLoader opens it. */
sealed interface ExpandableInfoState

/** The block is shown. */
object ExpandableInfoOpen : ExpandableInfoState

/** The block draws nothing; the start value. */
object ExpandableInfoClosed : ExpandableInfoState

/** What the rebooking info card of an order shows: [RebookingAvailable] or nothing. */
sealed interface MaxSeatsEvent

/** The order has no rebooking info block: the card draws nothing. */
object AmenitiesView : MaxSeatsEvent

/** The card's start value, before the order's info block is known: nothing is drawn. */
val InfoBlockHidden: MaxSeatsEvent = AmenitiesView
