/*
 * Shared empty arrays, a helper that throws IllegalArgumentException, and binary searches over the
 * first size entries of an ascending int or long array. The two searches take their arguments in
 * different orders.
 */
package app.util3

object ArrayUtils {

    @JvmField
    val EMPTY_INT_ARRAY = IntArray(0)
    @JvmField
    val EMPTY_LONG_ARRAY = LongArray(0)
    @JvmField
    val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)
    @JvmStatic
    fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal <= value) {
                return mid
            } else {
                hi = mid - 1
            }
        }

        // A miss returns the bitwise inverse of the insertion point: searching 4 in [1, 3, 5] ends
        // with lo = 2 and returns -3.
        return lo.inv()
    }
    @JvmStatic
    fun binarySearchLongs(longArray: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi).ushr(1)
            val midVal = longArray[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal <= value) {
                return mid
            } else {
                hi = mid - 1
            }
        }

        return lo.inv()
    }
    @JvmStatic
    fun throwIllegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }

}
