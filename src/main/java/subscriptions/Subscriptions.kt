package subscriptions

/** The subscriptions that are registered, by key; removing one drops it. */
class Subscriptions {
    private val byKey = LinkedHashMap<Any?, Subscription>()

    fun add(subscription: Subscription) {
        byKey[subscription.key] = subscription
    }

    fun remove(key: Any?): Subscription? = byKey.remove(key)
}
