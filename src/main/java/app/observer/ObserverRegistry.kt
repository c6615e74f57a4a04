package app.observer

import observers.Observer

import java.util.HashMap
import java.util.LinkedList
import java.util.WeakHashMap

/**
 * Keeps observers per key and passes updates for a key on to them.
 *
 * Classes can register observers via the [subscribe] method, providing the key they are
 * interested in. Once subscribed, they get a callback from [postNotification] for that key.
 *
 * Once finished, they can unregister themselves by calling the [unregister] method.
 *
 * Note that observers are held through [FlaggedWeakReference] values; entries that are no longer
 * retained are dropped from the list on the next notification for their key.
 */
object ObserverRegistry {

    val observersByKey = HashMap<String, MutableList<FlaggedWeakReference>>()
    val observerWrappers = WeakHashMap<Observer, FlaggedWeakReference>()

    /**
     * Binds a given [observer] to given [key]
     *
     * @param key Key that should be observed.
     * @param observer [Observer] instance that will get notified at changes to the given [key].
     */
    @Synchronized
    fun subscribe(key: String, observer: Observer) {
        val flaggedRef = FlaggedWeakReference(observer)
        flaggedRef.retained = true
        // Subscribing the same observer again releases its earlier reference, whatever key that
        // one was under.
        observerWrappers.put(observer, flaggedRef)?.release()
        val observers = observersByKey.getOrPut(key) {
            LinkedList<FlaggedWeakReference>()
        }
        // The same observer may appear once per subscribe call in a key's list.
        observers += flaggedRef
    }

    /**
     * Removes binding between given [observer] and currently registered key.
     * @param observer [Observer] instance that shall be unsubscribed.
     */
    @Synchronized
    fun unregister(observer: Observer) {
        // Only the wrapper is removed; its entry stays in observersByKey until a notification for
        // that key finds it no longer retained.
        observerWrappers.remove(observer)?.release()
    }

    /**
     * Notifies all currently active observers for given [key].
     *
     * @param key Key for which the models received an update.
     * @param map Updated objects.
     */
    @Synchronized
    fun postNotification(key: String, map: HashMap<String, Any>) {
        // An unknown key or an empty list does nothing.
        observersByKey[key]?.takeIf { it.isNotEmpty() }?.let { observerList ->
            val iterator = observerList.iterator()
            while (iterator.hasNext()) {
                val observerRef = iterator.next()
                if (!observerRef.isRetained) {
                    // The lock is already held through @Synchronized, so this re-entry does not
                    // block.
                    synchronized(ObserverRegistry) { iterator.remove() }
                    continue
                }
                // Each observer gets its own copy, so changes one makes to the map do not reach
                // the others.
                (observerRef.get() as Observer?)?.onChanged(HashMap(map))
            }
            if (observerList.isEmpty()) {
                // empty lists are kept in the map
            }
        }
    }
}
