package purchase

/**
 * A submitted checkout to log: the signed-in user's id (null when signed out), whether SMS
 * notifications were subscribed, whether the card is saved, and the tracker's settings.
 */
class CheckoutEvent(val userId: String?, val smsSubscribed: Boolean, val saveCard: Boolean, val config: Any?)
