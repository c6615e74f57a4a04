/*
 * For id 1, invoke always throws IndexOutOfBoundsException naming the stored index; every other id
 * performs a focus move with that index and maps a null result to false.
 */
package app.compose.focus

import kotlin.jvm.internal.Lambda

class IndexedContainsLambda(@JvmField val index: Int, @JvmField val id: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> FocusNavigation.performMove(p1 as ExpandableTextBinding, index) ?: false
            1 -> {
                (p1 as Number).toInt()
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $index.")
            }
            else -> FocusNavigation.performMove(p1 as ExpandableTextBinding, index) ?: false
        }
    }
}
