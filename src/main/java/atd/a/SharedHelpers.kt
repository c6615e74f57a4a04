/*
 * Collects unrelated static helpers on a companion, each marked @JvmStatic so Java code can call
 * them without an instance. They cover reflection lookups, insertions into handler and entry maps,
 * Compose intrinsic-size queries through a MeasurePolicy, Parcel reads and writes, StringBuilder
 * concatenation, and guards that throw ClassCastException for non-null input. No helper holds
 * fields of its own, so they need no set-up and no call order. The file-level suppression lets
 * this code reference declarations that Kotlin would otherwise hide from this module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package atd.a

import android.os.Parcel
import android.os.Parcelable

import codec.ByteReader
import codec.ByteSequence
import codec.Tag

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.google.android.gms.internal.measurement.B2_2
import com.google.android.gms.internal.measurement.R2_2

import content.Composition

import content.ContentEntry

import entries.NamedEntry
import entries.TaggedEntry

import handlers.TagHandler

import kotlin.jvm.internal.ReflectionFactory as E
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable as IntrinsicRequest
import androidx.compose.ui.layout.IntrinsicsMeasureScope as IntrinsicScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope

import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.MeasurePolicy

import kotlin.reflect.KProperty1 as PropertyHandle

import runtime.ComposableLambda

import slots.Slot

import androidx.compose.ui.unit.Constraints

import values.ColorLongValue
import values.ValueProvider

import wrappers.SlotWrapper

/** Small static helpers shared across the app. */
abstract class SharedHelpers {
    companion object {
        /**
         * Null is the only accepted input: any non-null value, whatever its type, raises a
         * ClassCastException with no message.
         */
        @JvmStatic
        fun throwIfObjectPresent(value: Any?) {
            if (value != null) {
                throw ClassCastException()
            }
        }

        /**
         * Class.forName loads and initialises the class, then the public field is read on target,
         * with null for a static field. The value is not returned, so the only visible outcomes
         * are class initialisation or one of the declared exceptions.
         */
        @JvmStatic
        @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
        fun readField(className: String, fieldName: String, target: Any?) {
            Class.forName(className).getField(fieldName).get(target)
        }

        /**
         * Registers a new TagHandler(17) under tag, replacing any handler already mapped to that
         * tag.
         */
        @JvmStatic
        fun putHandler17(map: HashMap<Tag, TagHandler>, tag: Tag) {
            map.put(tag, TagHandler(17))
        }

        /**
         * Set membership uses equals, so a boxed field value matches an equal boxed element in
         * values.
         */
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun fieldValueIn(type: Class<*>, fieldName: String, target: Any?, values: Set<*>): Boolean {
            return values.contains(type.getField(fieldName).get(target))
        }

        @JvmStatic
        fun readBytes(reader: ByteReader, length: Int): ByteArray {
            return ByteSequence.wrap(reader.read(length)).toByteArray()
        }

        /**
         * Works like putHandler17 but with 20, and a later put for the same tag overwrites the
         * earlier one.
         */
        @JvmStatic
        fun putHandler20(map: HashMap<Tag, TagHandler>, tag: Tag) {
            map.put(tag, TagHandler(20))
        }

        /**
         * Wraps measurable in a Max/Height intrinsic request and runs the policy's measure once;
         * the resulting layout's height is the answer. The other three intrinsic helpers differ
         * only in Min/Max, Width/Height and which bound is set.
         */
        @JvmStatic
        fun maxIntrinsicHeight(policy: MeasurePolicy, scope: MeasureScope, measurable: Measurable, width: Int): Int {
            val request = IntrinsicRequest(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height)
            // Only maxWidth is bounded; the minimums stay 0 and height is unbounded, which frames
            // a height query for a given width.
            val constraints = Constraints(maxWidth = width)
            // The intrinsics scope reuses the caller's density and layout direction, so the result
            // matches a real measure pass.
            return with(policy) { IntrinsicScope(scope, scope.layoutDirection).measure(listOf(request), constraints) }.height
        }

        /**
         * Mirrors maxIntrinsicHeight: it bounds maxHeight and returns the measured width.
         */
        @JvmStatic
        fun maxIntrinsicWidth(policy: MeasurePolicy, scope: MeasureScope, measurable: Measurable, height: Int): Int {
            val request = IntrinsicRequest(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width)
            val constraints = Constraints(maxHeight = height)
            return with(policy) { IntrinsicScope(scope, scope.layoutDirection).measure(listOf(request), constraints) }.width
        }

        /**
         * Uses the Min variant of the height query for the given width.
         */
        @JvmStatic
        fun minIntrinsicHeight(policy: MeasurePolicy, scope: MeasureScope, measurable: Measurable, width: Int): Int {
            val request = IntrinsicRequest(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height)
            val constraints = Constraints(maxWidth = width)
            return with(policy) { IntrinsicScope(scope, scope.layoutDirection).measure(listOf(request), constraints) }.height
        }

        /**
         * Uses the Min variant of the width query for the given height.
         */
        @JvmStatic
        fun minIntrinsicWidth(policy: MeasurePolicy, scope: MeasureScope, measurable: Measurable, height: Int): Int {
            val request = IntrinsicRequest(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width)
            val constraints = Constraints(maxHeight = height)
            return with(policy) { IntrinsicScope(scope, scope.layoutDirection).measure(listOf(request), constraints) }.width
        }

        /**
         * Wraps content in a SlotWrapper and a new ComposableLambda, pairs that with a fresh Slot,
         * and inserts the entry at position 1 of composition.items instead of appending it.
         */
        @JvmStatic
        fun addContent(composition: Composition, content: ComposableLambda) {
            val slot = Slot(1, null)
            val wrapper = SlotWrapper(1, content)
            val lambda = ComposableLambda(wrapper, -1010194746, true)
            val entry = ContentEntry(null, slot, lambda)
            composition.items.insert(1, entry)
        }

        /**
         * Takes the remainder of first + second - third, e.g. (5 + 4 - 2) % 3 = 1. Kotlin's %
         * keeps the dividend's sign, so (1 + 0 - 3) % 3 gives -2, and a modulus of 0 throws
         * ArithmeticException.
         */
        @JvmStatic
        fun wrapIndex(first: Int, second: Int, third: Int, modulus: Int): Int {
            return (first + second - third) % modulus
        }

        /**
         * Reads one object with creator, which advances the parcel's position, and appends it to
         * list. The returned first + second does not depend on the read.
         */
        @JvmStatic
        fun readParcelableInto(
            creator: Parcelable.Creator<*>,
            parcel: Parcel,
            list: ArrayList<Any?>,
            first: Int,
            second: Int
        ): Int {
            list.add(creator.createFromParcel(parcel))
            return first + second
        }

        /**
         * Each check throws a NullPointerException that names the given string. The first check
         * fails for a null first, and the second fails for a null result from second.provide().
         */
        @JvmStatic
        fun checkedValue(
            first: ValueProvider?,
            firstName: String,
            second: ValueProvider,
            secondName: String
        ): ColorLongValue {
            Intrinsics.checkNotNullParameter(first, firstName)
            val value = second.provide()
            Intrinsics.checkNotNullExpressionValue(value, secondName)
            return value
        }

        /**
         * A null input is wrapped inside the BooleanValue rather than returned as null.
         */
        @JvmStatic
        fun boxBooleanValue(value: Boolean?): DeviceParameterResult.Success.BooleanValue? {
            return DeviceParameterResult.Success.BooleanValue(value)
        }

        /**
         * Builds a property reference from owner, name, signature and flags, and returns whatever
         * KProperty1 the factory produces for it.
         */
        @JvmStatic
        fun propertyReference(owner: Class<*>, name: String?, signature: String?, flags: Int, factory: E): PropertyHandle<*, *> {
            return factory.property1(PropertyReference1Impl(owner, name, signature, flags))
        }

        /**
         * Consumes one element, throwing NoSuchElementException if the iterator is empty;
         * otherwise it returns a new exception without throwing it.
         */
        @JvmStatic
        fun unexpectedElementError(iterator: Iterator<*>): ClassCastException {
            // fails with a NullPointerException when the next element is null
            iterator.next()!!
            return ClassCastException()
        }

        /**
         * A null middle is appended as the text "null", e.g. (3, 7, "x=", null) gives "x=3null7".
         */
        @JvmStatic
        fun formatTwoInts(first: Int, second: Int, prefix: String, middle: String?): String {
            return StringBuilder(prefix).append(first).append(middle).append(second).toString()
        }

        @JvmStatic
        fun concat(prefix: String, suffix: String?): String {
            return StringBuilder(prefix).append(suffix).toString()
        }

        @JvmStatic
        fun concatWithChar(prefix: String, middle: String?, last: Char): String {
            return StringBuilder(prefix).append(middle).append(last).toString()
        }

        /**
         * The caller's builder keeps the appended text, and the result is its whole contents, not
         * only the added part.
         */
        @JvmStatic
        fun appendLast(builder: StringBuilder, first: String?, second: String?): String {
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        /**
         * The list is appended through its toString, e.g. "[a, b]", and a null list appends
         * "null".
         */
        @JvmStatic
        fun appendListAndString(builder: StringBuilder, list: ArrayList<*>?, suffix: String?): String {
            builder.append(list)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * For example, a builder holding "ok:" with (true, '!') returns "ok:true!".
         */
        @JvmStatic
        fun appendBoolean(builder: StringBuilder, value: Boolean, last: Char): String {
            builder.append(value)
            builder.append(last)
            return builder.toString()
        }

        /**
         * Appends the toString of the KClass that the factory returns for type.
         */
        @JvmStatic
        fun appendKotlinClass(factory: E, type: Class<*>, builder: StringBuilder): String {
            builder.append(factory.getOrCreateKotlinClass(type))
            return builder.toString()
        }

        /**
         * Returns the builder itself so callers can keep appending.
         */
        @JvmStatic
        fun builderOf(first: String?, second: String?): StringBuilder {
            return StringBuilder().append(first).append(second)
        }

        /**
         * Unlike formatTwoInts, this appends suffix and returns the open builder in the order
         * prefix, first, middle, second, suffix.
         */
        @JvmStatic
        fun builderWithTwoInts(prefix: String, middle: String?, suffix: String?, first: Int, second: Int): StringBuilder {
            return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
        }

        /**
         * The count goes in before any element, so a reader can take the count first and then read
         * the elements that the caller writes through the returned iterator.
         */
        @JvmStatic
        fun writeSizeAndIterate(list: ArrayList<*>, parcel: Parcel): Iterator<*> {
            parcel.writeInt(list.size)
            return list.iterator()
        }

        /**
         * Replaces any entry already stored under key.
         */
        @JvmStatic
        fun putTaggedEntry(start: Int, length: Int, tag: Tag, map: HashMap<Int, TaggedEntry>, key: Int) {
            map.put(key, TaggedEntry(start, length, tag))
        }

        @JvmStatic
        fun putNamedEntry(id: Int, name: String?, map: HashMap<String, NamedEntry>, key: String) {
            map.put(key, NamedEntry(id, name))
        }

        /**
         * The flag takes a full int, 1 or 0, after value, so a reader must read two ints in that
         * order.
         */
        @JvmStatic
        fun writeIntAndBoolean(parcel: Parcel, value: Int, flag: Boolean) {
            parcel.writeInt(value)
            parcel.writeInt(if (flag) 1 else 0)
        }

        /**
         * Applies the same null-only rule as throwIfObjectPresent, here typed to B2_2.
         */
        @JvmStatic
        fun throwIfFirstMeasurementPresent(value: B2_2?) {
            if (value != null) {
                throw ClassCastException()
            }
        }

        /**
         * Applies the same null-only rule, here typed to R2_2.
         */
        @JvmStatic
        fun throwIfSecondMeasurementPresent(value: R2_2?) {
            if (value != null) {
                throw ClassCastException()
            }
        }
    }
}
