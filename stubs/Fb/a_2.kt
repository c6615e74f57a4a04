// Stands in for libphonenumber's regex cache (its LRU cache is private to the library), under the
// obfuscated name the sources give it: the compiled patterns by their regex, the least recently used
// dropped past [maxSize].
package Fb

import java.util.regex.Pattern

class a_2(private val maxSize: Int) {
    private val map = object : LinkedHashMap<String, Pattern>(maxSize, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Pattern>?): Boolean = size > maxSize
    }

    @Synchronized
    fun get(key: String): Pattern? = map[key]

    @Synchronized
    fun put(key: String, value: Pattern) {
        map[key] = value
    }
}
