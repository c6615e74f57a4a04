/*
 * Pairs an abstract progress getter and setter for a DeterminateDrawable with static helpers.
 * Floats are packed by raw bits into a Long, using the same high and low layout as the integer
 * packers. Array helpers allocate a new Any? array two slots larger, two smaller or one smaller,
 * then fill it through ArrayCopy. Other helpers build LibraryVersion components, extract a 5-bit
 * field, and look up an AttributedType with a fallback conversion.
 */
package app.libversion

import android.content.Context
import app.integration.MultiTaskHandler
import app.melvarex.SignatureRegistry
import app.resolve.ActionData
import app.resolve.AttributedType
import app.resolve.Visibility
import arrays.ArrayCopy
import com.google.android.material.progressindicator.DeterminateDrawable
import components.ComponentFactory
import components.Dependency
import factories.ConstantFactory
import timing.SystemTimestampProvider

abstract class ArrayUtils {

    abstract fun getProgress(drawable: DeterminateDrawable): Float

    abstract fun setProgress(drawable: DeterminateDrawable, progress: Float)

    companion object {
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // Raw bits keep every float exactly, NaN included, and the low-half mask matters for
            // sign-bit floats: -0.0f is 0x80000000 and would otherwise fill the high half.
            val high = first.toRawBits().toLong()
            val low = second.toRawBits().toLong()
            return (high shl 32) or (low and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun insertPair(
            array: Array<Any?>,
            index: Int,
            first: Any?,
            second: Any?
        ): Array<Any?> {
            val result = arrayOfNulls<Any?>(array.size + 2)
            ArrayCopy.copyHead(0, index, 6, array, result)
            ArrayCopy.copyTail(index + 2, index, array.size, array, result)
            // Both new entries are written after the copies, so they occupy index and index+1 in
            // the result.
            result[index] = first
            result[index + 1] = second
            return result
        }

        @JvmStatic
        fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
            // An array with fewer than two elements gives a negative size here, and arrayOfNulls
            // then throws NegativeArraySizeException.
            val result = arrayOfNulls<Any?>(array.size - 2)
            ArrayCopy.copyHead(0, index, 6, array, result)
            ArrayCopy.copyTail(index, index + 2, array.size, array, result)
            return result
        }

        @JvmStatic
        fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
            // An empty array gives size -1, so this throws NegativeArraySizeException.
            val result = arrayOfNulls<Any?>(array.size - 1)
            ArrayCopy.copyHead(0, index, 6, array, result)
            ArrayCopy.copyTail(index, index + 1, array.size, array, result)
            return result
        }

        @JvmStatic
        fun createRequestComponent(packageInstaller: String, appVersion: String): ComponentFactory {
            val libVersion = LibraryVersion(packageInstaller, appVersion)
            // Unlike createContextComponent, this component declares no Context dependency and
            // wraps a LibraryVersion built up front.
            val builder = ComponentFactory.builder(LibraryVersion::class.java)
            builder.type = 1
            builder.factory = ConstantFactory(12, libVersion)
            return builder.build()
        }

        @JvmStatic
        fun createContextComponent(contextInfo: String, appVersion: SystemTimestampProvider): ComponentFactory {
            val builder = ComponentFactory.builder(LibraryVersion::class.java)
            builder.type = 1
            // The Context dependency is declared before the factory is set, and contextInfo and
            // appVersion go to MultiTaskHandler unchanged.
            builder.add(Dependency.of(Context::class.java))
            builder.factory = MultiTaskHandler(10, contextInfo, appVersion)
            return builder.build()
        }

        // The 0x1F mask keeps five bits (0..31) and also strips the sign bits that shr copies in;
        // for example, value 224 with shift 5 gives 7.
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int = (value shr shift) and 0x1F

        @JvmStatic
        fun lookupCachedEntry(visibility: Visibility): AttributedType {
            // On a miss the value is converted through ActionData, and the result is not stored
            // back into the map here.
            return SignatureRegistry.attributedTypes[visibility]
                ?: ActionData.toAttributed(visibility)
        }
    }
}
