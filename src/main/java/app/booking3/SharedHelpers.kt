/*
 * Gathers stateless helpers used across the app: JSON-to-model parsers, a family of Parcel readers
 * for a header-prefixed field format, color math and theme-attribute lookups, Bundle copying for
 * map state, and small logging, hashing, masking and reflection utilities. The Parcel readers
 * share one protocol: each field starts with an int header whose size part readHeaderSize decodes,
 * and variable-length readers then move the data position to the field's end so the next read
 * starts at the next header. readObjectHeader returns the absolute end offset of an object, and
 * checkReadEnd compares the final position against that offset once every field is consumed. The
 * file-level suppression lets this code reach members that are not normally visible, such as
 * ColorUtils.TEMP_ARRAY and TintTypedArray.wrappedTypeArray.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.booking3

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.banner.ConsentMode
import app.banner.ConsentUserResponse
import app.compat.CompatHelper as SurveyPointBundles
import com.google.android.gms.common.internal.Preconditions as NullChecks
import app.cities.CityInfo
import androidx.core.graphics.ColorUtils
import androidx.compose.ui.unit.Constraints
import com.usercentrics.sdk.UsercentricsUserInteraction as UserInteraction
import androidx.appcompat.widget.TintTypedArray as SharedStateHolder
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver as ColorSource
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import app.geo2.ParcelableLocation
import app.util.SdkUtils as UtilHelpers
import coil.size.Dimension
import coil.size.Scale as ContentScale
import coil.size.Dimension.Pixels as FixedDimension
import com.google.gson.JsonNull as JsonNull2
import com.google.gson.JsonObject as JsonObjectWrapper
import app.state.JsonUtils2
import app.layout.ParsingHelpers
import com.google.android.material.resources.MaterialAttributes as MaterialThemeResolver
import app.message.StringResource
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name as ColorLongValue
import app.network.SerializerUtils
import app.util.SdkUtils
import app.notification2.BraintreeError
import app.pkginfo.ChipBindingAdapter
import app.probe.Probe
import androidx.core.content.ContextCompat as ColorResolver
import androidx.appcompat.content.res.AppCompatResources as ColorStateListLoader
import app.resolve.ValueHolder
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as ClassMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope.Empty.INSTANCE as EmptyScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope as ErrorUnion
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope as ErrorWrapper
import androidx.compose.foundation.gestures.Orientation
import app.signals.SignalData
import survey.PointFragment
import app.telemetry.ContextData
import app.telemetry.DdSession
import app.telemetry.DeviceInfo2
import app.telemetry.DeviceType
import app.telemetry.DisplayData
import app.telemetry.DisplayInfo
import app.telemetry.PlanType
import app.telemetry.SessionPrecondition
import androidx.compose.ui.text.AnnotatedString
import app.text.AnnotationUtils
import androidx.compose.ui.text.LinkAnnotation
import app.text.links.OnStringListener
import app.theme.AppTheme
import com.snowplowanalytics.snowplow.event.ScreenView
import tracking.TrackerLogger as SnowplowLogger
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import com.google.gson.JsonParseException
import com.google.gson.JsonParser as GsonJsonParser
import com.usercentrics.sdk.ui.PredefinedUIResponse
import de.braberio.common.ui.view.text.ExpandableTextView
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.security.MessageDigest
import java.util.LinkedList
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import parcel.ParcelableCity
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeDescriptor

/**
 * isApplicable decides whether a subclass handles a given Probe, and computeValue yields its
 * value, which may be null. Every shared helper sits in the companion object, so callers use them
 * without an instance.
 */
abstract class SharedHelpers {
    abstract fun isApplicable(probe: Probe): Boolean
    abstract fun computeValue(probe: Probe): Any?

    companion object {
        // Prefixes "TRuntime." and, below API 26, cuts the result to 23 characters, the limit
        // older Android puts on log tags. For example, "SchedulerConfig" becomes
        // "TRuntime.SchedulerConfig" (24 characters), which is cut to "TRuntime.SchedulerConfi" on
        // API 25.
        fun buildLogTag(tag: String): String {
            val fullTag = "TRuntime.$tag"
            return if (Build.VERSION.SDK_INT < 26 && fullTag.length > 23) fullTag.substring(0, 23) else fullTag
        }

        // The cast assumes every key is a String and does not check it. Entries whose value is
        // null are dropped, so {"a": 1, "b": null} yields a new HashMap holding only "a" to 1.
        fun toHashMap(jsonObj: Map<*, *>): HashMap<String, Any> {
            @Suppress("UNCHECKED_CAST")
            val stringObj = jsonObj as Map<String, *>
            return stringObj.mapNotNull { (k, v) -> v?.let { k to it } }.toMap(HashMap())
        }

        // True at 130% system font size or above; for example, a fontScale of 1.15 returns false
        // and 1.3 returns true.
        fun isLargeFontScale(context: Context): Boolean =
            context.resources.configuration.fontScale >= 1.3f

        fun ExpandableTextView.setLinkClickListener(onClick: OnStringListener) {
            setOnLinkClickCallBackListener(onClick)
        }

        // Looks up resId through the given context, so the text follows that context's current
        // configuration.
        fun StringResource.resolve(context: Context): String = context.getString(resId)

        // A missing "viewport" key gives a null viewport. An explicit JSON null or a non-object
        // value makes asJsonObject throw IllegalStateException. That exception, and the other two
        // caught kinds, are rethrown as JsonParseException, so callers have one exception type to
        // handle.
        fun JsonObjectWrapper.parseDisplay(): DisplayData {
            try {
                return DisplayData(
                    viewport = get("viewport")?.asJsonObject?.let { SdkUtils.parseViewport(it) },
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Display", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Display", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Display", e)
            }
        }

        // Follows the same steps as parseDisplay but builds a DisplayInfo. The same three
        // exception kinds are wrapped in JsonParseException.
        fun JsonObjectWrapper.parseDisplayInfo(): DisplayInfo {
            try {
                return DisplayInfo(
                    viewport = get("viewport")?.asJsonObject?.let { SdkUtils.parseViewport(it) },
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Display", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Display", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Display", e)
            }
        }

        // Both fields are optional. When a key is present, its string is passed through the
        // matching parse function, and a value that is not a primitive fails inside asString.
        fun JsonObjectWrapper.parseDdSession(): DdSession {
            try {
                return DdSession(
                    plan = get("plan")?.asString?.let { PlanType.parse(it) },
                    sessionPrecondition = get("session_precondition")?.asString?.let { SessionPrecondition.parse(it) },
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type DdSession", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type DdSession", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type DdSession", e)
            }
        }

        // Only "type" is required. If it is missing, get returns null and asString throws
        // NullPointerException, which surfaces as JsonParseException. The other four fields become
        // null when they are absent.
        fun JsonObjectWrapper.parseDevice(): DeviceInfo2 {
            try {
                return DeviceInfo2(
                    type = DeviceType.fromValue(get("type").asString),
                    name = get("name")?.asString,
                    model = get("model")?.asString,
                    brand = get("brand")?.asString,
                    architecture = get("architecture")?.asString,
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Device", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Device", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Device", e)
            }
        }

        // Copies every entry unchanged, so the values stay JsonElements, including JsonNull for
        // explicit nulls.
        fun JsonObjectWrapper.parseContext(): ContextData {
            try {
                return ContextData(
                    keys = entrySet().associate { Pair(it.key, it.value) },
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Context", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Context", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Context", e)
            }
        }

        // Turns each array element into a BraintreeError, taking "field" as the error code and
        // "message" as the message, and recurses into nested "fieldErrors" for details. A null
        // array is treated as empty, so the result is never null. An element that is not a JSON
        // object makes getJSONObject throw JSONException, and that element is skipped, so the
        // output can be shorter than the input. Recursion depth matches the nesting depth of the
        // JSON.
        fun parseFieldErrors(fieldErrors: JSONArray?): ArrayList<BraintreeError> {
            val fieldErrors = fieldErrors ?: JSONArray()
            val errors = ArrayList<BraintreeError>()
            val length = fieldErrors.length()
            for (i in 0..<length) {
                try {
                    val fieldError = fieldErrors.getJSONObject(i)
                    val error = BraintreeError()
                    error.errorCode = JsonUtils2.stringOrNull("field", fieldError)
                    error.message = JsonUtils2.stringOrNull("message", fieldError)
                    fieldError.optInt("code", -1)
                    // When "fieldErrors" is absent, optJSONArray returns null and the recursive
                    // call returns an empty list, so a leaf error's details is empty rather than
                    // null.
                    error.details = parseFieldErrors(fieldError.optJSONArray("fieldErrors"))
                    errors.add(error)
                } catch (ignored: JSONException) {
                }
            }

            return errors
        }

        // Copies the CityInfo fields one-to-one into a ParcelableCity. The coordinates are wrapped
        // in a ParcelableLocation with latitude first and longitude second.
        fun toEventRecordDto(cityInfo: CityInfo): ParcelableCity {
            val coordinates = cityInfo.coordinates
            val location = ParcelableLocation(coordinates.latitude, coordinates.longitude)
            return ParcelableCity(
                id = cityInfo.id,
                location = location,
                timeZoneOffsetInSeconds = cityInfo.timeZoneOffsetInSeconds,
                slug = cityInfo.slug,
                name = cityInfo.name,
                uid = cityInfo.uid,
                countryCode = cityInfo.countryCode,
                subdivisionCode = cityInfo.subdivisionCode,
            )
        }

        // A declared size of 0 marks an absent value and returns null. Any size other than 4
        // throws ParseException, with a message of the form "Expected size 4 got N". Because the
        // size must be exactly 4, the float read ends exactly at the field's end, so the position
        // needs no reset.
        fun readFloatObject(parcel: Parcel, header: Int): Float? {
            val size = readHeaderSize(parcel, header)
            if (size == 0) {
                return null
            } else {
                checkParcelSize(parcel, size, 4)
                return parcel.readFloat()
            }
        }

        // The body is an int count followed by that many ints. Size 0 returns null.
        fun readIntegerList(parcel: Parcel, header: Int): ArrayList<Int?>? {
            val size = readHeaderSize(parcel, header)
            // The position is taken after readHeaderSize. In the extended header form, the size
            // int comes before the body and must not be counted as part of it.
            val pos = parcel.dataPosition()
            if (size == 0) {
                return null
            } else {
                val result: ArrayList<Int?> = ArrayList<Int?>()
                val count = parcel.readInt()

                for (i in 0..<count) {
                    result.add(parcel.readInt())
                }

                // Jumps to the declared end whatever the loop consumed. For example, size 12 with
                // count 2 reads 4 + 8 bytes and lands exactly on pos + 12, while any extra bytes
                // inside the field are skipped.
                parcel.setDataPosition(pos + size)
                return result
            }
        }

        // Lets a caller pass over a field without decoding it. The jump uses the decoded size, so
        // the extended header form is handled as well.
        fun skipParcelField(parcel: Parcel, header: Int) {
            val size = readHeaderSize(parcel, header)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        // The fixed-size readers require the header to declare exactly the number of bytes the
        // read uses (4 or 8). Because the read then ends at the field's end, no position reset
        // follows.
        fun readInt(parcel: Parcel, header: Int): Int {
            checkHeaderSize(parcel, header, 4)
            return parcel.readInt()
        }

        fun readLong(parcel: Parcel, header: Int): Long {
            checkHeaderSize(parcel, header, 8)
            return parcel.readLong()
        }

        fun readDouble(parcel: Parcel, header: Int): Double {
            checkHeaderSize(parcel, header, 8)
            return parcel.readDouble()
        }

        fun readFloat(parcel: Parcel, header: Int): Float {
            checkHeaderSize(parcel, header, 4)
            return parcel.readFloat()
        }

        // The byte is stored widened to a 4-byte int and cut back to its low 8 bits, so a stored
        // 300 comes back as 44.
        fun readByte(parcel: Parcel, header: Int): Byte {
            checkHeaderSize(parcel, header, 4)
            return parcel.readInt().toByte()
        }

        // Any nonzero stored int reads as true, not only 1.
        fun readBoolean(parcel: Parcel, header: Int): Boolean {
            checkHeaderSize(parcel, header, 4)
            return parcel.readInt() != 0
        }

        // This pattern repeats in the nullable readers below. Size 0 returns null without
        // consuming more data. Otherwise the value is decoded with the Parcel's own method, and
        // the position is then forced to pos + size, so padding or unread trailing bytes inside
        // the field never shift the next header.
        fun readString(parcel: Parcel, header: Int): String? {
            val size = readHeaderSize(parcel, header)
            val pos = parcel.dataPosition()
            if (size == 0) {
                return null
            } else {
                val `val` = parcel.readString()
                parcel.setDataPosition(pos + size)
                return `val`
            }
        }

        // Decoded with createIntArray; the jump to pos + size keeps the stream aligned on the next
        // header.
        fun readIntArray(parcel: Parcel, header: Int): IntArray? {
            val size = readHeaderSize(parcel, header)
            val pos = parcel.dataPosition()
            if (size == 0) {
                return null
            } else {
                val `val` = parcel.createIntArray()
                parcel.setDataPosition(pos + size)
                return `val`
            }
        }

        // Decoded with createStringArray, which allows null elements, hence the element type
        // Array<String?>.
        fun readStringArray(parcel: Parcel, header: Int): Array<String?>? {
            val size = readHeaderSize(parcel, header)
            val pos = parcel.dataPosition()
            if (size == 0) {
                return null
            } else {
                val `val` = parcel.createStringArray()
                parcel.setDataPosition(pos + size)
                return `val`
            }
        }

        // Same as readStringArray, but the result is an ArrayList built by createStringArrayList.
        fun readStringList(parcel: Parcel, header: Int): ArrayList<String?>? {
            val size = readHeaderSize(parcel, header)
            val pos = parcel.dataPosition()
            if (size == 0) {
                return null
            } else {
                val `val` = parcel.createStringArrayList()
                parcel.setDataPosition(pos + size)
                return `val`
            }
        }

        // Decoded with createByteArray inside the sized field; size 0 returns null.
        fun readByteArray(parcel: Parcel, header: Int): ByteArray? {
            val size = readHeaderSize(parcel, header)
            val pos = parcel.dataPosition()
            if (size == 0) {
                return null
            } else {
                val `val` = parcel.createByteArray()
                parcel.setDataPosition(pos + size)
                return `val`
            }
        }

        // The creator consumes the body. If it reads fewer or more bytes than the header declares,
        // the following setDataPosition realigns the stream.
        fun readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<*>): Parcelable? {
            val size = readHeaderSize(parcel, header)
            val pos = parcel.dataPosition()
            if (size == 0) {
                return null
            } else {
                val `val` = creator.createFromParcel(parcel) as Parcelable?
                parcel.setDataPosition(pos + size)
                return `val`
            }
        }

        // Elements are built with the given creator through createTypedArrayList, and the position
        // is then realigned to the field's end.
        fun <T> readTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
            val size = readHeaderSize(parcel, header)
            val pos = parcel.dataPosition()
            if (size == 0) {
                return null
            } else {
                val `val` = parcel.createTypedArrayList(creator)
                parcel.setDataPosition(pos + size)
                return `val`
            }
        }

        // Same as readTypedList, but produces an array through createTypedArray.
        fun <T> readTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? {
            val size = readHeaderSize(parcel, header)
            val pos = parcel.dataPosition()
            if (size == 0) {
                return null
            } else {
                val `val` = parcel.createTypedArray(creator)
                parcel.setDataPosition(pos + size)
                return `val`
            }
        }

        // Decoded with Parcel.readBundle, and the position is then realigned to the field's end.
        fun readBundle(parcel: Parcel, header: Int): Bundle? {
            val size = readHeaderSize(parcel, header)
            val pos = parcel.dataPosition()
            if (size == 0) {
                return null
            } else {
                val `val` = parcel.readBundle()
                parcel.setDataPosition(pos + size)
                return `val`
            }
        }

        // Reads a strong binder reference from the sized field; size 0 returns null.
        fun readIBinder(parcel: Parcel, header: Int): IBinder? {
            val size = readHeaderSize(parcel, header)
            val pos = parcel.dataPosition()
            if (size == 0) {
                return null
            } else {
                val `val` = parcel.readStrongBinder()
                parcel.setDataPosition(pos + size)
                return `val`
            }
        }

        // The size sits in the upper 16 bits of the header unless they are all set,
        // in which case it follows as a separate int.
        fun readHeaderSize(parcel: Parcel, header: Int): Int {
            // The mask keeps the upper 16 bits. A header of 0x00080003 gives size 8, while
            // 0xFFFF0003 means the size is read from the next int.
            if ((header and -65536) != -65536) {
                return (header shr 16) and 0xFFFF
            } else {
                // This read advances the position, so every caller records dataPosition only after
                // calling this function.
                return parcel.readInt()
            }
        }

        // Reads the header int itself and requires its low 16 bits to equal the fixed marker
        // 20293. It returns the absolute offset where the object ends. The size is decoded before
        // the marker check, so an invalid header whose upper bits are all set still consumes one
        // extra int before the exception.
        fun readObjectHeader(parcel: Parcel): Int {
            val header = parcel.readInt()
            val size = readHeaderSize(parcel, header)
            val pos = parcel.dataPosition()
            if ((header and '\uffff'.code) != 20293) {
                throw ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel)
            } else {
                val end = pos + size
                // end < pos catches int overflow from a huge size, and end > dataSize catches
                // sizes running past the data. For example, pos 100 and size 40 give end 140,
                // which must not exceed dataSize.
                if (end < pos || end > parcel.dataSize()) {
                    throw ParseException("Size read is invalid start=$pos end=$end", parcel)
                } else {
                    return end
                }
            }
        }

        // Pass the value returned by readObjectHeader after all fields are read. Stopping short
        // and reading past the end both throw, because only exact equality passes.
        fun checkReadEnd(parcel: Parcel, parcelableEnd: Int) {
            if (parcel.dataPosition() != parcelableEnd) {
                throw ParseException("Overread allowed size end=$parcelableEnd", parcel)
            }
        }

        // Throws ParseException when the two sizes differ. The message prints actualSize as the
        // expected value and expectedSize in decimal and hex as the value found.
        fun checkParcelSize(parcel: Parcel, expectedSize: Int, actualSize: Int) {
            if (expectedSize != actualSize) {
                val expectedHexString = Integer.toHexString(expectedSize)
                throw ParseException("Expected size $actualSize got $expectedSize (0x$expectedHexString)", parcel)
            }
        }

        // Decodes the header's size and requires it to equal expectedSize. In the extended form
        // this consumes the size int before the caller's value read, which keeps the reads in
        // order.
        fun checkHeaderSize(parcel: Parcel, header: Int, expectedSize: Int) {
            val size = readHeaderSize(parcel, header)
            if (size != expectedSize) {
                val sizeHexString = Integer.toHexString(size)
                throw ParseException("Expected size $expectedSize got $size (0x$sizeHexString)", parcel)
            }
        }

        // True when the relative luminance (the Y of the color's XYZ form) is above one half.
        fun isDarkColor(@ColorInt color: Int): Boolean {
            // Only the exact value 0 skips the math. Other fully transparent colors, such as
            // 0x00FFFFFF, are still judged by their RGB channels, because alpha is never read.
            if (color != Color.TRANSPARENT) {
                val cache = ColorUtils.TEMP_ARRAY
                // Reuses the scratch array held by ColorUtils.TEMP_ARRAY, creating and storing one
                // on first use, so repeated calls do not allocate.
                var xyz = cache.get()
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    cache.set(xyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (xyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // Linearizes each sRGB channel: channel / 255, divided by 12.92 below 0.04045,
                // otherwise raised to the power 2.4 after offset and scaling.
                var sr = red / 255.0
                sr = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
                var sg = green / 255.0
                sg = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
                var sb = blue / 255.0
                sb = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
                xyz[0] = (0.1805 * sb + (0.3576 * sg + 0.4124 * sr)) * 100.0
                xyz[1] = (0.0722 * sb + (0.7152 * sg + 0.2126 * sr)) * 100.0
                xyz[2] = (sb * 0.9505 + (sg * 0.1192 + sr * 0.0193)) * 100.0
                // Only the Y component decides the result. White gives Y = 100, so 1.0 > 0.5
                // returns true. Gray 128 linearizes to about 0.216, so Y is about 21.6 and the
                // result is false.
                if (xyz[1] / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        @ColorInt
        fun blendColorAlpha(
            @ColorInt backgroundColor: Int,
            alpha: Float,
            @ColorInt color: Int
        ): Int {
            // Scales the color's own alpha by the alpha factor rather than replacing it. For
            // example, alpha 200 with a factor of 0.5 gives 100. Keep alpha within 0 to 1, because
            // setAlphaComponent rejects results outside 0 to 255 with IllegalArgumentException.
            val alphaFraction = Color.alpha(color) * alpha
            val modifiedColor =
                ColorUtils.setAlphaComponent(color, Math.round(alphaFraction))

            // Composites the faded color over the opaque or translucent background and returns the
            // combined color.
            return ColorUtils.compositeColors(modifiedColor, backgroundColor)
        }

        @ColorInt
        fun withAlpha(color: Int, alpha: Int): Int {
            // Integer math scales the existing alpha by alpha / 255 and truncates. Alpha 200 with
            // 128 gives 25600 / 255 = 100. Alpha 255 with 255 keeps 255.
            val colorAlpha = Color.alpha(color) * alpha / 255
            return ColorUtils.setAlphaComponent(color, colorAlpha)
        }

        // Draws a top app bar titled from labelResId, with a back-arrow button that calls
        // onBackPress. Background and content colors both come from the theme's surface color.
        @Composable
        fun BackPressHandler(
            @StringRes labelResId: Int,
            onBackPress: () -> Unit,
            modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
        ) {
            TopAppBar(
                title = { Text(text = stringResource(labelResId)) },
                modifier = modifier,
                navigationIcon = {
                    IconButton(onClick = onBackPress) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                backgroundColor = AppTheme.colorScheme.material.surface,
                contentColor = contentColorFor(AppTheme.colorScheme.material.surface),
                elevation = AppBarDefaults.TopAppBarElevation,
            )
        }

        val ValueHolder.isNullValue: Boolean
            get() = value == null

        // Hashes only the UTF-8 bytes of version with SHA-256. key is inserted in plain text. The
        // result is "rvnand-", then key, a hyphen and 64 uppercase hex digits.
        fun buildHashedKey(key: String, version: String): String {
            val algo = "SHA-256"
            val instance = MessageDigest.getInstance(algo)
            instance.update(version.toByteArray(Charsets.UTF_8))
            val b = instance.digest()

            /* convert byte array to Hexadecimal String */
            val sb = StringBuffer()
            for (element in b) {
                val hex = Integer.toHexString((element.toInt() and 0xFF))
                // Pads bytes below 16 to two digits, so 10 becomes "0a" and, after uppercasing,
                // "0A". Without the padding, different digests could yield strings of different
                // lengths.
                if (hex.length == 1) sb.append('0')
                sb.append(hex)
            }

            val output = sb.toString().uppercase(Locale.ROOT)

            return "rvnand-$key-$output"
        }

        // Returns an ordered map. "pastedValue" holds the input with every digit set to 0 and
        // every ASCII or accented Latin letter set to X, with other characters kept. "panCleaned"
        // says whether the whole original input is 13 to 17 digits, optionally separated by spaces
        // or hyphens.
        fun replacePanForQaAndCookies(input: String): LinkedHashMap<String, String> {
            val panPattern = Pattern.compile("\\b(?:\\d[ -]*){12,16}\\d\\b")
            val digitPattern = Pattern.compile("\\d")
            val letterPattern = Pattern.compile("[a-zA-Z\\u00C0-\\u017F]")

            val digitsReplaced = digitPattern.matcher(input).replaceAll("0")
            val letterReplaced = letterPattern.matcher(digitsReplaced).replaceAll("X")
            // The test runs on the original input, not on the masked text, and matches() requires
            // the entire string. So "4111 1111 1111 1111" gives "true" and "0000 0000 0000 0000",
            // while a trailing space gives "false".
            val isPan = panPattern.matcher(input).matches()

            return linkedMapOf(
                "pastedValue" to letterReplaced,
                "panCleaned" to isPan.toString()
            )
        }

        // Expects a JSON object whose signal, timestamp, signal_name, message and stacktrace keys
        // are all present. A missing key yields null from the lookup, and the following as-call
        // throws. Input that is malformed or not an object makes Gson throw.
        fun parseSignal(data: String): SignalData {
            val obj = GsonJsonParser.parseString(data).asJsonObject
            val signal = obj["signal"].asInt
            val timestamp = obj["timestamp"].asLong
            // This key alone is optional: if it is absent or explicitly null, timeSinceAppStartMs
            // is null rather than an exception.
            val timeSinceAppStartElement = obj["time_since_app_start_ms"]
            val timeSinceAppStartMs =
                if (timeSinceAppStartElement != null && timeSinceAppStartElement !is JsonNull2) {
                    timeSinceAppStartElement.asLong
                } else {
                    null
                }
            val signalName = obj["signal_name"].asString
            val message = obj["message"].asString
            val stacktrace = obj["stacktrace"].asString

            return SignalData(
                signal = signal,
                timestamp = timestamp,
                timeSinceAppStartMs = timeSinceAppStartMs,
                signalName = signalName,
                message = message,
                stacktrace = stacktrace
            )
        }

        // requireArguments throws when the fragment has no arguments. On API 33 and above the
        // lookup is delegated to SurveyPointBundles.getSurveyPoint, while older versions read the
        // "SURVEY_POINT" key directly. A missing value ends in IllegalStateException with the
        // message shown.
        fun requireSurveyPoint(fragment: PointFragment<*>): Parcelable {
            val arguments = fragment.requireArguments()
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                SurveyPointBundles.getSurveyPoint(arguments) as Parcelable?
            } else {
                arguments.getParcelable<Parcelable>("SURVEY_POINT")
            }
            return checkNotNull(parcelable) { "SurveyPoint argument is missing." }
        }

        // Reads a public field named snowplowScreenId from the activity by reflection; getField
        // also finds inherited public fields. Failures are only logged, and snowplowScreenIdAttr
        // stays null, so building the ScreenView always continues.
        fun buildScreenView(activity: Activity): ScreenView {
            val localClassNameAttr = activity.localClassName
            val activityClass: Class<out Activity?> = activity.javaClass
            var snowplowScreenIdAttr: String? = null
            try {
                val snowplowScreenIdField = activityClass.getField("snowplowScreenId")
                val fieldValue = snowplowScreenIdField[activity]
                // A value that is not a String, including null, logs a warning and leaves the id
                // null.
                if (fieldValue is String) {
                    snowplowScreenIdAttr = fieldValue
                } else {
                    val error = String.format(
                        "The value of field `snowplowScreenId` on Activity `%s` has to be a String.",
                        activityClass.getSimpleName()
                    )
                    SnowplowLogger.warn("g", error)
                }
            } catch (e: NoSuchFieldException) {
                val error = String.format(
                    "Field `snowplowScreenId` not found on Activity `%s`.",
                    activityClass.getSimpleName()
                )
                SnowplowLogger.error("g", error, e)
            } catch (e: Exception) {
                val error = "Error retrieving value of field `snowplowScreenId`: " + e.message
                SnowplowLogger.warn("g", error, e)
            }

            // Define screen name, in order of priority:
            // Activity class name
            // snowplowScreenId
            // new value: Unknown
            var screenViewName: String
            // localClassName is the activity's class name relative to the app package. It is
            // normally non-empty, so the other branches act as fallbacks.
            if (localClassNameAttr.isNotEmpty()) {
                screenViewName = localClassNameAttr
            } else if (snowplowScreenIdAttr != null && snowplowScreenIdAttr.isNotEmpty()) {
                screenViewName = snowplowScreenIdAttr
            } else {
                screenViewName = "Unknown"
            }
            val data = ScreenView(screenViewName)

            data.localClassName = localClassNameAttr
            data.snowplowScreenId = snowplowScreenIdAttr
            data.name = localClassNameAttr
            return data
        }

        // Returns true at the first LinkAnnotation whose range overlaps the full text span, as
        // decided by AnnotationUtils.intersect. Annotations of other kinds are ignored, and empty
        // annotations give false.
        fun hasLinkAnnotation(text: AnnotatedString): Boolean {
            val length = text.text.length
            val annotations = text.annotations
            if (annotations != null) {
                for (i in 0..<annotations.size) {
                    val range = annotations[i]
                    if (range.item is LinkAnnotation && AnnotationUtils.intersect(0, length, range.start, range.end)) {
                        return true
                    }
                }
            }
            return false
        }

        // Builds a ClassId from the qualified class name at index, passing along whether that
        // entry is marked as a local class name.
        fun ColorSource.readComposeColor(index: Int): ClassId =
            UtilHelpers.toClassId(getQualifiedClassName(index), isLocalClassName(index))

        // Turns the string at index into a ColorLongValue through guessByFirstCharacter.
        fun ColorSource.readColorLong(index: Int): ColorLongValue =
            ColorLongValue.guessByFirstCharacter(getString(index))

        // isLoggable is checked first, so String.format runs only when debug logging is enabled
        // for the derived tag. The format takes exactly one argument.
        fun logDebug(tag: String, format: String, arg: Any?) {
            val fullLogTag = buildLogTag(tag)
            if (Log.isLoggable(fullLogTag, Log.DEBUG)) {
                Log.d(fullLogTag, String.format(format, arg))
            }
        }

        // Same as logDebug, at warning level.
        fun logWarning(tag: String, format: String, arg: Any?) {
            val fullLogTag = buildLogTag(tag)
            if (Log.isLoggable(fullLogTag, Log.WARN)) {
                Log.w(fullLogTag, String.format(format, arg))
            }
        }

        // Passes the exception to Log.e so the stack trace is logged with the message.
        fun logError(tag: String, message: String, error: Exception) {
            val fullLogTag = buildLogTag(tag)
            if (Log.isLoggable(fullLogTag, Log.ERROR)) {
                Log.e(fullLogTag, message, error)
            }
        }

        // Walks from the object's class up through every superclass, listing non-static fields as
        // name=value with subclass fields first. Field order within a class follows
        // getDeclaredFields, which does not promise declaration order. A null value prints as
        // "null", and values are trimmed, so a field b = "x " shows as b=x.
        fun dumpObjectFields(obj: Any): String {
            val dumpedFields = LinkedList<String?>()
            var currentClass: Class<*>? = obj.javaClass
            while (currentClass != null) {
                val allFields = currentClass.getDeclaredFields()
                val filteredFields: MutableList<Field> =
                    ArrayList<Field>()
                for (field in allFields) {
                    val modifiers = field.getModifiers()
                    val isStatic = Modifier.isStatic(modifiers)
                    if (!isStatic) {
                        filteredFields.add(field)
                    }
                }

                for (field in filteredFields) {
                    // Needed to read private fields. On platforms that restrict reflective access,
                    // this call can throw.
                    field.setAccessible(true)
                    val fieldName = field.getName()
                    val fieldValue: Any? = field.get(obj)
                    val fieldValueS = fieldValue?.toString()?.trim()
                    val fieldDump = "$fieldName=$fieldValueS"
                    dumpedFields.add(fieldDump)
                }

                currentClass = currentClass.getSuperclass()
            }

            return "${obj.javaClass.simpleName}=[${dumpedFields.joinToString(", ")}]"
        }

        // Packs two floats into one long, the first in the upper 32 bits.
        fun packFloats(first: Float, second: Float): Long {
            val firstBits = first.toRawBits().toLong()
            // The mask stops sign extension: -1.0f has raw bits 0xBF800000, which toLong widens to
            // 0xFFFFFFFFBF800000. Unmasked, that would overwrite first's upper half.
            return (second.toRawBits().toLong() and 0xffffffffL) or (firstBits shl 32)
        }

        // constraints is the packed Long form of Compose Constraints. Int.MAX_VALUE is the value
        // an unbounded maximum takes. Vertical checks maxHeight, and any other orientation checks
        // maxWidth.
        fun checkScrollableConstraints(constraints: Long, orientation: Orientation) {
            if (orientation == Orientation.Vertical) {
                if (Constraints(constraints).maxHeight == Int.MAX_VALUE) {
                    throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                }
            } else if (Constraints(constraints).maxWidth == Int.MAX_VALUE) {
                throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        }

        // Checks min before max and never checks that min <= max: clamp(5, 10, 0) gives 10 and
        // clamp(20, 10, 0) gives 0. A NaN value fails both comparisons and is returned unchanged.
        fun clamp(value: Float, min: Float, max: Float): Float {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        // Same rules as the Float overload: min is checked first, and min <= max is not enforced.
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        // Collects each type's member scope and passes the list through
        // ParsingHelpers.toSizedList. The count that remains picks the result: zero gives
        // EmptyScope, one gives that scope itself, and two or more give
        // ErrorWrapper.create(message, types).
        fun buildMemberScope(message: String, types: Collection<TypeDescriptor>): ClassMemberScope {
            val scopes = types.map { it.memberScope }
            val nonEmptyScopes = ParsingHelpers.toSizedList(scopes)
            val scope: ClassMemberScope = when (nonEmptyScopes.size) {
                0 -> EmptyScope
                1 -> nonEmptyScopes[0]
                else -> return ErrorWrapper.create(message, types)
            }
            if (nonEmptyScopes.size <= 1) {
                return scope
            }
            return ErrorWrapper.create(message, types)
        }

        // A pixel dimension returns its px value. Otherwise the scale decides: FILL gives
        // Float.MIN_VALUE, the smallest positive float rather than a negative one, and FIT gives
        // Float.MAX_VALUE.
        fun resolveDimension(dimension: Dimension, scale: ContentScale): Float {
            if (dimension is FixedDimension) {
                return dimension.px.toFloat()
            }
            return when (scale) {
                ContentScale.FILL -> Float.MIN_VALUE
                ContentScale.FIT -> Float.MAX_VALUE
            }
        }

        // Maps each user interaction one-to-one onto a ConsentMode and passes consents and
        // controllerId through unchanged. The when is exhaustive over the enum, so a value unknown
        // at compile time throws NoWhenBranchMatchedException at run time.
        fun toConsentSettings(response: PredefinedUIResponse): ConsentUserResponse {
            val consentMode = when (response.userInteraction) {
                UserInteraction.ACCEPT_ALL -> ConsentMode.ACCEPT_ALL
                UserInteraction.DENY_ALL -> ConsentMode.DENY_ALL
                UserInteraction.GRANULAR -> ConsentMode.GRANULAR
                UserInteraction.NO_INTERACTION -> ConsentMode.NO_INTERACTION
            }
            return ConsentUserResponse(consentMode, response.consents, response.controllerId)
        }

        // Sets this class's loader on both the outer bundle and the nested "map_state" bundle
        // before reading, because unparcelling app-defined Parcelables needs a loader that knows
        // those classes. A null loader makes NullChecks.checkNotNull throw, and a missing nested
        // bundle returns null.
        fun getMapStateParcelable(bundle: Bundle, key: String): Parcelable? {
            val classLoader = SharedHelpers::class.java.classLoader
            NullChecks.checkNotNull(classLoader)
            bundle.classLoader = classLoader
            val mapState = bundle.getBundle("map_state") ?: return null
            mapState.classLoader = classLoader
            return mapState.getParcelable(key)
        }

        // Creates the nested "map_state" bundle when it is absent.
        fun putMapStateParcelable(bundle: Bundle, key: String, parcelable: Parcelable) {
            val classLoader = SharedHelpers::class.java.classLoader
            NullChecks.checkNotNull(classLoader)
            bundle.classLoader = classLoader
            val mapState = bundle.getBundle("map_state") ?: Bundle()
            mapState.classLoader = classLoader
            mapState.putParcelable(key, parcelable)
            // Writing the nested bundle back is what attaches a newly created one. For an existing
            // bundle, the call stores the same instance again.
            bundle.putBundle("map_state", mapState)
        }

        // Does nothing if either bundle is null. Copies the three known map_state entries plus the
        // top-level "position" string and the LOWBIT_AMBIENT flag. Entries absent from the source
        // leave the target untouched, and the source's class loaders are overwritten by
        // getMapStateParcelable.
        fun copyMapState(source: Bundle?, target: Bundle?) {
            if (source != null && target != null) {
                val mapOptions = getMapStateParcelable(source, "MapOptions")
                if (mapOptions != null) {
                    putMapStateParcelable(target, "MapOptions", mapOptions)
                }
                val panoramaOptions = getMapStateParcelable(source, "StreetViewPanoramaOptions")
                if (panoramaOptions != null) {
                    putMapStateParcelable(target, "StreetViewPanoramaOptions", panoramaOptions)
                }
                val camera = getMapStateParcelable(source, "camera")
                if (camera != null) {
                    putMapStateParcelable(target, "camera", camera)
                }
                if (source.containsKey("position")) {
                    target.putString("position", source.getString("position"))
                }
                if (source.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                    target.putBoolean(
                        "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                        source.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false)
                    )
                }
            }
        }

        @ColorInt
        fun resolveAttrIntOrDefault(
            context: Context,
            @AttrRes attr: Int,
            defaultValue: Int,
        ): Int {
            // resolve returns null when the theme lacks the attribute, which leads to
            // defaultValue.
            val typedValue = MaterialThemeResolver.resolve(context, attr)
            val color: Int? = if (typedValue != null) {
                // A resource reference is resolved with ContextCompat.getColor; otherwise the raw
                // data field is returned as is, whatever type the attribute holds.
                if (typedValue.resourceId != 0) {
                    ColorResolver.getColor(context, typedValue.resourceId)
                } else {
                    typedValue.data
                }
            } else {
                null
            }
            return color ?: defaultValue
        }

        @ColorInt
        fun View.resolveViewAttr(attrResId: Int): Int {
            // Unlike resolveAttrIntOrDefault, there is no fallback: a missing attribute throws,
            // and the view's class name goes into the error.
            val typedValue = MaterialThemeResolver.resolveTypedValueOrThrow(
                context,
                attrResId,
                javaClass.canonicalName,
            )
            return if (typedValue.resourceId != 0) {
                ColorResolver.getColor(context, typedValue.resourceId)
            } else {
                typedValue.data
            }
        }

        // A referenced resource is loaded through AppCompatResources first.
        // TypedArray.getColorStateList is the fallback for inline color values, and it gives null
        // when the index is unset.
        fun getColorStateListOrResource(
            context: Context,
            array: TypedArray,
            index: Int,
        ): ColorStateList? {
            if (array.hasValue(index)) {
                val id = array.getResourceId(index, 0)
                if (id != 0) {
                    val csl = ColorStateListLoader.getColorStateList(context, id)
                    if (csl != null) {
                        return csl
                    }
                }
            }
            return array.getColorStateList(index)
        }

        fun getColorStateListFromHolder(context: Context, holder: SharedStateHolder, index: Int): ColorStateList? {
            // Reads the TypedArray wrapped by the TintTypedArray so that resource ids can be
            // checked directly. The fallback still goes through the holder.
            val typedArray = holder.wrappedTypeArray as TypedArray
            if (typedArray.hasValue(index)) {
                val id = typedArray.getResourceId(index, 0)
                if (id != 0) {
                    val csl = ColorStateListLoader.getColorStateList(context, id)
                    if (csl != null) {
                        return csl
                    }
                }
            }
            return holder.getColorStateList(index)
        }

        fun getDimensionPixelSizeAttr(
            context: Context,
            array: TypedArray,
            index: Int,
            defaultValue: Int,
        ): Int {
            val value = TypedValue()
            // A value of type TYPE_ATTRIBUTE is a theme-attribute reference, such as
            // ?attr/actionBarSize, and is resolved against the theme. Any other value is read
            // directly, and both paths fall back to defaultValue.
            return if (array.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                val attrArray = context.theme.obtainStyledAttributes(intArrayOf(value.data))
                val dimension = attrArray.getDimensionPixelSize(0, defaultValue)
                // The array from obtainStyledAttributes must be recycled after use, and recycle
                // runs before the value is returned.
                attrArray.recycle()
                dimension
            } else {
                array.getDimensionPixelSize(index, defaultValue)
            }
        }

        // Follows the same order as getColorStateListOrResource: loading by resource id through
        // AppCompatResources comes first, then TypedArray.getDrawable, which covers inline values
        // and gives null when unset.
        fun getDrawableOrResource(
            context: Context,
            array: TypedArray,
            index: Int,
        ): Drawable? {
            if (array.hasValue(index)) {
                val id = array.getResourceId(index, 0)
                if (id != 0) {
                    val drawable = DrawableLoader.getDrawable(context, id)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            return array.getDrawable(index)
        }
    }
}
