/*
 * Collects static helpers behind an abstract class whose four open hooks do nothing by default:
 * TextView binding, Compose theme and scroll support, ancillary offer queries and price sums,
 * xor-accumulating matrix and tensor arithmetic over short arrays, index and float-bit checks,
 * Kotlin reflection accessibility, and Gson parsing into event models. The companion holds no
 * fields, so the only state touched lives in a TextView tag, a SharedPreferences file or the
 * composer passed in. Several helpers build on each other: premiumSeatsFor narrows premiumSeats,
 * the amount getters read from the item getters, and addTransposeMatrix chains transposeMatrix
 * into addMatrices. The composer-taking helpers must run during composition, since each opens and
 * closes a replace group on that composer. The file-level suppressions and opt-ins let the code
 * reach internal members such as ComposerImpl and asKCallableImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalFoundationApi::class)

package app.delegate

import K.R0_2
import X7.A0_2
import X7.C0_2
import X7.S0_2
import X7.T_2
import X7.X2_2
import X7.d2_2
import X7.p1_2
import X7.t0_2
import app.listeners.TextWatcherAdapter
import app.util.SdkUtils
import utils.ViewUtils
import androidx.databinding.library.baseAdapters.R as BindingR
import app.util.mappers.ModelMappers
import rumevents.ErrorMeta
import rumevents.ErrorResource
import rumevents.ErrorThread
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Spanned
import android.text.TextWatcher
import android.widget.TextView
import app.ancillary2.AncillaryOfferData
import app.ancillary2.Offer
import app.ancillary2.SeatType
import app.seat.Seat
import app.searchcriteria.ParcelableSearchCriteriaCity
import connection.ConnectionCity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException
import java.io.EOFException
import java.io.IOException
import java.lang.reflect.AccessibleObject
import java.math.BigDecimal
import java.security.AccessController
import java.security.PrivilegedAction
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import androidx.databinding.InverseBindingListener as i_2
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.asKCallableImpl
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.compose.ui.text.font.AndroidFontResolveInterceptor
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeightAdjustmentHelperApi31
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.OverscrollConfiguration
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.overscroll
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import orders.checklist.ChecklistItemViewModel
import app.theme.AppColors
import app.theme.ThemeHolder
import app.theme.AppTypography
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

/**
 * Subclasses override only the hooks they need; every hook's default body is empty, and bindButton
 * receives the FloatingActionButton without touching it.
 */
abstract class TripUtils {
    open fun bindButton(fab: FloatingActionButton) {}
    open fun onReset() {}
    open fun a() {}
    open fun b() {}
    companion object {
        /**
         * Returns a String snapshot of the current text, so later edits to the view's text do not
         * change the result.
         */
        @JvmStatic
        fun getTextString(tv: TextView): String = tv.text.toString()

        /**
         * Sets the text only when its content differs, because assigning a TextView's text
         * notifies its text watchers even when nothing changed. Null and empty count as equal, so
         * a null value leaves an empty view alone. Example: text "abc" and a String value "abc"
         * return without setting, while "abd" breaks at index 2 and is set.
         */
        @JvmStatic
        fun setTextIfChanged(tv: TextView, value: CharSequence?) {
            val text = tv.text
            // The same reference, or a null value against empty text, means nothing to do; every
            // other pair falls through to the content checks.
            if (value !== text && (value != null || text.length != 0)) {
                if (value is Spanned) {
                    // A Spanned value is compared with equals as a whole instead of character by
                    // character.
                    if (value == text) {
                        return
                    }
                } else if ((value == null) == (text == null)) {
                    // Reaching here with a null value means the view's text is also null, which is
                    // treated as unchanged.
                    if (value == null) {
                        return
                    }
                    val len = value.length
                    // Only equal lengths can match, so different lengths skip the loop and go
                    // straight to setting the text.
                    if (len == text.length) {
                        var i = 0
                        while (true) {
                            if (i >= len) {
                                return  // String contents are the same, don't reset the text.
                            } else if (value[i] != text[i]) {
                                // The first differing character ends the scan and leads to the
                                // assignment below.
                                break
                            }
                            i++
                        }
                    }
                }
                // Reached for a changed value, including a null value over non-empty text, a
                // Spanned value that is not equal, and a plain value of another length or content.
                tv.text = value
            }
        }

        /**
         * Keeps at most one watcher from this helper on the view by recording it under the
         * textWatcher tag id and removing whatever that tag held before; a null listener only
         * removes the old watcher.
         */
        @JvmStatic
        fun setTextWatcher(tv: TextView, listener: i_2?) {
            val newWatcher = if (listener == null) null else TextWatcherAdapter(5, listener)
            val tagKey = BindingR.id.textWatcher
            val previous = tv.getTag(tagKey)
            // The old tag value was read on the line above, so overwriting the tag first still
            // lets the old watcher be detached below.
            tv.setTag(tagKey, newWatcher)
            // A tag value that is not a TextWatcher makes this cast throw ClassCastException.
            val previousWatcher = previous as TextWatcher?
            if (previousWatcher != null) {
                tv.removeTextChangedListener(previousWatcher)
            }
            if (newWatcher != null) {
                tv.addTextChangedListener(newWatcher)
            }
        }

        /**
         * Reads the typography composition local inside its own replace group; the group key must
         * stay fixed so the composer can match the group across recompositions.
         */
        @JvmStatic
        fun typography(composer: Composer): AppTypography {
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(1012452599)
            val typography = composerImpl.consume(LocalAppTypography)
            composerImpl.endReplaceGroup()
            return typography
        }

        /**
         * Same pattern as typography, reading the colors composition local under a different fixed
         * group key.
         */
        @JvmStatic
        fun colors(composer: Composer): AppColors {
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(-259238410)
            val colors = composerImpl.consume(LocalAppColors)
            composerImpl.endReplaceGroup()
            return colors
        }

        /**
         * True when the additional luggage section exists and at least one of its offers has a
         * selected count above zero; a missing section gives false.
         */
        @JvmStatic
        fun hasOutboundUnits(booking: AncillaryOfferData): Boolean {
            val outbound = booking.additionalLuggage ?: return false
            return outbound.offers.any { it.selectedCount > 0 }
        }

        /**
         * Same test as hasOutboundUnits, applied to the bulky luggage section.
         */
        @JvmStatic
        fun hasReturnUnits(booking: AncillaryOfferData): Boolean {
            val inbound = booking.bulkyLuggage ?: return false
            return inbound.offers.any { it.selectedCount > 0 }
        }

        /**
         * False both when there is no seat reservation section and when no premium offer has a
         * selected count above zero.
         */
        @JvmStatic
        fun hasPremiumSeatUnits(booking: AncillaryOfferData): Boolean {
            val seats = premiumSeats(booking)
            return seats != null && seats.any { it.selectedCount > 0 }
        }

        /**
         * Returns null, not an empty list, when the seat reservation section is missing, so
         * callers can tell an absent section from one with no premium offers.
         */
        @JvmStatic
        fun premiumSeats(booking: AncillaryOfferData): ArrayList<Offer>? {
            val extras = booking.seatReservation ?: return null
            return extras.offers.filterTo(ArrayList()) { it.productType == SeatType.PREMIUM_SEAT }
        }

        /**
         * Narrows the premium offers to one trip; stays null when the seat reservation section is
         * missing.
         */
        @JvmStatic
        fun premiumSeatsFor(booking: AncillaryOfferData, tripUid: String): ArrayList<Offer>? {
            return premiumSeats(booking)?.filterTo(ArrayList()) { it.tripUid == tripUid }
        }

        /**
         * Unlike premiumSeatsFor, keeps offers of every product type for the trip.
         */
        @JvmStatic
        fun getTripItems(booking: AncillaryOfferData, tripUid: String): ArrayList<Offer>? {
            return booking.seatReservation?.offers?.filterTo(ArrayList()) { tripUid == it.tripUid }
        }

        /**
         * Counts, over the trip's premium offers, the seats in each offer's user parameter groups
         * whose tripLegUid equals the given leg. Each seat is cast to Seat, so any other element
         * type throws ClassCastException. Example: groups holding seats on legs L1, L2 and L1 give
         * 2 for L1. A missing seat reservation section gives 0.
         */
        @JvmStatic
        fun countMatchingTravelers(booking: AncillaryOfferData, tripUid: String, tripLegUid: String): Int {
            return premiumSeatsFor(booking, tripUid)?.sumOf { item ->
                item.userParams.sumOf { group -> group.seats.count { (it as Seat).tripLegUid == tripLegUid } }
            } ?: 0
        }

        /**
         * Counts seats in every seat reservation offer of the trip, of any product type, whose
         * selected count is above zero. Example: offers with selected counts 1 and 0 holding 2 and
         * 3 seats give 2. A missing section gives 0.
         */
        @JvmStatic
        fun countPositiveSeats(booking: AncillaryOfferData, tripUid: String): Int {
            return getTripItems(booking, tripUid)?.let { items ->
                items.filter { it.selectedCount > 0 }
                    .sumOf { item -> item.userParams.sumOf { it.seats.size } }
            } ?: 0
        }

        /**
         * Adds up maxAvailableCount over the trip's premium offers; zero when none match or the
         * section is missing.
         */
        @JvmStatic
        fun sumSeatCountsForTrip(booking: AncillaryOfferData, tripUid: String): Int {
            return premiumSeatsFor(booking, tripUid)?.sumOf { it.maxAvailableCount } ?: 0
        }

        /**
         * Returns null when the additional luggage section is missing, and an empty list when no
         * offer matches the trip.
         */
        @JvmStatic
        fun getOutboundItems(booking: AncillaryOfferData, tripUid: String): ArrayList<Offer>? {
            val outbound = booking.additionalLuggage ?: return null
            return outbound.offers.filterTo(ArrayList()) { tripUid == it.tripUid }
        }

        @JvmStatic
        fun getOutboundAmount(booking: AncillaryOfferData, tripUid: String): BigDecimal {
            // firstOrNull keeps an empty match list from throwing and leads to the zero fallback
            // below.
            val first = getOutboundItems(booking, tripUid)?.firstOrNull()
            // Only the first outbound item for the trip is used, at index 1, the index
            // sumPrefixAmounts uses for a count of one. A missing outbound section or no matching item
            // gives zero.
            val amount = first?.prices?.get(1)
            return amount ?: BigDecimal.ZERO
        }

        /**
         * Mirror of getOutboundItems for the bulky luggage section.
         */
        @JvmStatic
        fun getReturnItems(booking: AncillaryOfferData, tripUid: String): ArrayList<Offer>? {
            val inbound = booking.bulkyLuggage ?: return null
            return inbound.offers.filterTo(ArrayList()) { tripUid == it.tripUid }
        }

        /**
         * Same first-item, index-1 price rule as getOutboundAmount, read from the bulky luggage
         * offers.
         */
        @JvmStatic
        fun getReturnAmount(booking: AncillaryOfferData, tripUid: String): BigDecimal {
            val first = getReturnItems(booking, tripUid)?.firstOrNull()
            val amount = first?.prices?.get(1)
            return amount ?: BigDecimal.ZERO
        }

        /**
         * Spreads a count of from over the items in list order: an item whose maxAvailableCount is
         * below what remains adds its price at that count and passes the rest on, and the first
         * item able to hold the rest adds its price at the remaining count. Example: items with
         * maxAvailableCount 2 and 3 and from 4 add prices[2] of the first, leaving 2, then
         * prices[2] of the second. A null list gives zero.
         */
        @JvmStatic
        fun sumPrefixAmounts(from: Int, orderedItems: ArrayList<Offer>?): BigDecimal {
            var remaining = from
            var total = BigDecimal.ZERO
            if (orderedItems != null) {
                for (item in orderedItems) {
                    // Strictly below: when maxAvailableCount equals what remains, the item takes
                    // the remainder through the branch after this one.
                    if (item.maxAvailableCount < remaining) {
                        // Each item's prices must have an entry at index maxAvailableCount, or
                        // this lookup throws.
                        total = total.add(item.prices[item.maxAvailableCount])
                        remaining -= item.maxAvailableCount
                        continue
                    }
                    // The item absorbs everything that remains, priced at that count.
                    total = total.add(item.prices[remaining])
                    remaining = 0
                }
            }
            return total
        }

        /**
         * Case-sensitive: only the exact strings GET and HEAD return false, so "get" and "POST"
         * both return true.
         */
        @JvmStatic
        fun requiresRequestBody(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }

        /**
         * Multiplies two matrices of shorts where each product is read from Yu.a_2.a at the pair
         * of entries, kept to its low 8 bits, and sums are taken with xor instead of addition.
         * arr1's column count must equal arr2's row count; the result has arr1's rows and arr2's
         * columns. Entries are used directly as indices, so they must lie within that lookup's
         * bounds.
         */
        @JvmStatic
        fun multiplyMatrices(arr1: Array<ShortArray>, arr2: Array<ShortArray>): Array<ShortArray> {
            if (arr1[0].size != arr2.size) {
                throw RuntimeException("Multiplication is not possible!")
            } else {
                val m1Len = arr1.size
                val m2Len = arr2[0].size
                val resultMatrix: Array<ShortArray> =
                    Array(m1Len) { ShortArray(m2Len) }
                // j walks arr1's columns and arr2's rows together; the size check above makes both
                // counts equal.
                for (i in arr1.indices) {
                    for (j in arr2.indices) {
                        for (k in arr2[0].indices) {
                            val product = Yu.a_2.a[(arr1[i][j]).toInt()][(arr2[j][k]).toInt()].toInt() and 0xff
                            // The xor sum starts from the zeros each new ShortArray holds.
                            resultMatrix[i][k] =
                                ((resultMatrix[i][k]).toInt() xor product).toShort()
                        }
                    }
                }
                return resultMatrix
            }
        }

        /**
         * The result has cols rows and rows columns, with element i,j moved to j,i. The column
         * count comes from the first row, so an empty outer array throws and a shorter row throws
         * when read.
         */
        @JvmStatic
        fun transposeMatrix(matrix: Array<ShortArray>): Array<ShortArray> {
            val rows = matrix.size
            val cols = matrix[0].size
            val transpose: Array<ShortArray> =
                Array(cols) { ShortArray(rows) }
            for (i in 0 until rows) {
                for (j in 0 until cols) {
                    transpose[j][i] = matrix[i][j]
                }
            }
            return transpose
        }

        /**
         * Combines same-sized matrices entry by entry with xor, matching the xor sums in
         * multiplyMatrices. Only the first rows' lengths are checked, so every row is taken to be
         * as long as the first. Example: 5 xor 3 gives 6.
         */
        @JvmStatic
        fun addMatrices(arr1: Array<ShortArray>, arr2: Array<ShortArray>): Array<ShortArray> {
            if (arr1.size != arr2.size || arr1[0].size != arr2[0].size) {
                throw RuntimeException("Addition is not possible!")
            } else {
                val rows = arr1.size
                val cols = arr1[0].size
                val resultMatrix: Array<ShortArray> =
                    Array(rows) { ShortArray(cols) }
                for (i in arr1.indices) {
                    for (j in arr1[0].indices) {
                        resultMatrix[i][j] = ((arr1[i][j]).toInt() xor arr2[i][j].toInt()).toShort()
                    }
                }
                return resultMatrix
            }
        }

        /**
         * Xors a square matrix with its own transpose, so the result is symmetric and its diagonal
         * is always zero, since an entry xored with itself is zero. Example: rows 1,2 and 3,4 give
         * rows 0,1 and 1,0, because 2 xor 3 is 1.
         */
        @JvmStatic
        fun addTransposeMatrix(a: Array<ShortArray>): Array<ShortArray> {
            // Non-square input is rejected here, before transposeMatrix could return a shape
            // addMatrices would refuse.
            if (a.size != a[0].size) {
                throw RuntimeException("Addition is not possible!")
            } else {
                val transpose: Array<ShortArray> = transposeMatrix(a)
                return addMatrices(a, transpose)
            }
        }

        /**
         * For each k, xors c[k] with the combination of the dataShards slices weighted by row k of
         * a, using the same looked-up products and xor sums as multiplyMatrices. a needs one row
         * per slice of c and one column per slice of dataShards, and slice shapes are checked only
         * on the first slices. The result has c's shape.
         */
        @JvmStatic
        fun multiplyTensors(a: Array<ShortArray>, dataShards: Array<Array<ShortArray>>, c: Array<Array<ShortArray>>): Array<Array<ShortArray>> {
            if (dataShards[0].size != c[0].size || dataShards[0][0].size != c[0][0].size) {
                throw RuntimeException("Multiplication not possible!")
            }

            if (dataShards.size != a[0].size || c.size != a.size) {
                throw RuntimeException("Multiplication not possible!")
            }
            val result =
                Array(c.size) { Array(c[0].size) { ShortArray(c[0][0].size) } }

            // The loops run over slice rows i and columns j outside, then output slice k, then
            // input slice l.
            for (i in dataShards[0].indices) {
                for (j in dataShards[0][0].indices) {
                    for (k in a.indices) {
                        for (l in a[0].indices) {
                            val product = Yu.a_2.a[(a[k][l]).toInt()][(dataShards[l][i][j]).toInt()].toInt() and 0xff
                            result[k][i][j] = ((result[k][i][j]).toInt() xor product).toShort()
                        }
                        // c's cell is xored in once, after the sum over l for this cell is
                        // complete.
                        result[k][i][j] = (((c[k][i][j]).toInt()) xor (result[k][i][j]).toInt()).toShort()
                    }
                }
            }
            return result
        }

        /**
         * Checks bounds before order, so a pair that is both out of range and reversed reports
         * IndexOutOfBoundsException. endIndex may equal size and startIndex may equal endIndex,
         * giving an empty range. Example: 2, 1, 5 passes the bounds and fails with
         * IllegalArgumentException; -1, 3, 5 fails the bounds.
         */
        @JvmStatic
        fun checkStartEndIndex(startIndex: Int, endIndex: Int, size: Int) {
            if (startIndex < 0 || endIndex > size) {
                throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
            }
            if (startIndex > endIndex) {
                throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
            }
        }

        /**
         * Same checks and order as checkStartEndIndex, with messages naming fromIndex and toIndex.
         */
        @JvmStatic
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Compares the masked bits with one fixed value; isNotInfiniteBits returns exactly the
         * opposite for every input.
         */
        @JvmStatic
        fun isInfiniteBits(bits: Long): Boolean {
            val doubleBits = bits and 0x7FFF_FFFF_7FFF_FFFFL // exclude sign bit
            return doubleBits == 9205357640488583168L
        }

        @JvmStatic
        fun isNotInfiniteBits(bits: Long): Boolean {
            val doubleBits = bits and 0x7FFF_FFFF_7FFF_FFFFL // exclude sign bit
            return doubleBits != 9205357640488583168L
        }

        /**
         * Puts val1's raw bits in the high 32 bits and val2's in the low 32. The mask on val2 is
         * needed because toLong sign-extends: -0f has raw bits 0x80000000, which become
         * 0xFFFFFFFF80000000 and would otherwise fill the high half with ones. val1 needs no mask,
         * since shifting left by 32 drops its extended bits.
         */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong()
            return (val2.toRawBits().toLong() and 0xFFFFFFFFL) or (v1 shl 32)
        }

        // True when neither packed float has an all-ones exponent.
        @JvmStatic
        fun isFloatNaNBits(packedFloats: Long): Boolean {
            val exponentMask = 0x7f8000007f800000L
            // Xoring with exponentMask turns an exponent field into zero exactly when it was all
            // ones.
            val expBits = (packedFloats and exponentMask) xor exponentMask
            return (expBits.inv() and (expBits - 4294967297L) and -0x7fffffff80000000L) == 0L
        }

        /**
         * Loads through TripUtils's own class loader; when that is null, as for classes from the
         * bootstrap loader, it falls back to Class.forName inside a privileged block. Only
         * ClassNotFoundException becomes null; other errors propagate. loadClass does not
         * initialize the class, while the one-argument Class.forName does.
         */
        @JvmStatic
        fun loadClassOrNull(name: String): Class<*>? =
            try {
                val loader = TripUtils::class.java.classLoader
                if (loader != null) {
                    loader.loadClass(name)
                } else {
                    AccessController.doPrivileged(PrivilegedAction<Class<*>> { Class.forName(name) })
                }
            } catch (e: ClassNotFoundException) {
                null
            }

        @JvmStatic
        fun isAccessibleCallable(callable: KCallable<*>): Boolean {
            // Branch order matters. The mutable-property case is also cast to KProperty and checks one extra member,
            // so it must stay ahead of the KProperty test. A member that resolves to null is skipped;
            // only an existing member with isAccessible false fails the check.
            if (callable is KMutableProperty<*>) {
                val property = callable as KProperty<*>
                if (property.javaField?.isAccessible == false) return false
                if (property.getter.javaMethod?.isAccessible == false) return false
                if (callable.setter.javaMethod?.isAccessible == false) return false
            } else if (callable is KProperty<*>) {
                if (callable.javaField?.isAccessible == false) return false
                if (callable.getter.javaMethod?.isAccessible == false) return false
            } else if (callable is KProperty.Getter<*>) {
                if (callable.property.javaField?.isAccessible == false) return false
                if ((callable as KFunction<*>).javaMethod?.isAccessible == false) return false
            } else if (callable is KMutableProperty.Setter<*>) {
                if (callable.property.javaField?.isAccessible == false) return false
                if ((callable as KFunction<*>).javaMethod?.isAccessible == false) return false
            } else {
                // Any kind not matched above must be a KFunction; otherwise the call throws instead of
                // returning.
                if (callable !is KFunction<*>) {
                    throw UnsupportedOperationException("Unknown callable: $callable (${callable.javaClass})")
                }
                if (callable.javaMethod?.isAccessible == false) return false
                // For a KFunction the member behind its default caller is checked too, which can
                // be a different method or a constructor; a member that is not an AccessibleObject
                // is skipped.
                val member = callable.asKCallableImpl()?.defaultCaller?.member
                if ((member as? AccessibleObject)?.isAccessible == false) return false
                if (callable.javaConstructor?.isAccessible == false) return false
            }
            // Reached when no existing member reported isAccessible false, including when every
            // member resolved to null.
            return true
        }

        /**
         * Sets isAccessible on the same members isAccessibleCallable checks, in the same branch
         * order, so a callable that returns from here then passes that check. Members that resolve
         * to null are skipped, and an unrecognised callable kind throws
         * UnsupportedOperationException before anything is changed.
         */
        @JvmStatic
        fun makeAccessible(callable: KCallable<*>) {
            if (callable is KMutableProperty<*>) {
                val property = callable as KProperty<*>
                property.javaField?.isAccessible = true
                property.getter.javaMethod?.isAccessible = true
                callable.setter.javaMethod?.isAccessible = true
            } else if (callable is KProperty<*>) {
                callable.javaField?.isAccessible = true
                callable.getter.javaMethod?.isAccessible = true
            } else if (callable is KProperty.Getter<*>) {
                callable.property.javaField?.isAccessible = true
                (callable as KFunction<*>).javaMethod?.isAccessible = true
            } else if (callable is KMutableProperty.Setter<*>) {
                callable.property.javaField?.isAccessible = true
                (callable as KFunction<*>).javaMethod?.isAccessible = true
            } else {
                if (callable !is KFunction<*>) {
                    throw UnsupportedOperationException("Unknown callable: $callable (${callable.javaClass})")
                }
                callable.javaMethod?.isAccessible = true
                val member = callable.asKCallableImpl()?.defaultCaller?.member
                (member as? AccessibleObject)?.isAccessible = true
                callable.javaConstructor?.isAccessible = true
            }
        }

        @JvmStatic
        fun N6.a_2.createEventWriter(
            rumDataWriter: M6.a_2<Any>,
            eventType: M6.c_2,
            callback: ((Any?) -> Unit)?
        ): R0_2 {
            return R0_2(this, rumDataWriter, eventType, callback)
        }

        @JvmStatic
        fun parseReader(reader: JsonReader): JsonElement {
            var isEmpty = true
            try {
                // isEmpty is cleared only once peek() returns, so end of input inside peek() is what
                // counts as an empty document.
                reader.peek()
                isEmpty = false
                // Any token other than end of input is read as a whole element by Gson's
                // JsonElement adapter.
                return TypeAdapters.JSON_ELEMENT.read(reader)
            } catch (e: EOFException) {
                // An empty document yields a JSON null; a truncated one is a syntax error.
                if (!isEmpty) {
                    throw JsonSyntaxException(e)
                }
                return JsonNull.INSTANCE
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                // MalformedJsonException and EOFException are both IOExceptions, so their handlers
                // must stay above this one to keep their own mapping.
                throw JsonIOException(e)
            } catch (e: NumberFormatException) {
                // A malformed number surfaces as NumberFormatException and is reported as a syntax
                // error as well.
                throw JsonSyntaxException(e)
            }
        }

        /**
         * Resolves the application context first, so the same preferences file is edited whichever
         * context is passed. apply() writes asynchronously, and removing an absent key changes
         * nothing.
         */
        @JvmStatic
        fun removePersistedValue(context: Context, key: String) {
            context.applicationContext.getSharedPreferences("com.braintreepayment.browserswitch.persistentstore", Context.MODE_PRIVATE)
                .edit().remove(key).apply()
        }

        /**
         * Builds a scroll modifier chain of clipping, an optional overscroll effect and
         * scrollable, taking the context, overscroll configuration, density and layout direction
         * from composition locals. The effect is stored in the composer so the same instance
         * survives recomposition.
         */
        @JvmStatic
        fun scrollable(
            modifier: Modifier,
            state: ScrollableState,
            orientation: Orientation,
            enabled: Boolean,
            reverseDirection: Boolean,
            flingBehavior: FlingBehavior?,
            interactionSource: MutableInteractionSource?,
            composer: Composer
        ): Modifier {
            val composerImpl = composer as ComposerImpl
            val context = composerImpl.consume(LocalContext) as Context
            val overscrollConfig = composerImpl.consume(LocalOverscrollConfiguration) as OverscrollConfiguration?
            val overscrollEffect: OverscrollEffect?
            if (overscrollConfig != null) {
                // The two branches use different group keys so the composer can tell which branch
                // ran when the configuration appears or disappears.
                composerImpl.startReplaceGroup(1586021609)
                val changed = composerImpl.changed(context) or composerImpl.changed(overscrollConfig)
                var cached = composerImpl.rememberedValue()
                // The effect is rebuilt only when either changed check is true or the stored value is
                // Composer.Empty. Otherwise the stored effect is reused.
                if (changed || cached === Composer.Empty) {
                    cached = AndroidEdgeEffectOverscrollEffect(
                        context, composerImpl.consume(LocalDensity), overscrollConfig.glowColor, overscrollConfig.drawPadding
                    )
                    composerImpl.updateRememberedValue(cached)
                }
                overscrollEffect = cached as AndroidEdgeEffectOverscrollEffect
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(1586120933)
                composerImpl.endReplaceGroup()
                // With no overscroll configuration, no effect is used and nothing is stored.
                overscrollEffect = null
            }
            val vertical = Orientation.Vertical
            // reverseDirection is passed on as given only for a non-vertical orientation under
            // right-to-left layout; every other case passes its negation. Example: vertical with
            // reverseDirection false passes true.
            val isRtl = composerImpl.consume(LocalLayoutDirection) as LayoutDirection == LayoutDirection.Rtl
            // The same effect instance goes to both overscroll and scrollable, so the effect that
            // draws is the one that receives the scroll deltas.
            return modifier.clipScrollableContainer(orientation).overscroll(overscrollEffect).scrollable(
                state,
                orientation,
                overscrollEffect,
                enabled,
                if (isRtl && orientation != vertical) reverseDirection else !reverseDirection,
                flingBehavior,
                interactionSource,
                null
            )
        }

        /**
         * Maps a nullable city to its display model: a null source or null field becomes an empty
         * string, -1 for legacyId, or null for the subdivision code and time zone offset. Codes
         * are uppercased with Locale.ROOT so the device locale cannot change the casing; "it"
         * becomes "IT" even under a Turkish locale.
         */
        @JvmStatic
        fun toDisplayModel(source: ConnectionCity?): ParcelableSearchCriteriaCity {
            val firstText = source?.name ?: ""
            val number = source?.legacyId ?: -1L
            val secondText = source?.id ?: ""
            val thirdText = source?.slug ?: ""
            val upperFirst = source?.countryCode?.uppercase(Locale.ROOT) ?: ""
            val upperSecond = source?.subdivisionCode?.uppercase(Locale.ROOT)
            val count = source?.timeZoneOffsetInSeconds
            return ParcelableSearchCriteriaCity(firstText, number, secondText, thirdText, upperFirst, upperSecond, count)
        }

        /**
         * One checklist row: its checkbox, title, the description when it has one and the call to
         * action icon when it has one, which calls [ChecklistItemViewModel.onClick].
         */
        @Composable
        fun CheckboxOptionItem(uiModel: ChecklistItemViewModel, modifier: Modifier) {
            // collectAsState subscribes to isChecked, so each newly emitted value recomposes the
            // row with it.
            val checked by uiModel.isChecked.collectAsState()
            // remember keyed on uiModel keeps one click lambda per view model, so the row receives
            // the same instance across recompositions until uiModel changes.
            val onIconClick = remember(uiModel) { { uiModel.onClick() } }
            // title, description and cta are read with get() at composition time and passed on as
            // resource ids.
            CheckboxOptionRow(
                checked, uiModel.onCheckedChanged, uiModel.title.get(), uiModel.description.get(),
                uiModel.hasDescription.get(), uiModel.cta.get(), uiModel.hasCta.get(), onIconClick, modifier
            )
        }

        /** A checkbox beside a title and, when shown, a subtitle and an icon button. */
        @Composable
        fun CheckboxOptionRow(
            checked: Boolean,
            onToggle: (Boolean?) -> Unit,
            titleRes: Int,
            subtitleRes: Int,
            showSubtitle: Boolean,
            iconRes: Int,
            showIcon: Boolean,
            onIconClick: () -> Unit,
            modifier: Modifier,
        ) {
            val colors = LocalAppColors.current
            val typography = LocalAppTypography.current
            Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked, { onToggle(it) }, checkedColor = colors.material.primary)
                // Weight 1 lets the text column take the width left by the checkbox and icon,
                // pushing the icon to the end of the row.
                Column(Modifier.weight(1f)) {
                    Text(stringResource(titleRes), Modifier.padding(top = 8.dp), color = colors.content.primary, style = typography.material.subtitle1)
                    // subtitleRes is resolved only when showSubtitle is true, so it need not be a
                    // valid string id otherwise; the same holds for iconRes and showIcon.
                    if (showSubtitle) {
                        Text(stringResource(subtitleRes), color = colors.palette.textSecondary, style = typography.material.body1)
                    }
                }
                if (showIcon) {
                    // The icon has a null content description.
                    IconButton(onClick = onIconClick) { Icon(painterResource(iconRes), null) }
                }
            }
        }

        @JvmStatic
        fun applyWithDefaults(
            source: P6.a_2,
            attributes: Map<String, Any?>,
            firstOption: String?,
            secondOption: String?,
            excluded: Set<String>?,
            mask: Int
        ): LinkedHashMap<String, Any?> {
            // Bits 2, 4 and 8 of mask replace firstOption, secondOption and excluded with null,
            // null and an empty set. Bit 1 is ignored, so mask 6 drops both options but keeps
            // excluded.
            val first = if ((mask and 2) != 0) null else firstOption
            val second = if ((mask and 4) != 0) null else secondOption
            val excludedKeys = if ((mask and 8) != 0) emptySet() else excluded
            // The source must be a P6.f_2 at runtime; any other implementation throws
            // ClassCastException here.
            return (source as P6.f_2).a(attributes, first, second, excludedKeys)
        }

        @JvmStatic
        fun newFixedThreadPool2(virtual: Boolean): ExecutorService {
            val factory = i3.d_2(virtual)
            // Uses one thread fewer than the processor count, held between 2 and 4. Example: 8
            // processors give min(7, 4) = 4; 2 processors give min(1, 4) = 1, raised to 2.
            return Executors.newFixedThreadPool(max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4)), factory)
        }

        /**
         * Reads the required type array and maps each element's string through T_2.a. A missing
         * type member makes get return null and the next call throw NullPointerException; a
         * non-array value throws IllegalStateException; both become JsonParseException with the
         * cause attached.
         */
        @JvmStatic
        fun frustrationFromJson(json: JsonObject): X7.E {
            try {
                val types = json.get("type").asJsonArray.asList()
                return X7.E(types.map { T_2.a(it.asString) })
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Frustration", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Frustration", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Frustration", e)
            }
        }

        /**
         * message and source are required and read without a null check, so a missing one raises
         * NullPointerException, which becomes JsonParseException; every other member is optional
         * and stays null when absent. Nested objects and arrays go to their own parsers, whose
         * exceptions of the three caught types are wrapped the same way.
         */
        @JvmStatic
        fun errorFromJson(json: JsonObject): t0_2 {
            try {
                val id = json.get("id")?.asString
                val message = json.get("message").asString
                val source = A0_2.a(json.get("source").asString)
                val stack = json.get("stack")?.asString
                val causesElement = json.get("causes")
                // An absent causes member gives null while an empty array gives an empty list;
                // threads and binary_images follow the same rule.
                val causes = if (causesElement == null) null else causesElement.asJsonArray.asList().map { ModelMappers.parseCause(it.asJsonObject) }
                val isCrash = json.get("is_crash")?.asBoolean
                val fingerprint = json.get("fingerprint")?.asString
                val type = json.get("type")?.asString
                val category = json.get("category")?.asString?.let { X7.b0_2.a(it) }
                val handling = json.get("handling")?.asString?.let { C0_2.a(it) }
                val handlingStack = json.get("handling_stack")?.asString
                val sourceType = json.get("source_type")?.asString?.let { S0_2.a(it) }
                val resource = json.get("resource")?.let { ErrorResource.fromJson(it.asJsonObject) }
                val threadsElement = json.get("threads")
                val threads = if (threadsElement == null) null else threadsElement.asJsonArray.asList().map { ErrorThread.fromJson(it.asJsonObject) }
                val imagesElement = json.get("binary_images")
                val binaryImages = if (imagesElement == null) null else imagesElement.asJsonArray.asList().map { SdkUtils.parseBinaryImage(it.asJsonObject) }
                val wasTruncated = json.get("was_truncated")?.asBoolean
                val meta = json.get("meta")?.let { ErrorMeta.fromJson(it.asJsonObject) }
                val timeSinceAppStart = json.get("time_since_app_start")?.asLong
                return t0_2(
                    id, message, source, stack, causes, isCrash, fingerprint, type, category, handling,
                    handlingStack, sourceType, resource, threads, binaryImages, wasTruncated, meta, timeSinceAppStart
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Error", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Error", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Error", e)
            }
        }

        @JvmStatic
        fun displayFromJson(json: JsonObject): p1_2 {
            try {
                // An absent viewport gives a model with a null viewport, while a present one must
                // be an object.
                val viewport = json.get("viewport")?.let { SdkUtils.parseViewport(it.asJsonObject) }
                return p1_2(viewport)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Display", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Display", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Display", e)
            }
        }

        @JvmStatic
        fun downloadFromJson(json: JsonObject): d2_2 {
            try {
                // duration and start are both required: a missing one throws NullPointerException
                // and a string that is not a number throws NumberFormatException, each wrapped in
                // JsonParseException.
                val duration = json.get("duration").asLong
                val start = json.get("start").asLong
                return d2_2(duration, start)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Download", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Download", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Download", e)
            }
        }

        @JvmStatic
        fun customTimingsFromJson(json: JsonObject): X2_2 {
            try {
                // An empty object gives an empty map.
                val timings = LinkedHashMap<String, Long>()
                // Every member must convert with asLong; one failing value rejects the whole object.
                // The LinkedHashMap keeps member order.
                for (entry in json.entrySet()) {
                    timings[entry.key] = entry.value.asLong
                }
                return X2_2(timings)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type CustomTimings", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type CustomTimings", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type CustomTimings", e)
            }
        }

        /**
         * Draws a rectangle with 4dp corners and a 1dp stroke in the border color, converting both
         * sizes to pixels with the given context at call time.
         */
        @JvmStatic
        fun createRoundedBackground(theme: ThemeHolder.Colors, context: Context): GradientDrawable =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = ViewUtils.dpToPx(context, 4).toFloat()
                setStroke(ViewUtils.dpToPx(context, 1), theme.borderColor)
                // A null backgroundColor falls back to -1, which as an ARGB color has every
                // channel at full.
                setColor(theme.backgroundColor ?: -1)
            }

        /**
         * Returns a typeface whose weight is the existing weight plus the configuration's
         * adjustment, or null when there is nothing to apply: below API 31, without a typeface, or
         * with an adjustment of 0 or Int.MAX_VALUE. Example: weight 400 with adjustment 300 gives
         * 700, passed through unchanged.
         */
        @JvmStatic
        fun applyFontWeightAdjustment(configuration: Configuration, existingTypeface: Typeface?): Typeface? {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                return null
            }
            if (configuration.fontWeightAdjustment == Int.MAX_VALUE ||
                configuration.fontWeightAdjustment == 0 ||
                existingTypeface == null) {
                return null
            }
            val existingWeight = existingTypeface.weight
            // The sum can leave the 1..1000 range Typeface.create accepts (700 plus 400 is 1100),
            // so it is clamped to those bounds first.
            val desiredWeight = configuration.fontWeightAdjustment + existingWeight
            // A negative sum is clamped up as well: weight 100 with adjustment -300 gives -200,
            // which becomes 1.
            val normalizedDesiredWeight = desiredWeight.coerceIn(1, 1000)
            // Italic is kept from the existing typeface, so only the weight changes.
            return Typeface.create(existingTypeface, normalizedDesiredWeight, existingTypeface.isItalic)
        }

        /**
         * Builds a resolver whose interceptor receives the device's font weight adjustment on API
         * 31 and above, and 0 below it.
         */
        @JvmStatic
        fun createFontFamilyResolver(context: Context): FontFamily.Resolver {
            val fontLoader = AndroidFontLoader(context)
            val fontWeightAdjustment =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) FontWeightAdjustmentHelperApi31.fontWeightAdjustment(context) else 0
            return FontFamilyResolverImpl(fontLoader, AndroidFontResolveInterceptor(fontWeightAdjustment))
        }
    }
}
