/*
 * Keeps restored values, each key holding a list used front first, plus a list of value providers
 * per key. take hands out restored values one at a time. resolve builds a fresh map from what
 * remains plus the current provider values, checking each non-null value with the validator.
 */
package app.dispatch2

import saving.SaveErrors
import app.dispatch2.Registration
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Registry of restored values and lazily invoked value providers; [resolve] collects the
 * restored values not yet taken together with the current values of all providers.
 */
class LazyValueRegistry(
    values: MutableMap<String, Any?>?,
    val validator: (Any?) -> Boolean
) : StateRegistry {
    /**
     * Copies the passed map, so takes never change the caller's map; null starts empty.
     */
    val values: MutableMap<String, Any?> = values?.toMutableMap() ?: LinkedHashMap()
    val providers: LinkedHashMap<String, MutableList<() -> Any?>> = LinkedHashMap()

    override fun register(key: String, provider: DeferredCall): Registration {
        // An empty key also fails, since all on an empty string is true.
        require(!key.all(Char::isWhitespace)) { "Registered key is empty or blank" }
        providers.getOrPut(key) { ArrayList() }.add(provider)
        return Registration(this, key, provider, 2)
    }

    override fun accepts(value: Any?) = validator(value)

    override fun take(key: String): Any? {
        // A list [a, b, c] returns a and leaves [b, c]. An empty list returns null, and its key
        // stays removed.
        val bucket = values.remove(key) as MutableList<Any?>? ?: return null
        if (bucket.isEmpty()) return null
        if (bucket.size > 1) values[key] = bucket.subList(1, bucket.size)
        return bucket[0]
    }

    fun resolve(): MutableMap<String, Any?> {
        val result = values.toMutableMap()
        for ((key, list) in providers) {
            // A single provider's null result keeps any restored entry, while with several
            // providers nulls stay in the list. A rejected value throws IllegalStateException.
            if (list.size == 1) {
                val v = list[0]()
                if (v != null && !accepts(v)) error(SaveErrors.cannotSaveMessage(v))
                v?.let { result[key] = listOf(it) }
            } else {
                val collected = ArrayList<Any?>(list.size)
                for (provider in list) {
                    val v = provider()
                    if (v != null && !accepts(v)) error(SaveErrors.cannotSaveMessage(v))
                    collected.add(v)
                }
                result[key] = collected
            }
        }
        return result
    }
}
