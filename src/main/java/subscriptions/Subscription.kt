package subscriptions

/** A registered subscription, removed again by its [key]. */
data class Subscription(val key: Any?)
