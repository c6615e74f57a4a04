// Stands in for kotlin's internal empty set and its toSet, under the names util.GarsatiaSendFingerprintTask
// gives them (collection.Annotations, collection.CollectionUtils).
package collection

object Annotations {
    @JvmField
    val EMPTY: Set<Nothing> = emptySet()
}

object CollectionUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> toSet(elements: Iterable<*>): Set<T> = elements.toSet() as Set<T>
}
