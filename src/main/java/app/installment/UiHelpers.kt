/*
 * Gathers helpers in the companion object of an abstract class and exposes them to Java through
 * @JvmStatic and @JvmField. The helpers cover several areas: view layout tweaks such as margins,
 * baseline paddings, line height and visibility; one-to-one mappings from device, network and
 * session enums onto two parallel sets of telemetry types; and Gson parsers that turn a JsonObject
 * into telemetry records, rethrowing IllegalStateException, NumberFormatException and
 * NullPointerException as JsonParseException. buildOptionsTrie sorts its options, pairs them with
 * caller indices and prunes them before handing them to the recursive buildTrieNode, which relies
 * on that sorted, duplicate-free order. loadLogo keeps one image loader in the companion field
 * imageLoader and passes it to loadImageFromUrl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.installment

import accessibility.LabelLinker
import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.text.InputType
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.util.DisplayMetrics
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.events.EventStopReason
import app.parcel3.ConfirmedFlagParcel
import app.parcel3.FlagParcel
import app.parcel3.OptionalForCardTypes
import app.parcel3.FlagParcelBase as ParcelFlag
import app.eltevan.SdkSource
import app.telemetry.ActionTarget
import app.telemetry.ConnectionStatus
import app.telemetry.ConnectivityCarrier
import app.telemetry.ConnectivityInfo
import app.telemetry.ConnectivityInfo as ConnectivityRecord
import app.telemetry.ConnectivityState
import app.telemetry.ConnectivityState as ConnectivityStatus
import app.telemetry.ContainerView
import app.telemetry.DdRoot
import app.telemetry.DeviceType
import app.telemetry.DeviceType2
import app.telemetry.EffectiveType
import app.telemetry.EventContext
import app.telemetry.NetworkType as InterfaceType
import app.telemetry.NetworkCarrier
import app.telemetry.NetworkInfo
import app.telemetry.NetworkInterfaceType
import app.telemetry.NetworkType
import app.telemetry.SessionStopReason
import app.telemetry.SessionStopReasonEvent
import app.telemetry.Source
import app.telemetry.TelemetrySource
import app.telemetry.ViewEventSession
import app.telemetry.ViewEventSessionType
import app.telemetry.ViewSource
import app.theme.LocalAppColors
import places.AutoCompleteStation
import com.adyen.checkout.core.Environment as CheckoutEnvironment
import checkoutui.R
import androidx.core.util.Preconditions as ArgumentChecks
import com.adyen.checkout.ui.core.internal.ui.LogoSize
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import app.core.misc.CommonUtils
import common.TaggedHolderType
import app.util.mappers.ModelMappers as ConfigurationParser
import de.braberio.network.entity.RemoteCoordinates
import de.braberio.network.entity.RemoteStationCountry
import de.braberio.network.entity.order.RemoteOrderTripStation
import device.ConnectivityType
import device.DeviceKind
import device.DeviceNetworkInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import coil.size.Scale
import imageurl.ImageLoaderHelper
import jsonparse.ErrorParser
import app.util.SdkUtils as PaymentResult
import kotlinx.coroutines.launch
import layoutlocal.LocalViewHolderState
import messages.ParseErrorMessage
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.ByteString
import okio.Options
import osparse.Dimension
import model.location.ParcelableAirport
import model.location.ParcelableCountry
import app.geo2.ParcelableLocation
import scope.ClassMemberScope
import scope.EmptyScope
import scope.ErrorUnion
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger as SdkLogger
import app.core.misc.CommonUtils as SessionParser
import app.country.Coordinates
import app.country.Country
import stateholder.StateProvider
import stateholder.ViewHolderState
import app.autocomplete2.ParcelableAutoCompleteStationCity as StationCity
import app.autocomplete2.ParcelableAutoCompleteStation as StationModelParcel
import store.FallbackStore
import telemetrylog.Telemetry
import telemetryjson.TelemetryParsers
import androidx.core.widget.TextViewCompat.OreoCallback as ActionModeCallbackWrapper
import androidx.core.widget.TextViewCompat.Api23Impl as LineBreakOps
import androidx.core.widget.TextViewCompat.Api24Impl as LocaleTextOps
import androidx.core.widget.TextViewCompat.Api28Impl as TextMetricsOps
import androidx.core.text.PrecomputedTextCompat.Params as TextLayoutParams
import transform.TransformTarget
import app.orders.model.OrderTripStation as TripStation
import java.math.BigInteger
import java.nio.charset.Charset
import java.util.Collections

/**
 * The only abstract member is applyTransform, and every helper lives in the companion, so Java
 * callers reach them as static methods on this class.
 */
abstract class UiHelpers {

    companion object {
        @JvmField
        var fallbackStore: FallbackStore? = null

        /**
         * loadLogo fills this on its first call and reuses it on every later call; a caller that
         * assigns it earlier makes loadLogo use that instance instead.
         */
        @JvmField
        var imageLoader: TaggedHolderType? = null

        /**
         * A dimen ID of 0 clears the start margin to 0 instead of looking up a resource. The cast
         * uses plain as, so a view whose layout params are not MarginLayoutParams throws
         * ClassCastException here.
         */
        @JvmStatic
        fun View.setMarginStartDimen(@DimenRes dimenResId: Int) {
            val lp = this.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginStart = if (dimenResId == 0) {
                0
            } else {
                this.resources.getDimensionPixelSize(dimenResId)
            }
            // Assigning layoutParams back makes the view request a new layout; changing the margin
            // on lp alone would not be laid out again.
            this.layoutParams = lp
        }

        /**
         * Same rules as setMarginStartDimen, but for the top margin: ID 0 means 0 px, and
         * non-margin layout params throw ClassCastException.
         */
        @JvmStatic
        fun View.setMarginTopDimen(@DimenRes dimenResId: Int) {
            val lp = this.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = if (dimenResId == 0) {
                0
            } else {
                this.resources.getDimensionPixelSize(dimenResId)
            }
            this.layoutParams = lp
        }

        /**
         * The top margin of a ticket card: a past trip's card (showPastIndicator) is set 8dp apart
         * from the card above it, any other card sits with no top margin.
         */
        @JvmStatic
        fun setViewMarginTop(view: View, showPastIndicator: Boolean) {
            // The safe cast makes views without margin layout params return untouched, whereas the
            // setMargin*Dimen helpers throw for them.
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            // Converts 8dp to pixels and truncates. For example, at density 1.75 the margin is 8 *
            // 1.75 = 14 px, and at density 2.625 it is 21.0, which becomes 21 px.
            lp.topMargin = if (showPastIndicator) {
                (8 * view.resources.displayMetrics.density).toInt()
            } else {
                0
            }
            view.layoutParams = lp
        }

        /** The view's top margin, in pixels. */
        @JvmStatic
        fun setViewMarginTop(view: View, marginTop: Int) {
            // Overload taking an already computed pixel value; like the boolean overload, it
            // silently skips views without margin layout params.
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            lp.topMargin = marginTop
            view.layoutParams = lp
        }

        /**
         * Turns two view flows into one StateFlow that holds whichever view was emitted most
         * recently by either source. The value is null until the first emission.
         */
        @JvmStatic
        fun combineFlows(
            scope: CoroutineScope,
            paymentMethodViewFlow: Flow<Any?>,
            genericActionViewFlow: Flow<Any?>
        ): StateFlow<Any?> {
            // Eagerly starts collecting both sources at once in scope and keeps collecting until
            // the scope is cancelled, even when nobody subscribes.
            val started = SharingStarted.Eagerly
            // The action flow's first value is skipped, so it doesn't replace the payment method's view.
            val flows: Array<Flow<Any?>> = arrayOf(
                paymentMethodViewFlow, genericActionViewFlow.drop(1)
            )
            val iterable: Iterable<Flow<Any?>> = flows.asIterable()
            // merge collects both flows concurrently and forwards emissions in arrival order.
            // stateIn's initial value null is what subscribers see before anything arrives.
            return iterable.merge().stateIn(
                scope,
                started,
                null
            )
        }

        /**
         * Constructs an [Options] from static [options] of type [ByteString]. At initialization
         * time the trie is created and all created nodes store the value of the elements (i.e.
         * [ByteString]) index. Every node possesses a short byte string to be compared against
         * and a value which could either be another node or in case the node is a leaf a value index
         * to a region or position.
         */
        @JvmStatic
        fun buildOptionsTrie(vararg options: ByteString): Options {
            // With no options, the trie is a single select node with zero choices and no terminal
            // value (-1), so no input can match.
            if (options.isEmpty()) return Options(
                arrayOf<ByteString>(),
                intArrayOf(0, -1)
            )
            // Sorting is needed because buildTrieNode groups options by shared prefixes, and those
            // groups are only contiguous in sorted order.
            val list: MutableList<ByteString> = options.toMutableList()
            list.sort()
            // indexedList maps each sorted position back to the option's position in the caller's
            // arguments. For example, options ("b", "a") sort to ["a", "b"] and give indexedList
            // [1, 0].
            val indexedList: MutableList<Int> = ArrayList(list.size)
            for (sortedIndex in list.indices) {
                indexedList.add(-1)
            }
            var callerIndex = 0
            for (option in options) {
                val sortedIndex = list.binarySearch(option)
                // Equal options would land on the same sorted slot, but the duplicate check in the
                // pruning loop rejects them before any trie is built.
                indexedList.set(sortedIndex, callerIndex++)
            }
            // After sorting, an empty byte string can only be at index 0, so checking that element
            // covers every option.
            require(list[0].size > 0) { "the empty byte string is not a supported option" }
            // Drop options that can never be selected because an earlier option is their prefix
            var prefixIndex = 0
            // For options ("ab", "abc"), the sorted indexes are [0, 1], so "abc" (caller index 1 >
            // 0) is removed. For ("abc", "ab"), the sorted indexes are [1, 0], so "abc" stays.
            while (prefixIndex < list.size) {
                val prefix = list[prefixIndex]
                var candidateIndex = prefixIndex + 1
                while (candidateIndex < list.size) {
                    val candidate = list[candidateIndex]
                    // Sorting places every string that starts with prefix directly after it, so
                    // the first non-matching candidate ends the scan for this prefix.
                    if (!candidate.startsWith(prefix)) break
                    require(candidate.size != prefix.size) { "duplicate option: $candidate" }
                    // The candidate index is only advanced when nothing is removed, because
                    // removeAt shifts the next candidate into the same slot.
                    if (indexedList[candidateIndex] > indexedList[prefixIndex]) {
                        list.removeAt(candidateIndex)
                        indexedList.removeAt(candidateIndex)
                    } else {
                        candidateIndex++
                    }
                }
                prefixIndex++
            }
            // The trie is first written as 4-byte big-endian ints into an okio Buffer, then read
            // back one int at a time; size / Integer.BYTES is the int count.
            val trieBytes = Buffer()
            buildTrieNode(0L, trieBytes, 0, list, 0, list.size, indexedList)
            val trieIntArray = IntArray((trieBytes.size / Integer.BYTES).toInt())
            for (trieIndex in trieIntArray.indices) {
                trieIntArray[trieIndex] = trieBytes.readInt()
            }
            // Options gets a copy of the caller's array in its original order, unsorted and
            // unpruned, which matches the indexes that the trie's leaves store.
            return Options(options.copyOf(), trieIntArray)
        }

        /**
         * Positions the first baseline padding px below the top of the view. Below API 28, the top
         * padding is computed from the font metrics.
         */
        @JvmStatic
        fun setFirstBaselineTopPadding(view: TextView, padding: Int) {
            ArgumentChecks.checkArgumentNonnegative(padding)
            if (Build.VERSION.SDK_INT >= 28) {
                TextMetricsOps.setFirstBaselineToTopHeight(view, padding)
            } else {
                val fontMetrics = view.paint.fontMetricsInt
                // top and ascent are negative offsets above the baseline. For example, with
                // padding 40 and ascent -30, the top padding becomes 40 + (-30) = 10. A padding no
                // larger than |ascent| leaves the view unchanged.
                val textAreaPadding = if (view.includeFontPadding) fontMetrics.top else fontMetrics.ascent
                if (padding > Math.abs(textAreaPadding)) {
                    view.setPadding(
                        view.paddingLeft,
                        padding + textAreaPadding,
                        view.paddingRight,
                        view.paddingBottom
                    )
                }
            }
        }

        /**
         * Positions the last baseline padding px above the bottom of the view, on every API level,
         * by adjusting the bottom padding.
         */
        @JvmStatic
        fun setLastBaselineBottomPadding(view: TextView, padding: Int) {
            ArgumentChecks.checkArgumentNonnegative(padding)
            val fontMetrics = view.paint.fontMetricsInt
            // bottom and descent are positive offsets below the baseline. For example, with
            // padding 20 and descent 6, the bottom padding becomes 14. A padding no larger than
            // the descent changes nothing.
            val lineHeightPadding = if (view.includeFontPadding) fontMetrics.bottom else fontMetrics.descent
            if (padding > Math.abs(lineHeightPadding)) {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    padding - lineHeightPadding
                )
            }
        }

        /**
         * Turns an absolute line height into extra line spacing over the font's natural spacing,
         * keeping the multiplier at 1.
         */
        @JvmStatic
        fun setLineHeightPx(view: TextView, lineHeight: Int) {
            ArgumentChecks.checkArgumentNonnegative(lineHeight)
            // With a null argument, getFontMetricsInt returns the font's recommended line spacing
            // in pixels.
            val currentLineHeight = view.paint.getFontMetricsInt(null)
            if (lineHeight != currentLineHeight) {
                // For example, a wanted height of 24 over a natural spacing of 19 adds 5 px. A
                // smaller wanted height gives a negative extra and tightens the lines.
                val extraLineHeight = lineHeight - currentLineHeight
                view.setLineSpacing(extraLineHeight.toFloat(), 1f)
            }
        }

        /**
         * Builds a NetworkInfo from the device's network state: connection status, a list of
         * interfaces, a null third field and an optional carrier.
         */
        @JvmStatic
        fun toNetworkInfo(networkState: DeviceNetworkInfo): NetworkInfo {
            val status = if (networkState.isConnected())
                ConnectionStatus.CONNECTED
            else
                ConnectionStatus.NOT_CONNECTED

            // The when has no else branch, so a new ConnectivityType constant fails to compile
            // until it is mapped. All cellular generations collapse to CELLULAR, and NOT_CONNECTED
            // gives an empty interface list.
            val interfaces: List<NetworkInterfaceType> = when (networkState.connectivity) {
                ConnectivityType.NETWORK_ETHERNET -> listOf(NetworkInterfaceType.ETHERNET)
                ConnectivityType.NETWORK_WIFI -> listOf(NetworkInterfaceType.WIFI)
                ConnectivityType.NETWORK_WIMAX -> listOf(NetworkInterfaceType.WIMAX)
                ConnectivityType.NETWORK_BLUETOOTH -> listOf(NetworkInterfaceType.BLUETOOTH)
                ConnectivityType.NETWORK_2G,
                ConnectivityType.NETWORK_3G,
                ConnectivityType.NETWORK_4G,
                ConnectivityType.NETWORK_5G,
                ConnectivityType.NETWORK_MOBILE_OTHER,
                ConnectivityType.NETWORK_CELLULAR -> listOf(NetworkInterfaceType.CELLULAR)
                ConnectivityType.NETWORK_OTHER -> listOf(NetworkInterfaceType.OTHER)
                ConnectivityType.NETWORK_NOT_CONNECTED -> emptyList()
            }

            // A carrier is built when at least one of technology or carrier name is known. When
            // both are absent it is null, not an empty carrier.
            val carrier = if ((networkState.cellularTechnology != null) || (networkState.carrierName != null))
                NetworkCarrier(networkState.cellularTechnology, networkState.carrierName)
            else
                null

            return NetworkInfo(status, interfaces, null, carrier)
        }

        @JvmStatic
        fun toDeviceType(deviceType: DeviceKind): DeviceType2 = when (deviceType) {
            DeviceKind.MOBILE -> DeviceType2.MOBILE
            DeviceKind.TABLET -> DeviceType2.TABLET
            DeviceKind.TV -> DeviceType2.TV
            DeviceKind.DESKTOP -> DeviceType2.DESKTOP
            else -> DeviceType2.OTHER
        }

        @JvmStatic
        fun toSessionStopReason(stopReason: EventStopReason): SessionStopReason = when (stopReason) {
            EventStopReason.USER_APP_LAUNCH -> SessionStopReason.USER_APP_LAUNCH
            EventStopReason.INACTIVITY_TIMEOUT -> SessionStopReason.INACTIVITY_TIMEOUT
            EventStopReason.MAX_DURATION -> SessionStopReason.MAX_DURATION
            EventStopReason.EXPLICIT_STOP -> SessionStopReason.EXPLICIT_STOP
            EventStopReason.BACKGROUND_LAUNCH -> SessionStopReason.BACKGROUND_LAUNCH
            EventStopReason.PREWARM -> SessionStopReason.PREWARM
            EventStopReason.FROM_NON_INTERACTIVE_SESSION -> SessionStopReason.FROM_NON_INTERACTIVE_SESSION
        }

        @JvmStatic
        @StyleRes
        fun resolveResourceIdFromAttr(context: Context, @AttrRes attributeFallbackResource: Int): Int {
            // Reads the attribute through the framework style Animation_Activity. getResourceId
            // returns -1 when that style does not define the attribute.
            val a: TypedArray = context
                .obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attributeFallbackResource))
            val attributeResourceId = a.getResourceId(0, -1)
            // A TypedArray must be recycled after use. The ID is read first because the array must
            // not be used after recycle.
            a.recycle()
            return attributeResourceId
        }

        /**
         * Renders a drawable into a bitmap of the given size. mask bit 1 replaces width with the
         * intrinsic width and bit 2 replaces height with the intrinsic height. For example, mask 3
         * uses both intrinsic sizes, and mask 0 uses width and height as given.
         */
        @JvmStatic
        fun drawableToBitmap(
            drawable: Drawable,
            width: Int,
            height: Int,
            mask: Int
        ): Bitmap {
            var widthPx = width
            var heightPx = height

            // Bits of mask mark the sizes that fall back to the drawable's intrinsic size
            if ((mask and 1) != 0) widthPx = drawable.intrinsicWidth
            if ((mask and 2) != 0) heightPx = drawable.intrinsicHeight

            return when {
                drawable is BitmapDrawable -> {
                    val d = drawable
                    if (d.bitmap == null) throw IllegalArgumentException("bitmap is null")
                    // When the size already matches, the drawable's own bitmap object is returned
                    // instead of a new one. Otherwise a filtered, scaled bitmap is created.
                    if (widthPx == d.bitmap.width && heightPx == d.bitmap.height) d.bitmap
                    else Bitmap.createScaledBitmap(d.bitmap, widthPx, heightPx, true)
                }
                else -> {
                    // The current bounds are saved because drawing into the bitmap has to stretch
                    // the drawable to widthPx x heightPx. Restoring them afterwards keeps the
                    // drawable's placement unchanged for its other users.
                    val left = drawable.bounds.left; val top = drawable.bounds.top
                    val right = drawable.bounds.right; val bottom = drawable.bounds.bottom

                    // ARGB_8888 keeps an alpha channel, so transparent parts of the drawable stay
                    // transparent in the bitmap.
                    Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
                        .apply {
                            drawable.setBounds(0, 0, widthPx, heightPx)
                            drawable.draw(Canvas(this))
                            drawable.setBounds(left, top, right, bottom)
                        }
                }
            }
        }

        /**
         * Same mapping as toNetworkInfo, but into the ConnectivityInfo types. The null third
         * argument fills the effective type slot, as parseConnectivity's constructor call shows.
         */
        @JvmStatic
        fun toConnectivityInfo(networkState: DeviceNetworkInfo): ConnectivityInfo {
            val state = if (networkState.isConnected())
                ConnectivityState.CONNECTED
            else
                ConnectivityState.NOT_CONNECTED

            val interfaces: List<NetworkType> = when (networkState.connectivity) {
                ConnectivityType.NETWORK_ETHERNET -> listOf(NetworkType.ETHERNET)
                ConnectivityType.NETWORK_WIFI -> listOf(NetworkType.WIFI)
                ConnectivityType.NETWORK_WIMAX -> listOf(NetworkType.WIMAX)
                ConnectivityType.NETWORK_BLUETOOTH -> listOf(NetworkType.BLUETOOTH)
                ConnectivityType.NETWORK_2G,
                ConnectivityType.NETWORK_3G,
                ConnectivityType.NETWORK_4G,
                ConnectivityType.NETWORK_5G,
                ConnectivityType.NETWORK_MOBILE_OTHER,
                ConnectivityType.NETWORK_CELLULAR -> listOf(NetworkType.CELLULAR)
                ConnectivityType.NETWORK_OTHER -> listOf(NetworkType.OTHER)
                ConnectivityType.NETWORK_NOT_CONNECTED -> emptyList()
            }

            val carrier = if ((networkState.cellularTechnology != null) || (networkState.carrierName != null))
                ConnectivityCarrier(networkState.cellularTechnology, networkState.carrierName)
            else
                null

            return ConnectivityInfo(state, interfaces, null, carrier)
        }

        @JvmStatic
        fun toDeviceTypeEvent(deviceType: DeviceKind): DeviceType = when (deviceType) {
            DeviceKind.MOBILE -> DeviceType.MOBILE
            DeviceKind.TABLET -> DeviceType.TABLET
            DeviceKind.TV -> DeviceType.TV
            DeviceKind.DESKTOP -> DeviceType.DESKTOP
            else -> DeviceType.OTHER
        }

        @JvmStatic
        fun toSessionStopReasonEvent(stopReason: EventStopReason): SessionStopReasonEvent = when (stopReason) {
            EventStopReason.USER_APP_LAUNCH -> SessionStopReasonEvent.USER_APP_LAUNCH
            EventStopReason.INACTIVITY_TIMEOUT -> SessionStopReasonEvent.INACTIVITY_TIMEOUT
            EventStopReason.MAX_DURATION -> SessionStopReasonEvent.MAX_DURATION
            EventStopReason.EXPLICIT_STOP -> SessionStopReasonEvent.EXPLICIT_STOP
            EventStopReason.BACKGROUND_LAUNCH -> SessionStopReasonEvent.BACKGROUND_LAUNCH
            EventStopReason.PREWARM -> SessionStopReasonEvent.PREWARM
            EventStopReason.FROM_NON_INTERACTIVE_SESSION -> SessionStopReasonEvent.FROM_NON_INTERACTIVE_SESSION
        }

        /**
         * Returns a read-only list for every size. For sizes of 2 or more, the elements are copied
         * into a new ArrayList first, so later changes to input do not show through.
         */
        @JvmStatic
        fun <T> unmodifiableListOrEmpty(input: List<T>): List<T> {
            return when (input.size) {
                0 -> emptyList()
                1 -> Collections.singletonList(input.first())
                else -> Collections.unmodifiableList(ArrayList(input))
            }
        }

        /**
         * Read-only counterpart for maps. LinkedHashMap keeps the input's iteration order in the
         * copy.
         */
        @JvmStatic
        fun <K, V> unmodifiableMapOrEmpty(input: Map<K, V>): Map<K, V> {
            return when (input.size) {
                0 -> emptyMap()
                1 -> {
                    val entry = input.entries.first()
                    Collections.singletonMap(entry.key, entry.value)
                }
                else -> Collections.unmodifiableMap(LinkedHashMap(input))
            }
        }

        /**
         * Converts a network trip station into the app model field by field. The country stays
         * null when absent. toRemoteStation performs the reverse conversion.
         */
        @JvmStatic
        fun RemoteOrderTripStation.toTripStation(): TripStation {
            val stationCoordinates = Coordinates(coordinates.latitude, coordinates.longitude)
            val stationCountry = country?.let { Country(name = it.name, code = it.code) }
            return TripStation(id, uid, name, fullAddress, stationCoordinates, warnings, stationCountry)
        }

        /**
         * Converts an autocomplete station into its parcelable form. The arguments are positional,
         * so their order has to match the StationModelParcel constructor. A missing airport stays
         * null.
         */
        @JvmStatic
        fun AutoCompleteStation.toParcel(): StationModelParcel {
            val parcelCity = StationCity(city.id, city.legacyId, city.name, city.slug)
            val parcelCountry = ParcelableCountry(country.name, country.code)
            val parcelLocation = ParcelableLocation(location.latitude, location.longitude)
            val parcelAirport = airport?.let { ParcelableAirport(it.iataCode) }
            return StationModelParcel(
                name,
                slug,
                id,
                importanceOrder,
                distance,
                address,
                zipCode,
                parcelCity,
                parcelCountry,
                parcelLocation,
                parcelAirport
            )
        }

        @JvmStatic
        fun TripStation.toRemoteStation(): RemoteOrderTripStation {
            val remoteCoordinates = RemoteCoordinates(coordinates.latitude, coordinates.longitude)
            val remoteCountry = country?.let { RemoteStationCountry(name = it.name, code = it.code) }
            return RemoteOrderTripStation(id, uid, name, fullAddress, remoteCoordinates, warnings, remoteCountry)
        }

        @JvmStatic
        fun String.toRequestBody(
            contentType: MediaType?
        ): RequestBody {
            // A content type without a charset is sent as UTF-8 and gets the charset added. For
            // example, "application/json" becomes "application/json; charset=utf-8". A declared
            // charset is used for encoding as it is. A null content type gives UTF-8 bytes with no
            // type.
            var charset: Charset = Charsets.UTF_8
            var finalContentType: MediaType? = contentType
            if (contentType != null) {
                val resolvedCharset = contentType.charset()
                if (resolvedCharset == null) {
                    finalContentType = "$contentType; charset=utf-8".toMediaTypeOrNull()
                } else {
                    charset = resolvedCharset
                }
            }
            val bytes: ByteArray = this.toByteArray(charset)
            return bytes.toRequestBody(finalContentType, 0, bytes.size)
        }

        /**
         * Merges scopes into one. EmptyScope entries are dropped and ErrorUnion entries are
         * unpacked one level. For example, [Empty, A, Union(B, C)] gives ErrorUnion(debugName, [A,
         * B, C]); [Empty] gives EmptyScope; [A] returns A itself and ignores debugName.
         */
        @JvmStatic
        fun combineWithDebugName(debugName: String, scopes: Iterable<ClassMemberScope>): ClassMemberScope {
            val flattenedScopes = ArrayList<ClassMemberScope>()
            for (classMemberScope in scopes) {
                if (classMemberScope === EmptyScope.INSTANCE) continue
                if (classMemberScope is ErrorUnion) {
                    flattenedScopes.addAll(classMemberScope.scopes)
                } else {
                    flattenedScopes.add(classMemberScope)
                }
            }
            return when (flattenedScopes.size) {
                0 -> EmptyScope.INSTANCE
                1 -> flattenedScopes[0]
                else -> ErrorUnion(debugName, flattenedScopes.toTypedArray())
            }
        }

        /**
         * Splits a non-negative BigInteger into 32-bit words, lowest word first. For example,
         * numBits 40 and value 2^32 + 5 give [5, 1]. Negative values and values wider than numBits
         * throw IllegalArgumentException.
         */
        @JvmStatic
        fun bigIntegerToIntArray(numBits: Int, bi: BigInteger): IntArray {
            var big = bi
            if (big.signum() < 0 || big.bitLength() > numBits) {
                throw IllegalArgumentException()
            }

            // Ceiling division by 32: 40 bits give (40 + 31) >> 5 = 2 words, and 32 bits give
            // exactly 1.
            val returnSize = (numBits + 31) shr 5
            val returnArray = IntArray(returnSize)
            var i = 0
            while (i < returnSize) {
                // toInt keeps only the low 32 bits, and the shift then moves the next word into
                // place for the next round.
                returnArray[i] = big.toInt()
                big = big.shiftRight(Integer.SIZE)
                i++
            }

            return returnArray
        }

        @JvmStatic
        fun parseActionTarget(json: JsonObject): ActionTarget {
            return try {
                val selector = json.get("selector")?.asString
                val width = json.get("width")?.asLong
                val height = json.get("height")?.asLong

                ActionTarget(selector, width, height)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type DdActionTarget", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type DdActionTarget", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type DdActionTarget", e)
            }
        }

        @JvmStatic
        fun parseContext(json: JsonObject): EventContext {
            return try {
                // Copies every top-level entry as it stands. The values remain Gson JsonElement
                // objects and are not converted into Kotlin types.
                val properties = mutableMapOf<String, Any?>()

                json.entrySet().forEach { (key, value) ->
                    properties[key] = value
                }

                EventContext(properties)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Context", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Context", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Context", e)
            }
        }

        @JvmStatic
        fun parseContainerView(json: JsonObject): ContainerView {
            return try {
                // id is required: a missing key makes json.get return null, and the resulting
                // NullPointerException becomes a JsonParseException.
                val id = json.get("id").asString
                ContainerView(id)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type ContainerView", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type ContainerView", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type ContainerView", e)
            }
        }

        @JvmStatic
        fun parseSessionRecord(json: JsonObject): DdRoot {
            return try {
                val formatVersion = json.get("format_version").asLong
                val session = json.get("session")?.let { SessionParser.parseDdSession(it.asJsonObject) }
                val application = json.get("configuration")?.let { ConfigurationParser.parseConfiguration(it.asJsonObject) }
                val browserSdkVersion = json.get("browser_sdk_version")?.asString
                val spanId = json.get("span_id")?.asString
                val traceId = json.get("trace_id")?.asString
                val rulePsr = json.get("rule_psr")?.asNumber
                val discarded = json.get("discarded")?.asBoolean

                // The version check runs after all fields are read, so a malformed field is
                // reported before a version mismatch.
                check(formatVersion == 2L)

                DdRoot(session, application, browserSdkVersion, spanId, traceId, rulePsr, discarded)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Dd", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Dd", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Dd", e)
            }
        }

        @JvmStatic
        fun parseConnectivity(json: JsonObject): ConnectivityRecord {
            return try {
                val status = json.get("status").asString.let { ConnectivityStatus.fromString(it) }
                val interfaces = json.get("interfaces")?.asJsonArray?.map { InterfaceType.fromString(it.asString) }
                val effectiveType = json.get("effective_type")?.asString?.let { EffectiveType.fromString(it) }
                val cellular = json.get("cellular")?.let { PaymentResult.parseCellular(it.asJsonObject) }

                ConnectivityRecord(status, interfaces, effectiveType, cellular)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Connectivity", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Connectivity", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Connectivity", e)
            }
        }

        @JvmStatic
        fun parseViewEventSession(json: JsonObject): ViewEventSession {
            return try {
                val id = json.get("id").asString
                val type = json.get("type").asString.let { ViewEventSessionType.fromString(it) }
                val hasReplay = json.get("has_replay")?.asBoolean
                val isActive = json.get("is_active")?.asBoolean
                val sampledForReplay = json.get("sampled_for_replay")?.asBoolean

                ViewEventSession(id, type, hasReplay, isActive, sampledForReplay)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type ViewEventSession", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type ViewEventSession", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type ViewEventSession", e)
            }
        }

        @JvmStatic
        fun parseTelemetry(json: JsonObject): Telemetry {
            return try {
                val device = json.get("device")?.let { TelemetryParsers.parseTelemetryDevice(it.asJsonObject) }
                val os = json.get("os")?.let { Dimension.parseOs(it.asJsonObject) }
                val type = json.get("type")?.asString
                val status = json.get("status").asString
                val message = json.get("message").asString
                val error = json.get("error")?.let { ErrorParser.parseError(it.asJsonObject) }

                val additionalProperties = LinkedHashMap<String, Any?>()

                // Any key not in reservedProperties is kept as a raw JsonElement in insertion
                // order. For example, {"status":"error","message":"m","foo":1} puts foo into the
                // additional properties, unless foo is reserved.
                json.entrySet().forEach { (key, value) ->
                    if (key !in Telemetry.reservedProperties) {
                        additionalProperties[key] = value
                    }
                }

                check(type == null || type == "log")
                check(status == "error")

                Telemetry(device, os, message, error, additionalProperties)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Telemetry", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Telemetry", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Telemetry", e)
            }
        }

        /**
         * Creates text layout parameters that match the view's paint, text direction, break strategy
         * and hyphenation frequency.
         */
        @JvmStatic
        fun createPrecomputedParams(view: AppCompatTextView): TextLayoutParams {
            val sdkInt = Build.VERSION.SDK_INT
            // On API 28 and above, the framework supplies the complete parameters. Below that,
            // they are rebuilt from the view's paint and settings.
            if (sdkInt >= 28) {
                return TextLayoutParams(TextMetricsOps.getTextMetricsParams(view))
            }
            // The paint is copied, so later changes to the view's paint do not alter the returned
            // parameters.
            val paint = TextPaint(view.paint)
            var textDir: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
            val breakStrategy = LineBreakOps.getBreakStrategy(view)
            val hyphenationFrequency = LineBreakOps.getHyphenationFrequency(view)
            // Text shown through a password transformation is always laid out left to right.
            if (view.transformationMethod is PasswordTransformationMethod) {
                textDir = TextDirectionHeuristics.LTR
            } else if (sdkInt >= 28 && (view.inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
                // Phone numbers follow the direction of the locale's digits
                val digits = TextMetricsOps.getDigitStrings(LocaleTextOps.getInstance(view.textLocale))
                val directionality = Character.getDirectionality(digits[0].codePointAt(0))
                textDir = if (directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT &&
                    directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                ) TextDirectionHeuristics.LTR else TextDirectionHeuristics.RTL
            } else {
                // The integer cases are the view's text direction constants. Values 0, 1 and
                // anything unlisted fall to else, which uses FIRSTSTRONG_RTL for an RTL layout and
                // otherwise keeps FIRSTSTRONG_LTR. Value 6 also keeps FIRSTSTRONG_LTR.
                val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
                when (view.textDirection) {
                    2 /* TextDirection.ANY_RTL */ -> textDir = TextDirectionHeuristics.ANYRTL_LTR
                    3 /* TextDirection.LTR */ -> textDir = TextDirectionHeuristics.LTR
                    4 /* TextDirection.RTL */ -> textDir = TextDirectionHeuristics.RTL
                    5 /* TextDirection.LOCALE */ -> textDir = TextDirectionHeuristics.LOCALE
                    6 /* TextDirection.FIRST_STRONG_LTR */ -> Unit
                    7 /* TextDirection.FIRST_STRONG_RTL */ -> textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL
                    else -> if (isRtl) textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL
                }
            }

            return TextLayoutParams(paint, textDir, breakStrategy, hyphenationFrequency)
        }

        @JvmStatic
        fun setVisibleOrGone(view: View, shouldShow: Boolean?) {
            // A null value counts as false. Setting isVisible to false hides the view as GONE, so
            // it takes no layout space.
            view.isVisible = (shouldShow != null && shouldShow)
        }

        @JvmStatic
        fun DeviceNetworkInfo.isConnected(): Boolean {
            // Every connectivity type other than NOT_CONNECTED counts as connected, including
            // OTHER and BLUETOOTH.
            return this.connectivity !== ConnectivityType.NETWORK_NOT_CONNECTED
        }

        @JvmStatic
        fun setLabelForById(view: View, @IdRes idResId: Int) {
            // The search starts at the root view, so the target may be anywhere in the hierarchy.
            // If no view has that ID, assigning the result to the non-null View throws.
            val labelledView: View = view.rootView.findViewById(idResId)
            LabelLinker.linkLabel(view, labelledView)
        }

        /**
         * Builds the logo URL from the environment's base URL and loads it into the view. For
         * example, txVariant "visa" with no sub-variant at densityDpi 480 gives
         * "images/logos/<size>/visa-xxhdpi.png". A sub-variant adds "/sub" after the variant.
         */
        @JvmStatic
        fun loadLogo(
            view: ImageView,
            environment: CheckoutEnvironment,
            txVariant: String,
            txSubVariant: String = "",
            size: LogoSize = LogoSize.SMALL,
            placeholderResId: Int = R.drawable.ic_placeholder_image,
            errorResId: Int = R.drawable.ic_placeholder_image
        ) {
            val context = view.context
            val loader = imageLoader ?: TaggedHolderType(context).also { imageLoader = it }
            val densityDpi = view.resources.displayMetrics.densityDpi
            // Each density is rounded up to the next bucket. For example, 213 dpi maps to "-hdpi",
            // and exactly 160 dpi maps to no suffix.
            val scale = when {
                densityDpi <= DisplayMetrics.DENSITY_LOW -> "-ldpi"
                densityDpi <= DisplayMetrics.DENSITY_MEDIUM -> ""
                densityDpi <= DisplayMetrics.DENSITY_HIGH -> "-hdpi"
                densityDpi <= DisplayMetrics.DENSITY_XHIGH -> "-xhdpi"
                densityDpi <= DisplayMetrics.DENSITY_XXHIGH -> "-xxhdpi"
                else -> "-xxxhdpi"
            }
            val formattedSuffix = if (txSubVariant.isEmpty()) txVariant else "$txVariant/$txSubVariant"
            val urlPath = "images/logos/$size/$formattedSuffix$scale.png"
            view.loadImageFromUrl(
                ImageLoaderHelper.buildUrl(environment.baseUrl.toString(), urlPath),
                loader,
                placeholderResId,
                errorResId
            )
        }

        @JvmStatic
        fun toAnalyticsState(flag: ParcelFlag): AddressPolicyParams {
            return when (flag) {
                is ConfirmedFlagParcel -> DefaultPolicy.INSTANCE
                is OptionalForCardTypes -> ConfiguredPolicy(flag.brands)
                is FlagParcel -> FallbackPolicy.INSTANCE
            }
        }

        @JvmStatic
        fun ImageView.loadImageFromUrl(
            url: String,
            imageLoader: TaggedHolderType,
            placeholderResId: Int,
            errorResId: Int,
        ) {
            // The placeholder is set synchronously, so it stays visible if no lifecycle owner is
            // found or the load has not finished yet.
            setImageResource(placeholderResId)
            // Walk up the context wrappers until a lifecycle owner is found
            var context: Context? = this.context
            var owner: LifecycleOwner? = null
            // An Activity context may be wrapped in several ContextWrapper layers. A context that
            // is neither a lifecycle owner nor a wrapper ends the search without an owner.
            while (true) {
                if (context is LifecycleOwner) {
                    owner = context
                    break
                }
                if (context !is ContextWrapper) break
                context = context.baseContext
            }
            if (owner != null) {
                // The load runs in the owner's lifecycleScope, so it is cancelled when that owner
                // is destroyed.
                owner.lifecycleScope.launch {
                    imageLoader.load(url, this@loadImageFromUrl, errorResId)
                }
            }
        }

        /**
         * Asserts that the caller runs on the main looper thread; does nothing when there is no
         * main looper.
         */
        @JvmStatic
        fun ensureMainThread() {
            if (Looper.getMainLooper() == null) return
            // Kotlin's assert only checks when JVM assertions are enabled; otherwise this call has
            // no effect.
            assert(Looper.getMainLooper()?.thread == Thread.currentThread())
        }

        /**
         * Sets the background resource and background alpha of a given view.
         */
        @JvmStatic
        fun View.applyBackground(drawableResId: Int?, alpha: Float?) {
            // A null resource ID or alpha leaves that property unchanged. alpha is scaled from
            // 0..1 to 0..255 and truncated, so 0.5 becomes 127. If the view has no background, the
            // alpha is skipped.
            drawableResId?.let { this.setBackgroundResource(it) }
            alpha?.let { this.background?.alpha = (it * 255).toInt() }
        }

        /**
         * Run recursively to assemble the trie.
         *
         * @param trieBytesIntCountByteString the offset of the node to be written in the trie
         * @param trieBytes                   a buffer that receives the trie
         * @param byteStrOffset               the depth of the trie
         * @param fromIndex                   the beginning of the range of elements of [options] to
         * consider
         * @param toIndex                     one past the end of the range of elements of [options]
         * to consider
         */
        @JvmStatic
        fun buildTrieNode(
            trieBytesIntCountByteString: Long,
            trieBytes: Buffer,
            byteStrOffset: Int,
            options: List<ByteString>,
            fromIndex: Int,
            toIndex: Int,
            indexes: List<Int>
        ) {
            // Node layout: a select node is [count, terminal, count bytes, count slots] and a scan
            // node is [-prefixLength, terminal, prefix bytes, one slot]. A slot holds a caller
            // index (≥ 0) or a negated int offset to a child node. Offsets are absolute, counted
            // from trieBytesIntCountByteString.
            require(fromIndex < toIndex)

            // Check that the given ranges equal to or greater than the offset
            for (i in fromIndex until toIndex) {
                require(options[i].size >= byteStrOffset)
            }

            // The byteString at fromIndex is the shortest in the range of consecutive byteStrings
            // (together with the previous byteStrings in the list (in element range from-to) which share
            // a common prefix.
            var from = options[fromIndex]
            val to = options[toIndex - 1]

            var terminalChoiceValue = -1

            var firstCommonPrefixIndex = fromIndex
            // If the shortest option ends exactly at this depth, its index becomes this node's
            // terminal value and the remaining work starts at the next option.
            if (byteStrOffset == from.size) {
                terminalChoiceValue = indexes[fromIndex]
                firstCommonPrefixIndex++
                from = options[firstCommonPrefixIndex]
            }

            // Differing bytes at this depth produce a select node. Identical bytes produce a scan
            // node over their shared prefix. For example, sorted ["abc", "abd"] at depth 0 share
            // "ab", so a scan node is written.
            if (from[byteStrOffset] != to[byteStrOffset]) {
                // Count the number of sets of consecutively starting elements sorted from lowest to
                // highest.
                var selectChoiceCount = 1
                for (i in firstCommonPrefixIndex + 1 until toIndex) {
                    if (options[i - 1][byteStrOffset] != options[i][byteStrOffset]) {
                        selectChoiceCount++
                    }
                }

                // Compute the offset of the child nodes
                val firstSelectModeIndex =
                    trieBytes.size / 4 + trieBytesIntCountByteString + 2 + selectChoiceCount * 2

                // Write the select options opts and leaf value [-1 is leaf]
                trieBytes.writeInt(selectChoiceCount)
                trieBytes.writeInt(terminalChoiceValue)

                // Segregate the contiguous entries by their next byte
                for (i in firstCommonPrefixIndex until toIndex) {
                    val pickFirstByte = options[i][byteStrOffset]
                    if (i == firstCommonPrefixIndex || pickFirstByte != options[i - 1][byteStrOffset]) {
                        // Bytes are written as unsigned values 0..255 and appear once for each run
                        // of options that share that byte.
                        trieBytes.writeInt(pickFirstByte.toInt() and 0xff)
                    }
                }

                val childNodes = Buffer()
                var fullChoiceCounter = firstCommonPrefixIndex

                while (fullChoiceCounter < toIndex) {
                    val predefChoiceValue = options[fullChoiceCounter][byteStrOffset]

                    var predefChoiceCount = toIndex
                    val predefChoiceCounter = fullChoiceCounter + 1

                    // Finds where the run of options sharing this byte ends; predefChoiceCount
                    // becomes the exclusive end of the run.
                    for (i in predefChoiceCounter until toIndex) {
                        if (predefChoiceValue != options[i][byteStrOffset]) {
                            predefChoiceCount = i
                            break
                        }
                    }

                    // If this is a leaf, write the offset of it to the trie
                    // 如果这是一个叶子，将偏移量写入到树中
                    if (predefChoiceCounter == predefChoiceCount &&
                        byteStrOffset + 1 == options[fullChoiceCounter].size
                    ) {
                        trieBytes.writeInt(indexes[fullChoiceCounter])
                    } else {
                        // If this is not a leaf, write the offset of the child trie to the trie
                        // 如果这不是一个叶子，将子树的偏移量写入到树中
                        val childBaseIndex = childNodes.size / 4 + firstSelectModeIndex
                        trieBytes.writeInt(childBaseIndex.toInt() * -1)
                        // The child is written into childNodes, which will start at
                        // firstSelectModeIndex in the final trie, so that value is passed on as
                        // the child's base offset.
                        buildTrieNode(
                            firstSelectModeIndex,
                            childNodes,
                            byteStrOffset + 1,
                            options,
                            fullChoiceCounter,
                            predefChoiceCount,
                            indexes
                        )
                    }
                    fullChoiceCounter = predefChoiceCount
                }
                // Children are appended only after all slots are written, because their offsets
                // depend on this node's complete size.
                trieBytes.writeAll(childNodes)
            } else {
                // The count of consecutive elements of the byte string
                val minSize = minOf(from.size, to.size)
                var prefixMatchCount = 0

                var i = byteStrOffset
                while (i < minSize) {
                    if (from[i] != to[i]) break
                    prefixMatchCount++
                    i++
                }

                // The child of a scan node starts after 2 header ints, the prefix bytes and one
                // slot. For ["abc", "abd"] at base 0, this is 0 + 0 + 2 + 2 + 1 = 5.
                val arrayDeltaIndex = trieBytes.size / 4 + trieBytesIntCountByteString + 2 + prefixMatchCount + 1

                trieBytes.writeInt(-prefixMatchCount)
                trieBytes.writeInt(terminalChoiceValue)
                val prefixEnd = byteStrOffset + prefixMatchCount
                for (j in byteStrOffset until prefixEnd) {
                    val repeatFirstByte = from[j]
                    trieBytes.writeInt(repeatFirstByte.toInt() and 0xff)
                }

                if (firstCommonPrefixIndex + 1 == toIndex) {
                    // This was the final option.
                    check(prefixEnd == options[firstCommonPrefixIndex].size)
                    trieBytes.writeInt(indexes[firstCommonPrefixIndex])
                } else {
                    // Recursively write the remaining entries to a new buffer (as we don't have the size
                    // or offset information yet).
                    val childNodes = Buffer()

                    // childNodes is still empty, so this writes -arrayDeltaIndex, pointing to the
                    // child placed directly after this node.
                    trieBytes.writeInt((childNodes.size / 4 + arrayDeltaIndex).toInt() * -1)
                    buildTrieNode(
                        arrayDeltaIndex,
                        childNodes,
                        prefixEnd,
                        options,
                        firstCommonPrefixIndex,
                        toIndex,
                        indexes
                    )
                    trieBytes.writeAll(childNodes)
                }
            }
        }

        /** Throws a [NullPointerException] carrying [message] when [value] is null. */
        @JvmStatic
        fun throwIfNull(message: String, value: Any?) {
            // The error message comes entirely from the caller; nothing is added to it.
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /** Returns the factor that scales the source size to the destination size, filling or fitting it. */
        @JvmStatic
        fun computeScale(
            sourceWidth: Int,
            sourceHeight: Int,
            dstWidth: Int,
            dstHeight: Int,
            scale: Scale
        ): Double {
            // Both scales divide as doubles, so a zero source size yields Infinity or NaN instead
            // of throwing. For example, source 200x100 into 100x100 gives scales 0.5 and 1.0, so
            // FILL returns 1.0 (the target is covered and the width is cropped) and FIT returns
            // 0.5 (the whole source fits).
            val widthScale = dstWidth.toDouble() / sourceWidth
            val heightScale = dstHeight.toDouble() / sourceHeight
            return when (scale) {
                Scale.FILL -> maxOf(widthScale, heightScale)
                Scale.FIT -> minOf(widthScale, heightScale)
            }
        }

        /**
         * Draws a translucent overlay that intercepts clicks, with [LogoBox] on top.
         */
        @JvmStatic
        @Composable
        fun DrawOverlay(modifier: Modifier = Modifier) {
            // The overlay is 30% black. clickable has a no-op handler and no indication, so taps
            // stop here without visual feedback. Both remembers keep the same instances across
            // recompositions.
            LogoBox(
                modifier
                    .background(Color.Black.copy(alpha = 0.3f), RectangleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember { {} }
                    )
            )
        }

        @JvmStatic
        @Composable
        fun LogoBox(modifier: Modifier = Modifier) {
            // Fills the available space and centres a progress indicator drawn in the app
            // palette's accent colour.
            Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = LocalAppColors.current.palette.accent)
            }
        }

        /**
         * Keeps a [ViewHolderState] for [stateHolder] linked to the parent holder and provides it to
         * [content].
         */
        @Composable
        @JvmStatic
        fun ProvideStateHolder(
            stateHolder: Any?,
            index: Int,
            stateProvider: StateProvider,
            content: @Composable () -> Unit
        ) {
            // A new holder is created whenever stateHolder or stateProvider changes. The
            // DisposableEffect keyed on the holder then releases the old one.
            val holder = remember(stateHolder, stateProvider) { ViewHolderState(stateHolder, stateProvider) }
            // Updated on every recomposition, so the holder always reflects its current position.
            holder.indexState.intValue = index
            val parent = LocalViewHolderState.current
            // Reading parentState inside withoutReadObservation keeps this composition from
            // subscribing to it, so the write below does not schedule another recomposition.
            Snapshot.withoutReadObservation {
                if (parent !== holder.parentState.value) {
                    holder.parentState.value = parent
                    // A pinned holder moves its pin when its parent changes: the old handle is
                    // released, the new parent is pinned and then stored, which keeps pin counts
                    // balanced.
                    if (holder.pinCountState.intValue > 0) {
                        holder.pinnedHandleState.value?.release()
                        parent?.pin()
                        holder.pinnedHandleState.value = parent
                    }
                }
            }
            DisposableEffect(holder) {
                onDispose { holder.release() }
            }
            // Content below this point sees this holder as LocalViewHolderState, so nested calls
            // find it as their parent.
            CompositionLocalProvider(LocalViewHolderState provides holder, content)
        }

        @JvmStatic
        fun toTelemetrySource(source: SdkSource): TelemetrySource {
            return when (source) {
                SdkSource.NETWORK -> TelemetrySource.NETWORK

                SdkSource.SOURCE -> TelemetrySource.SOURCE

                SdkSource.CONSOLE -> TelemetrySource.CONSOLE

                SdkSource.LOGGER -> TelemetrySource.LOGGER

                SdkSource.AGENT -> TelemetrySource.AGENT

                SdkSource.WEBVIEW -> TelemetrySource.WEBVIEW
            }
        }

        @JvmStatic
        fun parseSourceOrNull(
            companion: Source.Companion,
            source: String,
            internalLogger: SdkLogger
        ): Source? {
            // An unknown string does not propagate NoSuchElementException: it is logged as an
            // error to the user target, and null is returned.
            return try {
                Source.fromString(source)
            } catch (e: NoSuchElementException) {
                CommonUtils.log(
                    internalLogger,
                    LogLevel.ERROR, LogTarget.USER,
                    ParseErrorMessage(source, 10), e,
                    false, 48
                )
                null
            }
        }

        @JvmStatic
        fun parseViewSourceOrNull(
            companion: ViewSource.Companion,
            source: String,
            internalLogger: SdkLogger
        ): ViewSource? {
            // Same error handling as parseSourceOrNull, but for ViewSource values.
            return try {
                ViewSource.fromString(source)
            } catch (e: NoSuchElementException) {
                CommonUtils.log(
                    internalLogger,
                    LogLevel.ERROR, LogTarget.USER,
                    ParseErrorMessage(source, 9), e,
                    false, 48
                )
                null
            }
        }

        /**
         * On API 26 and above, returns the callback inside a wrapper. Below 26, any callback is
         * returned as it is.
         */
        @JvmStatic
        fun unwrapActionCallback(callback: ActionMode.Callback?): ActionMode.Callback? =
            if (callback is ActionModeCallbackWrapper && Build.VERSION.SDK_INT >= 26) callback.wrappedCallback
            else callback

        @JvmStatic
        fun wrapActionCallback(callback: ActionMode.Callback?, view: TextView): ActionMode.Callback? = callback.let {
            // Wraps only on API 26–27, and only a non-null callback that is not already wrapped,
            // so calling this twice never nests wrappers. In all other cases the callback is
            // returned unchanged.
            val wrapApi26 = if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 27
                && it !is ActionModeCallbackWrapper && it != null
            ) ActionModeCallbackWrapper(
                it, view
            ) else null
            wrapApi26 ?: it
        }
    }

    /**
     * The only member a subclass must supply; none of the companion helpers call it.
     */
    abstract fun applyTransform(transform: TransformTarget, width: Float, height: Float)
}
