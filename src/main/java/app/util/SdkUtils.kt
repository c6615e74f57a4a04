@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, androidx.compose.runtime.InternalComposeApi::class)

package app.util

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Binder
import android.os.Build
import android.util.Log
import android.view.View
import checkoutcard.R as CheckoutR
import dagger.internal.Preconditions as DaggerPreconditions
import closing.CloseUtils
import androidx.core.content.ContextCompat
import com.adyen.checkout.components.core.Amount
import com.google.firebase.messaging.v_2
import com.google.gson.JsonParseException
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import app.installment.UiHelpers as ConnectivityParsers
import containerjson.ContainerParsers
import app.installment.UiHelpers as ContextParsers
import converters.Converters
import currency.CheckoutCurrency
import ddjson.DdParsers
import de.braberio.checkout.ui.finishpayment.FinishPaymentActivity
import de.braberio.network.entity.passenger.RemoteProperty
import de.braberio.storage.entity.passenger.LocalProperty
import kotlinx.serialization.encoding.CompositeDecoder as DecoderContext
import app.core.misc.CommonUtils as DeviceParsers
import displayjson.DisplayParsers
import dagger.android.HasAndroidInjector
import installmentmodel.InstallmentOption
import installments.InstallmentConfiguration
import installments.InstallmentType
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.RandomAccessFile
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import com.google.gson.JsonObject as JsonObjectWrapper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializerOrNull as serializerForJavaTypeOrNull
import kotlinx.serialization.serializer as serializerForJavaType
import kotlinx.serialization.encoding.Encoder
import logging.SdkLog
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.reservation2.FindTicketScreen
import androidx.compose.ui.Modifier
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import mytickets.R as MyTicketsR
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import device.ConnectivityType as NetworkConnectivity
import device.DeviceNetworkInfo as NetworkInfo
import app.orders.model.OrderTrip
import app.util.mappers.ModelMappers as OsParsers
import app.parcel4.ParcelableDuration
import analytics3.ParcelableOrderTrip
import analytics3.ParcelableOrderTripLine
import analytics3.ParcelableOrderTripPassenger
import analytics3.ParcelableSeat
import analytics3.ParcelableSeatsRelation
import analytics3.ParcelableOrderTripLineBrand
import analytics3.ParcelableOrderTripStation
import analytics3.ParcelableOrderTripTransfer
import app.model2.DateTime
import app.orders.model.OrderTripLine
import app.orders.model.OrderTripStation
import app.parcel4.ParcelableDateTime
import model.location.ParcelableCoordinates
import model.location.ParcelableCountry
import passengerdomain.PassengerProperty
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.mouseToTouchSlopRatio
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import graphics.ColorMath as CommonHelpers
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import prefs.PreferenceStore
import rumevents.ActionEvent
import rumevents.BinaryImage
import rumevents.Cellular
import rumevents.LongTask
import app.telemetry.Source
import rumevents.Synthetics
import rumevents.Viewport
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import savedstate.R as SavedStateR
import androidx.savedstate.SavedStateRegistryOwner
import androidx.compose.foundation.text.selection.ClicksCounter
import kotlinx.serialization.internal.ArrayListSerializer as ListSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer as MapSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import sessionjson.SessionParsers
import survey.R as SurveyR
import androidx.compose.ui.semantics.SemanticsPropertyKey as TagKey
import androidx.compose.ui.semantics.SemanticsConfiguration as TagMap
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import telemetry.Telemetry
import telemetryjson.TelemetryParsers
import androidx.compose.foundation.text.TextDragObserver
import app.util.mappers.ModelMappers as TripMappers
import app.state.SavedStateViewModelFactory as OwnerState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.util.mappers.ModelMappers as ViewParsers

object SdkUtils {
    /**
     * The module's serializer for a Java type, or null when the type's class has none. With
     * [failOnMissingTypeArgSerializer] a type argument without a serializer throws instead.
     */
    @JvmStatic
    fun serializerOrNull(module: kotlinx.serialization.modules.SerializersModule, type: java.lang.reflect.Type, failOnMissingTypeArgSerializer: Boolean): KSerializer<Any?>? {
        // Looks up a serializer for the whole type, type arguments included. A null result alone
        // cannot tell whether the class itself or one of its arguments has no serializer.
        val rawSerializer = module.serializerForJavaTypeOrNull(type)
        // Under the flag, and only for parameterized types, the raw class is looked up again. For
        // example, with List<Foo>, where List has a serializer but Foo has none, the throwing
        // lookup then reports the missing argument instead of this method returning null. With the
        // flag off, the same case returns null.
        if (rawSerializer == null && failOnMissingTypeArgSerializer && type is java.lang.reflect.ParameterizedType &&
            module.serializerForJavaTypeOrNull(type.rawType) != null) {
            // The class has a serializer, so a type argument lacks one: that one is named.
            return module.serializerForJavaType(type) as KSerializer<Any?>
        }
        // The unchecked cast only widens the element type; a null from the lookup passes through
        // as null.
        @Suppress("UNCHECKED_CAST")
        return rawSerializer as KSerializer<Any?>?
    }

    /** The class a Java type stands for: a parameterized type's raw class, a wildcard's upper bound. */
    @JvmStatic
    fun rawClass(type: java.lang.reflect.Type): Class<*> = when (type) {
        is Class<*> -> type
        is java.lang.reflect.ParameterizedType -> rawClass(type.rawType)
        is java.lang.reflect.WildcardType -> rawClass(type.upperBounds.first())
        is java.lang.reflect.GenericArrayType -> java.lang.reflect.Array.newInstance(rawClass(type.genericComponentType), 0).javaClass
        else -> throw IllegalArgumentException("type should be an instance of Class<?>, GenericArrayType, ParametrizedType or WildcardType, but actual argument $type has type ${type.javaClass}")
    }

    /**
     * Writes the text as UTF-8 bytes and replaces any existing content, since the stream is opened
     * without append. Any failure, including a null file or null text, is logged and the method
     * returns normally. The stream is handed to closeQuietly in finally whether or not it was
     * opened.
     */
    @JvmStatic
    fun writeTextToFile(fileToWrite: File?, text: String?) {
        // Declared outside the try so that finally can close whatever was opened; closeQuietly
        // receives null when the constructor threw.
        var stream: FileOutputStream? = null
        try {
            stream = FileOutputStream(fileToWrite)
            stream.write(text!!.toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            SdkLog.logError(
                SdkUtils::class.java,
                e
            )
        } finally {
            CloseUtils.closeQuietly(SdkUtils::class.java, stream)
        }
    }

    /**
     * Returns true only when the file existed and File.delete succeeded. A missing file, a null
     * argument or any exception gives false, and exceptions are logged.
     */
    @JvmStatic
    fun deleteCachedConfig(cachedFlag: File?): Boolean {
        try {
            if (cachedFlag!!.exists()) {
                // The log line is written before the delete, so it appears even when the delete
                // then fails.
                SdkLog.log(
                    0,
                    SdkUtils::class.java,
                    "deleting CachedConfigDataFromDisk"
                )
                return cachedFlag.delete()
            }
        } catch (e: Exception) {
            SdkLog.logError(
                SdkUtils::class.java,
                e
            )
        }
        return false
    }

    /**
     * Checks each location in array order and stops at the first hit. With a non-empty
     * cachedLocation, that name is resolved under each location: locations ["/a", "/b"] with
     * "flag" test /a/flag, then /b/flag. With an empty name, each location is tested as a path on
     * its own. A null array, a null name or an empty array gives false.
     */
    @JvmStatic
    fun fileExistsInAny(cachedLocation: String?, locations: Array<String?>?): Boolean {
        if (locations == null || cachedLocation == null) {
            return false
        }
        // Computed once before the loop, since it does not depend on the location.
        val isLocationEmpty = cachedLocation.isEmpty()
        for (location in locations) {
            val cachedFlag: File
            // For a null entry with a non-empty name, java.io.File treats the null parent as
            // absent, so the name alone is tested relative to the working directory.
            cachedFlag = if (!isLocationEmpty) {
                File(location, cachedLocation)
            } else {
                File(location)
            }
            if (cachedFlag.exists()) {
                return true
            }
        }
        return false
    }

    /**
     * Reads the whole file in one call into a buffer sized from its length, then decodes it as
     * UTF-8. On any failure, such as a missing file, the error is logged and an empty string is
     * returned, so the result looks the same as for an empty file.
     */
    @JvmStatic
    fun readFileFully(file: File?): String {
        var randomAccessFile: RandomAccessFile? = null
        try {
            randomAccessFile = RandomAccessFile(file, "r")
            val bytes = ByteArray(randomAccessFile.length().toInt())
            // readFully blocks until the buffer is full and throws EOFException if the file ends
            // first; that exception is caught and logged below.
            randomAccessFile.readFully(bytes)
            return String(bytes, Charsets.UTF_8)
        } catch (e: Exception) {
            SdkLog.logError(SdkUtils::class.java, e)
        } finally {
            CloseUtils.closeQuietly(SdkUtils::class.java, randomAccessFile)
        }
        return ""
    }

    /**
     * Reads the file line by line and joins the lines with no separator, so lines "a" and "b" give
     * "ab". Line endings are dropped, so the original line breaks cannot be recovered from the
     * result.
     */
    @JvmStatic
    fun readFileLines(file: File?): String? {
        val builder = StringBuilder()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(file))
            var line = reader.readLine()
            while (line != null) {
                builder.append(line)
                line = reader.readLine()
            }
        } catch (e: IOException) {
            // -403 is appended as a marker for a failed read
            builder.append(-403)
            SdkLog.logError(SdkUtils::class.java, e)
        } finally {
            CloseUtils.closeQuietly(SdkUtils::class.java, reader)
        }
        // A read that fails after some lines returns those lines followed by the marker, e.g.
        // "ab-403"; a failure before the first line returns just "-403". Null therefore comes only
        // from a file whose lines are all empty, an empty file included.
        return if (builder.toString().isEmpty()) null else builder.toString()
    }

    /**
     * Suspends through pointer events on the Main pass and returns the first event in which every
     * change went from up to down, whether or not another handler consumed it. Events where any
     * pointer is still held or lifting are skipped. An event with no changes also ends the loop,
     * because all on an empty list is true.
     */
    @JvmStatic
    suspend fun AwaitPointerEventScope.waitForMainThreadIdle(): PointerEvent {
        var frame: PointerEvent
        do {
            frame = awaitPointerEvent(PointerEventPass.Main)
        } while (!frame.changes.all { it.changedToDownIgnoreConsumed() })
        return frame
    }

    // True when every change has pointer type 2.
    @JvmStatic
    fun allItemsSettled(frame: PointerEvent): Boolean {
        // Returns false at the first non-mouse change. An event with no changes counts as all
        // mouse and gives true.
        for (change in frame.changes) {
            if (change.type != PointerType.Mouse) {
                return false
            }
        }
        return true
    }

    /**
     * Loops over pointer events from the default pass. It returns the first change of the first
     * event that passes both tests: the button bits selected by the 0x42 mask are not all clear,
     * and every change is unconsumed and has just gone down. Earlier events are read and dropped
     * without being consumed.
     */
    @JvmStatic
    suspend fun AwaitPointerEventScope.awaitStableSnapshot(): PointerInputChange {
        var frame = awaitPointerEvent()
        while (true) {
            // a secondary button is pressed and every change has just gone down
            if ((frame.buttons.packedValue and 0x42) != 0 &&
                frame.changes.all { !it.isConsumed && !it.previousPressed && it.pressed }
            ) {
                // Only the first change is returned, even when several pointers went down in the
                // same event.
                return frame.changes[0]
            }
            frame = awaitPointerEvent()
        }
    }

    /**
     * Handles a mouse press for text selection. It updates the click count in clicksCounter, maps
     * that count to a selection granularity and lets the observer start the selection. It then
     * feeds drag positions to the observer until the pointer is released or the gesture ends
     * otherwise. clicksCounter is the only state carried from one press to the next.
     */
    @JvmStatic
    private suspend fun AwaitPointerEventScope.mouseSelection(
        observer: MouseSelectionObserver,
        clicksCounter: ClicksCounter,
        down: PointerEvent
    ) {
        // A click close in time and position to the previous one raises the click count.
        val previousClick = clicksCounter.prevClick
        val newClick = down.changes[0]
        if (previousClick != null) {
            val viewConfiguration = clicksCounter.viewConfiguration
            // Compares the two changes' uptimes. With a 300 ms timeout, a previous click at 1000
            // ms and a new one at 1200 ms count as close in time; a new one at 1400 ms resets the
            // count to 1.
            if (newClick.uptimeMillis - previousClick.uptimeMillis < viewConfiguration.doubleTapTimeoutMillis) {
                // The slop is chosen from the previous click's pointer type; a mouse gets
                // touchSlop scaled by mouseToTouchSlopRatio.
                val slop = if (previousClick.type == PointerType.Mouse) {
                    viewConfiguration.touchSlop * mouseToTouchSlopRatio
                } else {
                    viewConfiguration.touchSlop
                }
                // Distance is measured between the two press positions. The count grows on
                // repeated clicks in place and restarts at 1 once the press lands at the slop
                // distance or farther away.
                if ((previousClick.position - newClick.position).getDistance() < slop) {
                    clicksCounter.clicks++
                } else {
                    clicksCounter.clicks = 1
                }
            } else {
                clicksCounter.clicks = 1
            }
        } else {
            clicksCounter.clicks = 1
        }
        // Stored after counting, so the next press compares against this one.
        clicksCounter.prevClick = newClick
        val downChange = down.changes[0]
        // A double click selects by word and three or more clicks by paragraph. A fourth quick
        // click stays at Paragraph while clicks keeps rising.
        val adjustment = when (clicksCounter.clicks) {
            1 -> SelectionAdjustment.None
            2 -> SelectionAdjustment.Word
            else -> SelectionAdjustment.Paragraph
        }
        val downPosition = downChange.position
        // The text field's observer starts the selection only on enabled, non-empty text that
        // already has a layout (it takes focus, enters selection mode and selects from the down
        // position). Otherwise the down event is left unconsumed.
        val started: Boolean = observer.onStart(downPosition, adjustment, clicksCounter.clicks)
        if (!started) {
            return
        }
        // drag follows only the pointer that went down. A change is consumed only when onDrag
        // returns true, so moves the observer did not take stay visible to other handlers. The
        // result is true when the pointer was lifted and false when the gesture ended any other
        // way.
        val dragCompletedWithUp = drag(downChange.id) { change ->
            if (observer.onDrag(change.position, adjustment)) {
                change.consume()
            }
        }
        // The release itself is consumed, so later handlers see it as already handled.
        if (dragCompletedWithUp) {
            for (change in currentEvent.changes) {
                if (change.changedToUp()) {
                    change.consume()
                }
            }
        }
    }

    /**
     * Starts a selection from a long press. It waits for the long press, requires it to lie within
     * slop of where the pointer first went down, then reports relative drag movement to the
     * observer until release or cancellation. If the pointer lifts before the long press, or the
     * long press lands outside the slop, the observer is never started.
     */
    @JvmStatic
    internal suspend fun AwaitPointerEventScope.touchSelection(observer: TextDragObserver, down: PointerEvent) {
        try {
            val firstDown = down.changes.first()
            // Returns null when the pointer is lifted or its change consumed before the long-press
            // timeout, which skips the whole selection.
            val longPress = awaitLongPressOrCancellation(firstDown.id)
            if (longPress != null) {
                val longPressPosition = longPress.position
                val viewConfiguration = viewConfiguration
                // The slop is chosen from the first down's pointer type, with the same mouse
                // scaling as for clicks.
                val slop = if (firstDown.type == PointerType.Mouse) {
                    viewConfiguration.touchSlop * mouseToTouchSlopRatio
                } else {
                    viewConfiguration.touchSlop
                }
                if ((firstDown.position - longPressPosition).getDistance() < slop) {
                    observer.onStart(longPressPosition)
                    // onDrag receives the movement since the previous event, not an absolute
                    // position. Every change is consumed, whatever the observer does with it.
                    val dragCompletedWithUp = drag(longPress.id) { change ->
                        observer.onDrag(change.positionChange())
                        change.consume()
                    }
                    if (dragCompletedWithUp) {
                        for (change in currentEvent.changes) {
                            if (change.changedToUp()) {
                                change.consume()
                            }
                        }
                        // onStop runs only after a release; any other end of the drag reports
                        // onCancel. Exactly one of the two follows each onStart.
                        observer.onStop()
                    } else {
                        observer.onCancel()
                    }
                }
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation still reports onCancel, even when it arrives during the
            // long-press wait before any onStart. Rethrowing keeps the cancellation propagating.
            observer.onCancel()
            throw e
        }
    }

    /**
     * Returns the serializer unchanged when its descriptor already accepts null, so a serializer
     * is never wrapped twice. Otherwise it wraps the serializer in NullableSerializer, which
     * encodes null itself and passes other values to the inner one.
     */
    @JvmStatic
    fun makeNullable(innerSerializer: KSerializer<*>): KSerializer<*> {
        @Suppress("UNCHECKED_CAST")
        return if (innerSerializer.descriptor.isNullable) innerSerializer else NullableSerializer(
            innerSerializer as KSerializer<Any>
        )
    }

    /**
     * Logs at FINE on the TaskRunner logger: the queue name, the message left-aligned in 22
     * columns, then the task name. For example, msg "scheduled" is followed by 13 spaces, which
     * keeps task names in one column for messages up to 22 characters. A null msg prints as
     * "null".
     */
    @JvmStatic
    fun logFormatted(task: Task, queue: TaskQueue, msg: String?) {
        TaskRunner.logger.fine(
            queue.name + " " + String.format("%-22s", msg) + ": " + task.name
        )
    }

    /**
     * Rounds nanoseconds to the nearest whole µs, ms or s and right-aligns the result in six
     * columns. Positive values add half a unit before the integer division. Negative values
     * subtract it instead, because division truncates toward zero: -1500 ns gives (-2000)/1000 =
     * -2 µs.
     */
    @JvmStatic
    fun formatDuration(ns: Long): String {
        val formatted = when {
            // The seconds strings end with a space, so their unit takes two characters like "ms"
            // and "µs" and the digits line up after padding.
            ns <= -999_500_000L -> "${(ns - 500_000_000) / 1_000_000_000} s "
            ns <= -999_500L -> "${(ns - 500_000) / 1_000_000} ms"
            ns <= 0L -> "${(ns - 500) / 1000} \u00b5s"
            // The cut-offs sit at 999.5 of a unit, so a value that would round to 1000 moves to
            // the next unit: 999_499 ns gives 999 µs and 999_500 ns gives 1 ms.
            ns < 999_500L -> "${(ns + 500) / 1000} \u00b5s"
            ns < 999_500_000L -> "${(ns + 500_000) / 1_000_000} ms"
            else -> "${(ns + 500_000_000) / 1_000_000_000} s "
        }
        // %6s only pads on the left, so 1_500_000 ns becomes "  2 ms"; longer strings such as
        // "12345 s " are not cut.
        return String.format("%6s", formatted)
    }

    /**
     * Parses a name written with '/' between package segments: "kotlin/collections/Map.Entry"
     * gives package kotlin.collections and relative name Map.Entry. Only slashes before the first
     * backtick count as separators: in "a/b/`c/d`" the search stops at index 3, giving package a.b
     * and relative name c/d with the backticks removed. Without any slash, the package name is
     * empty.
     */
    @JvmStatic
    fun toClassId(string: String, local: Boolean): ClassId {
        val delimiterIndex = string.indexOf('`')
        val slashIndex =
            string.lastIndexOf("/", if (delimiterIndex == -1) string.length else delimiterIndex)
        val packageName: String
        val relativeClassName: String
        if (slashIndex == -1) {
            packageName = ""
            relativeClassName = string.replace("`", "")
        } else {
            packageName = string.substring(0, slashIndex).replace('/', '.')
            relativeClassName = string.substring(slashIndex + 1).replace("`", "")
        }
        return ClassId(
            FqName(packageName),
            FqName(relativeClassName), local
        )
    }

    /**
     * Splits a top-level name at its last segment, so a.b.C gives package a.b and class C; the
     * resulting id is not marked local.
     */
    @JvmStatic
    fun topLevelClassId(topLevelFqName: FqName): ClassId {
        return ClassId(topLevelFqName.parent(), topLevelFqName.shortName())
    }

    /**
     * Reads the configuration's property map directly, so a key that was never set gives null, and
     * so does a key set to null.
     */
    @JvmStatic
    fun getTagValueOrNull(tagMap: TagMap, key: TagKey<*>): Any? {
        return tagMap.props[key]
    }

    /**
     * Builds the label for one installment choice from string resources. A null option gives a
     * null type and falls to the else branch, returning an empty string.
     */
    @JvmStatic
    fun formatInstallmentOption(context: Context, option: InstallmentOption?): String {
        val formatted: String
        when (option?.type) {
            InstallmentType.ONE_TIME -> {
                formatted =
                    context.getString(CheckoutR.string.checkout_card_installments_option_one_time)
            }

            InstallmentType.REVOLVING -> {
                formatted = context.getString(CheckoutR.string.checkout_card_installments_option_revolving)
            }

            InstallmentType.REGULAR -> {
                // A missing count is treated as one installment, so the whole amount is shown as a
                // single payment.
                val installments = option!!.numberOfInstallments ?: 1
                val totalAmount = option.amount
                var installmentAmount: Amount? = null
                if (totalAmount != null) {
                    // The per-installment value is the total in minor units divided with integer
                    // division, which drops the remainder: 10000 over 3 installments gives 3333.
                    installmentAmount = totalAmount.copy(value = totalAmount.value / installments)
                }
                // The count is formatted with the option's locale, so its digits follow that
                // locale.
                val formattedInstallments =
                    NumberFormat.getInstance(option.locale).format(installments)
                // The price is shown only when the option asks for it and a total amount was
                // given; otherwise only the count goes into the label.
                if (option.showInstallmentAmount && installmentAmount != null) {
                    val currencyCode = installmentAmount.currency
                    val checkoutCurrency = CheckoutCurrency.find(currencyCode ?: "")
                    val currencyInstance = Currency.getInstance(currencyCode)
                    val numberFormat = NumberFormat.getCurrencyInstance(option.locale)
                    numberFormat.currency = currencyInstance
                    // Fraction digits come from CheckoutCurrency, so the formatter and the
                    // BigDecimal below use the same scale.
                    numberFormat.minimumFractionDigits = checkoutCurrency.fractionDigits
                    numberFormat.maximumFractionDigits = checkoutCurrency.fractionDigits
                    // valueOf with a scale turns minor units into a decimal amount: 3333 with 2
                    // digits is 33.33, which the currency formatter then renders in the option's
                    // locale.
                    val bigDecimalValue =
                        BigDecimal.valueOf(installmentAmount.value, checkoutCurrency.fractionDigits)
                    formatted = context.getString(
                        CheckoutR.string.checkout_card_installments_option_regular_with_price,
                        formattedInstallments,
                        numberFormat.format(bigDecimalValue)
                    )
                } else {
                    formatted = context.getString(
                        CheckoutR.string.checkout_card_installments_option_regular,
                        formattedInstallments
                    )
                }
            }

            else -> {
                formatted = ""
            }
        }
        return formatted
    }

    /**
     * Lists choices in a fixed order: one-time first with no count, then revolving with a count of
     * 1 when the configuration includes it, then one regular option per configured value in
     * configuration order. Every option carries the same amount, locale and display flag, so
     * values [3, 6] with revolving give four options. A null configuration gives an empty list,
     * not a one-time-only list.
     */
    @JvmStatic
    fun buildInstallmentOptions(
        configuration: InstallmentConfiguration?,
        amount: Amount?,
        locale: Locale,
        showInstallmentAmount: Boolean
    ): List<InstallmentOption> {
        if (configuration == null) {
            return emptyList()
        }
        val options = ArrayList<InstallmentOption>()
        options.add(InstallmentOption(null, InstallmentType.ONE_TIME, amount, locale, showInstallmentAmount))
        if (configuration.includeRevolving) {
            options.add(InstallmentOption(1, InstallmentType.REVOLVING, amount, locale, showInstallmentAmount))
        }
        options.addAll(configuration.values.map { installments ->
            InstallmentOption(installments, InstallmentType.REGULAR, amount, locale, showInstallmentAmount)
        })
        return options
    }

    /**
     * Reports proxying as enabled only when this app's notification delegate is the
     * com.google.android.gms package. It returns false below API 29, when the current binder
     * caller is not this app, and when the delegate is null or any other package.
     */
    @JvmStatic
    fun isNotificationProxyEnabled(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < 29) {
            // FCM proxying is only supported on Q or newer.
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                Log.d("FirebaseMessaging", "Platform doesn't support proxying.")
            }
            return false
        }

        // Outside an incoming binder call, getCallingUid returns the app's own uid, so calls made
        // from within the app pass this check.
        if (Binder.getCallingUid() != context.applicationInfo.uid) {
            Log.e(
                "FirebaseMessaging",
                ("error retrieving notification delegate for package " + context.packageName)
            )
            return false
        }
        // getNotificationDelegate exists from API 29, which the early return above guarantees.
        val gmsDelegate: String? = context
            .getSystemService(NotificationManager::class.java)
            .notificationDelegate
        val gmsProxying = ("com.google.android.gms" == gmsDelegate)
        if (gmsProxying) {
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                Log.d("FirebaseMessaging", "GMS core is set for proxying")
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Injects a broadcast receiver through the application's AndroidInjector. The context must be
     * non-null, its application context must be an Application, and that Application must
     * implement HasAndroidInjector. Otherwise this throws, naming the application class in the
     * last case.
     */
    @JvmStatic
    fun injectReceiver(receiver: BroadcastReceiver, context: Context?) {
        DaggerPreconditions.checkNotNull(context, "context")
        val application = context!!.applicationContext as Application
        if (application is HasAndroidInjector) {
            val injectorOwner = application
            val androidInjector = injectorOwner.androidInjector()
            // Throws if the application's androidInjector() returned null, with the application
            // class in the message.
            DaggerPreconditions.checkNotNull(
                androidInjector,
                "%s.androidInjector() returned null",
                injectorOwner.javaClass
            )
            androidInjector.inject(receiver)
        } else {
            throw RuntimeException(
                application.javaClass.canonicalName + " does not implement " +
                    HasAndroidInjector::class.java.canonicalName
            )
        }
    }

    /**
     * API 33 added a ResolveInfoFlags overload and deprecated the int one. The same flag bits are
     * therefore wrapped as a long on 33 and above and passed directly on older versions.
     */
    @JvmStatic
    fun queryActivities(packageManager: PackageManager, intent: Intent, flags: Int): List<ResolveInfo> {
        val resolveInfo: List<ResolveInfo>
        if (Build.VERSION.SDK_INT >= 33) {
            resolveInfo = packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(flags.toLong())
            )
        } else {
            resolveInfo = packageManager.queryIntentActivities(intent, flags)
        }
        return resolveInfo
    }

    /**
     * Walks from the view up through its parents while each parent is a View and returns the owner
     * tagged on the nearest one, so an owner on the view itself wins over one on an ancestor. Tags
     * of another type are skipped. The walk stops at the first parent that is not a View and
     * returns null when no view on the way has the tag.
     */
    @JvmStatic
    fun getSavedStateRegistryOwner(view: View): SavedStateRegistryOwner? {
        return generateSequence(view) { it.parent as? View }
            .mapNotNull { it.getTag(SavedStateR.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner }
            .firstOrNull()
    }

    /**
     * Writes the same tag id that getSavedStateRegistryOwner reads. Passing null removes the owner
     * from this view, so lookups from here fall through to its ancestors.
     */
    @JvmStatic
    fun setSavedStateRegistryOwner(view: View, owner: SavedStateRegistryOwner?) {
        view.setTag(SavedStateR.id.view_tree_saved_state_registry_owner, owner)
    }

    /**
     * Passes the owner and the factory block straight to OwnerState's constructor; block receives
     * a SavedStateHandle and returns the ViewModel.
     */
    @JvmStatic
    internal fun createOwnerState(owner: SavedStateRegistryOwner, block: (SavedStateHandle) -> ViewModel): OwnerState {
        return OwnerState(owner, block)
    }

    /**
     * Builds an explicit intent for FinishPaymentActivity with the order details as string extras
     * under fixed keys; a reader must use the same key strings. The email may be null and is still
     * put under its key.
     */
    @JvmStatic
    fun createFinishPaymentIntent(
        activity: Activity?,
        orderNumber: String,
        orderDownloadHash: String,
        paymentMethod: String,
        psp: String,
        email: String?
    ): Intent {
        val intent = Intent(activity, FinishPaymentActivity::class.java)
        intent.putExtra("order_number", orderNumber)
        intent.putExtra("order_download_hash", orderDownloadHash)
        intent.putExtra("order_payment_method", paymentMethod)
        intent.putExtra("order_psp", psp)
        intent.putExtra("order_email", email)
        return intent
    }

    /**
     * Copies an order trip into its parcelable form field by field. Transfers, passengers and seat
     * relations go into new ArrayLists, each in source order. Stations, times and lines go through
     * the local helpers, so the trip and its transfers are converted the same way.
     */
    @JvmStatic
    fun toParcelableOrderTrip(trip: OrderTrip): ParcelableOrderTrip {
        // Each domain model has a parcel twin with the same fields in the same order; nullable
        // parts (line, coordinates' country, brand) stay null.
        fun line(line: OrderTripLine?) = line?.let {
            val brand = it.brand?.let { b ->
                ParcelableOrderTripLineBrand(b.id, b.name, b.type, b.color, b.colorLight, b.colorDark)
            }
            ParcelableOrderTripLine(it.number, it.direction, brand)
        }
        fun station(station: OrderTripStation) = ParcelableOrderTripStation(
            station.id,
            station.uid,
            station.name,
            station.fullAddress,
            ParcelableCoordinates(station.coordinates.latitude, station.coordinates.longitude),
            station.warnings,
            station.country?.let { ParcelableCountry(it.name, it.code) }
        )
        // Keeps only the epoch second and the time zone of each date and time.
        fun dateTime(dateTime: DateTime) = ParcelableDateTime(dateTime.epochSecond, dateTime.timeZone)
        val transfers = trip.transfers.mapTo(ArrayList()) { transfer ->
            ParcelableOrderTripTransfer(
                station(transfer.station),
                dateTime(transfer.arrival),
                dateTime(transfer.departure),
                ParcelableDuration(transfer.duration.hours, transfer.duration.minutes),
                transfer.type,
                transfer.message,
                line(transfer.line),
                transfer.rideUuid,
                transfer.transferType
            )
        }
        val passengers = trip.passengers.mapTo(ArrayList()) { passenger ->
            ParcelableOrderTripPassenger(
                passenger.uid,
                passenger.firstName,
                passenger.lastName,
                passenger.phone,
                passenger.birthdate,
                passenger.type,
                passenger.productType,
                passenger.citizenship,
                passenger.identificationType,
                passenger.identificationNumber,
                passenger.gender
            )
        }
        // Seats are nested per relation, so each relation gets its own new list of parcel seats.
        val seatsRelations = trip.seatsRelations.mapTo(ArrayList()) { relation ->
            val seats = relation.seats.mapTo(ArrayList()) { seat ->
                ParcelableSeat(seat.category, seat.isLuckilyAssigned, seat.label, seat.deck, seat.vehicle, seat.extraSeat)
            }
            ParcelableSeatsRelation(relation.stationFrom, relation.stationTo, seats)
        }
        return ParcelableOrderTrip(
            trip.tripUid,
            line(trip.line),
            trip.bikeSlotsCount,
            station(trip.departureStation),
            station(trip.arrivalStation),
            dateTime(trip.departure),
            dateTime(trip.arrival),
            transfers,
            passengers,
            seatsRelations,
            trip.productsDescription,
            trip.isRated,
            trip.rideUuid,
            trip.transferType,
            trip.segmentWarnings
        )
    }

    /**
     * Reads a telemetry object from Gson. device, os and type are optional; status and message are
     * required. Every key outside Telemetry.RESERVED_PROPERTIES is kept in additionalMap as its
     * raw JSON element, in the object's order. Missing required keys and failed checks come out as
     * JsonParseException with the cause attached.
     */
    @JvmStatic
    fun parseTelemetry(json: JsonObjectWrapper): Telemetry {
        try {
            val _device = json.get("device")
            val device = if (_device != null) TelemetryParsers.parseTelemetryDevice(_device.asJsonObject) else null
            val _os = json.get("os")
            val os = if (_os != null) Converters.parseTelemetryOs(_os.asJsonObject) else null
            val _type = json.get("type")
            val type = _type?.asString
            // get returns null for an absent key, so asString throws NullPointerException here,
            // which the catch below turns into JsonParseException.
            val status = json.get("status").asString
            val message = json.get("message").asString
            val additionalMap = LinkedHashMap<String, Any?>()
            for (entry in json.entrySet()) {
                val fieldName = entry.key
                if (fieldName !in Telemetry.RESERVED_PROPERTIES) {
                    additionalMap[fieldName] = entry.value
                }
            }
            // The checks run only after every field is read, so an error in a field is reported
            // before a wrong type or status. check throws IllegalStateException, which is caught
            // below. Type "log" with status "debug" passes; status "info" fails.
            check(type == null ||
                    type == "log")
            check(status == "debug")
            // Type and status are not passed on; the checks above pin them to fixed values.
            return Telemetry(device, os, message, additionalMap)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Telemetry", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Telemetry", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Telemetry", e)
        }
    }

    /**
     * Both width and height are required. A missing key throws NullPointerException on asNumber,
     * which is rethrown as JsonParseException.
     */
    @JvmStatic
    fun parseViewport(json: JsonObjectWrapper): Viewport {
        try {
            val width = json.get("width").asNumber
            val height = json.get("height").asNumber
            return Viewport(width, height)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Viewport", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Viewport", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Viewport", e)
        }
    }

    /**
     * Parses an action event. date, application, session, view, _dd, type and action are required.
     * service, version, build_version, build_id, source and the nested usr, connectivity, display,
     * synthetics, ci_test, os, device, context and container objects are optional and become null
     * when absent. Nested objects go to the matching parser, and the type must be "action".
     */
    @JvmStatic
    fun parseActionEvent(json: JsonObjectWrapper): ActionEvent {
        try {
            val date = json.get("date").asLong
            val _application = json.get("application")
            // Required nested objects are read without a null check, so a missing key fails on
            // asJsonObject and is rethrown as JsonParseException.
            val application = TelemetryParsers.parseApplication(_application.asJsonObject)
            val _service = json.get("service")
            val service = _service?.asString
            val _version = json.get("version")
            val version = _version?.asString
            val _buildVersion = json.get("build_version")
            val buildVersion = _buildVersion?.asString
            val _buildId = json.get("build_id")
            val buildId = _buildId?.asString
            val _session = json.get("session")
            val session = SessionParsers.parseSession(_session.asJsonObject)
            val _source = json.get("source")
            val sourceName = _source?.asString
            // A Source is built only when the key is present; the conversion of the name is
            // delegated to Source.fromString.
            val source = if (sourceName != null) Source.fromString(sourceName) else null
            val _view = json.get("view")
            val view = ViewParsers.parseView(_view.asJsonObject)
            val _usr = json.get("usr")
            val usr = if (_usr != null) ViewParsers.parseUsr(_usr.asJsonObject) else null
            val _connectivity = json.get("connectivity")
            val connectivity =
                if (_connectivity != null) ConnectivityParsers.parseConnectivity(_connectivity.asJsonObject) else null
            val _display = json.get("display")
            val display = if (_display != null) DisplayParsers.parseDisplay(_display.asJsonObject) else null
            val _synthetics = json.get("synthetics")
            // parseSynthetics throws JsonParseException itself. That exception passes through this
            // method unchanged, because only IllegalStateException, NumberFormatException and
            // NullPointerException are caught here.
            val synthetics = if (_synthetics != null) parseSynthetics(_synthetics.asJsonObject) else null
            val _ciTest = json.get("ci_test")
            val ciTest = if (_ciTest != null) TripMappers.parseCiTest(_ciTest.asJsonObject) else null
            val _os = json.get("os")
            val os = if (_os != null) OsParsers.parseOs(_os.asJsonObject) else null
            val _device = json.get("device")
            val device = if (_device != null) DeviceParsers.parseDevice(_device.asJsonObject) else null
            val dd = DdParsers.parseDd(json.get("_dd").asJsonObject)
            val _context = json.get("context")
            val context = if (_context != null) ContextParsers.parseContext(_context.asJsonObject) else null
            val _container = json.get("container")
            val container = if (_container != null) ContainerParsers.parseContainer(_container.asJsonObject) else null
            val type = json.get("type").asString
            val action = TripMappers.parseAction(json.get("action").asJsonObject)
            // Checked only after every field is parsed, so field errors take precedence over a
            // wrong type.
            check(type == "action")
            return ActionEvent(
                date,
                application,
                service,
                version,
                buildVersion,
                buildId,
                session,
                source,
                view,
                usr,
                connectivity,
                display,
                synthetics,
                ciTest,
                os,
                device,
                dd,
                context,
                container,
                action
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type ActionEvent", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type ActionEvent", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type ActionEvent", e)
        }
    }

    /**
     * Only connectivity is required, mapped through NetworkConnectivity.fromJson; the other six
     * keys become null when absent. asLong on a non-numeric string throws NumberFormatException,
     * which is also converted to JsonParseException.
     */
    @JvmStatic
    fun parseNetworkInfo(json: JsonObjectWrapper): NetworkInfo {
        try {
            val connectivity = NetworkConnectivity.fromJson(json.get("connectivity").asString)
            val carrierName = json.get("carrier_name")?.asString
            val carrierId = json.get("carrier_id")?.asLong
            val upKbps = json.get("up_kbps")?.asLong
            val downKbps = json.get("down_kbps")?.asLong
            val strength = json.get("strength")?.asLong
            val cellularTechnology = json.get("cellular_technology")?.asString
            return NetworkInfo(
                connectivity,
                carrierName,
                carrierId,
                upKbps,
                downKbps,
                strength,
                cellularTechnology
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type NetworkInfo", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type NetworkInfo", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type NetworkInfo", e)
        }
    }

    /**
     * uuid, name and is_system are required; the address and arch fields are optional. The
     * constructor takes isSystem first, not in the order the keys are read, so any change must
     * follow BinaryImage's parameter order.
     */
    @JvmStatic
    fun parseBinaryImage(json: JsonObjectWrapper): BinaryImage {
        try {
            val uuid = json.get("uuid").asString
            val name = json.get("name").asString
            val isSystem = json.get("is_system").asBoolean
            val loadAddress = json.get("load_address")?.asString
            val maxAddress = json.get("max_address")?.asString
            val arch = json.get("arch")?.asString
            return BinaryImage(isSystem, uuid, name, loadAddress, maxAddress, arch)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type BinaryImage", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type BinaryImage", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type BinaryImage", e)
        }
    }

    /**
     * test_id and result_id are required, and injected is null when absent.
     */
    @JvmStatic
    fun parseSynthetics(json: JsonObjectWrapper): Synthetics {
        try {
            val testId = json.get("test_id").asString
            val resultId = json.get("result_id").asString
            val injected = json.get("injected")?.asBoolean
            return Synthetics(testId, resultId, injected)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        }
    }

    /**
     * Both keys are optional, so an empty object gives Cellular(null, null); errors come only from
     * values of the wrong shape.
     */
    @JvmStatic
    fun parseCellular(json: JsonObjectWrapper): Cellular {
        try {
            val technology = json.get("technology")?.asString
            val carrierName = json.get("carrier_name")?.asString
            return Cellular(technology, carrierName)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Cellular", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Cellular", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Cellular", e)
        }
    }

    /**
     * count is required and read as a long. A numeric string such as "12" is accepted by asLong,
     * while a non-numeric one fails with NumberFormatException and is rethrown as
     * JsonParseException.
     */
    @JvmStatic
    fun parseLongTask(json: JsonObjectWrapper): LongTask {
        try {
            val count = json.get("count").asLong
            return LongTask(count)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type LongTask", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type LongTask", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type LongTask", e)
        }
    }

    /**
     * Does anything only while the preference proxy_notification_initialized is false or unset.
     * Delegation defaults to enabled and is overridden only by the manifest meta-data
     * firebase_messaging_notification_delegation_enabled. On API 29 and above it then runs v_2
     * with the context, the resulting flag and a new TaskCompletionSource.
     */
    @JvmStatic
    fun setupNotificationDelegation(context: Context) {
        val sharedPreferences =
            PreferenceStore.getPreferences(context)
        if (!sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
            var isDelegationEnabled = true
            try {
                val applicationContext = context.applicationContext
                val pm = applicationContext.packageManager
                if (pm != null) {
                    val applicationInfo = pm.getApplicationInfo(
                        applicationContext.packageName,
                        PackageManager.GET_META_DATA
                    )
                    // Without meta-data or without that key, the default of true stays; a
                    // NameNotFoundException caught below also leaves it. Delegation is therefore
                    // on unless the manifest turns it off.
                    if (applicationInfo != null && (applicationInfo.metaData != null && applicationInfo.metaData.containsKey(
                            "firebase_messaging_notification_delegation_enabled"
                        ))
                    ) {
                        isDelegationEnabled = applicationInfo.metaData
                            .getBoolean("firebase_messaging_notification_delegation_enabled")
                    }
                }
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            if (Build.VERSION.SDK_INT >= 29) {
                val completionSource = TaskCompletionSource<Void?>()
                v_2(
                    context,
                    isDelegationEnabled,
                    completionSource
                ).run()
            } else {
                Tasks.forResult(null)
            }
        }
    }

    /**
     * Builds a drawable that shows an outline only in the focused state: a transparent fill, a
     * border of the default survey width in the focus color, and corners of the given radius in
     * pixels. Every other state gets a transparent shape with no border.
     */
    @JvmStatic
    fun createFocusBackground(radius: Float, context: Context): StateListDrawable {
        val shapeFocused = GradientDrawable()
        shapeFocused.setColor(Color.TRANSPARENT)
        shapeFocused.setStroke(
            context.resources
                .getDimensionPixelSize(SurveyR.dimen.talsano_micro_border_width_default),
            ContextCompat.getColor(context, SurveyR.color.talsano_focus_border)
        )
        shapeFocused.cornerRadius = radius

        val shapeNormal = GradientDrawable()
        shapeNormal.setColor(Color.TRANSPARENT)

        val selector = StateListDrawable()
        selector.addState(intArrayOf(android.R.attr.state_focused), shapeFocused)
        // StateListDrawable picks the first entry whose states match, and the empty set matches
        // any state. This fallback must therefore come last, or it would hide the focused entry.
        selector.addState(intArrayOf(), shapeNormal)
        return selector
    }

    // Returns the one-based value whose zero-based position equals the index, or 1.
    @JvmStatic
    fun indexToNumber(index: Int): Int {
        // For index 0 to 5 the loop returns index + 1, so 3 gives 4. An index of 6, -1 or any
        // other value falls through and gives 1, the same as index 0.
        val numbers = intArrayOf(1, 2, 3, 4, 5, 6)

        for (i in numbers.indices) {
            if ((numbers[i] - 1) == index) return numbers[i]
        }

        return 1
    }

    /**
     * Builds an answer background whose focused and default states share one fill. The fill is the
     * scheme's answer color, passed through CommonHelpers.argbWithOpacity with alpha 255 and the
     * AnswerBackground opacity value. The focused state draws the focus-colored border. The
     * default state draws the border in the answer color when selected and a transparent one
     * otherwise, so an unselected answer shows no visible border.
     */
    @JvmStatic
    fun createAnswerBackground(
        context: Context,
        colorScheme: MicroColorScheme,
        selected: Boolean
    ): StateListDrawable {
        val answerDefaultBackgroundColor = colorScheme.answer
        val alpha = 255
        val opacityValue = MicroColorControlOpacity.AnswerBackground.opacityValue
        val colorWithAlpha = CommonHelpers.argbWithOpacity(
            alpha, opacityValue,
            Color.red(answerDefaultBackgroundColor),
            Color.green(answerDefaultBackgroundColor),
            Color.blue(answerDefaultBackgroundColor)
        )
        // getDimension keeps the radius as a float in pixels, while border widths use
        // getDimensionPixelSize for whole pixels.
        val radius =
            context.resources.getDimension(SurveyR.dimen.talsano_micro_question_border_radius)

        val shapeFocus = GradientDrawable()
        shapeFocus.setColor(colorWithAlpha)
        shapeFocus.setStroke(
            context.resources
                .getDimensionPixelSize(SurveyR.dimen.talsano_micro_border_width_default),
            ContextCompat.getColor(context, SurveyR.color.talsano_focus_border)
        )
        shapeFocus.cornerRadius = radius

        val shapePressed = GradientDrawable()
        shapePressed.setColor(colorWithAlpha)
        shapePressed.setStroke(
            context.resources
                .getDimensionPixelSize(SurveyR.dimen.talsano_micro_border_width_default),
            if (selected) colorScheme.answer else Color.TRANSPARENT
        )
        shapePressed.cornerRadius = radius

        val selector = StateListDrawable()
        selector.addState(intArrayOf(android.R.attr.state_focused), shapeFocus)
        // Added after the focused entry for the same reason as in createFocusBackground: the empty
        // state set matches everything.
        selector.addState(intArrayOf(), shapePressed)
        return selector
    }

    /**
     * Copies each property's key and value into a LocalProperty, in list order. The result is a
     * new list presized to the input; an empty input gives an empty list.
     */
    @JvmStatic
    fun toLocalProperties(propertyList: List<PassengerProperty>): ArrayList<LocalProperty> {
        val localProperties = ArrayList<LocalProperty>(propertyList.size)
        for (p in propertyList) {
            localProperties.add(LocalProperty(p.key, p.value))
        }
        return localProperties
    }

    /**
     * Converts a remote property's id and label to the same local type that toLocalProperties
     * produces, in list order.
     */
    @JvmStatic
    fun remoteToLocalProperties(remoteProperties: List<RemoteProperty>): ArrayList<LocalProperty> {
        val localPropertyList = ArrayList<LocalProperty>(remoteProperties.size)
        for (prop in remoteProperties) {
            localPropertyList.add(LocalProperty(prop.id, prop.label))
        }
        return localPropertyList
    }

    /**
     * Maps back positionally: a LocalProperty's id and label become the PassengerProperty's first
     * and second arguments, in list order.
     */
    @JvmStatic
    fun localToProperties(localProperties: List<LocalProperty>): ArrayList<PassengerProperty> {
        val properties = ArrayList<PassengerProperty>(localProperties.size)
        for (prop in localProperties) {
            properties.add(PassengerProperty(prop.id, prop.label))
        }
        return properties
    }

    /**
     * Takes a remote id and label straight to PassengerProperty without a LocalProperty in
     * between, in list order.
     */
    @JvmStatic
    fun remoteToProperties(remoteProperties: List<RemoteProperty>): ArrayList<PassengerProperty> {
        val properties = ArrayList<PassengerProperty>(remoteProperties.size)
        for (prop in remoteProperties) {
            properties.add(PassengerProperty(prop.id, prop.label))
        }
        return properties
    }

    /**
     * The casts erase the key and value types, so callers holding serializers with unknown type
     * arguments can still build a map serializer. The result is the LinkedHashMap serializer, so
     * decoded maps keep entry order.
     */
    @JvmStatic
    internal fun createMapSerializer(
        keySerializer: KSerializer<*>,
        valueSerializer: KSerializer<*>
    ): MapSerializer<Any?, Any?> {
        @Suppress("UNCHECKED_CAST")
        return MapSerializer(keySerializer as KSerializer<Any?>, valueSerializer as KSerializer<Any?>)
    }

    /**
     * Same erasure for lists; the result is the ArrayList serializer from kotlinx.serialization
     * internals.
     */
    @JvmStatic
    internal fun createListSerializer(elementSerializer: KSerializer<*>): ListSerializer<Any?> {
        @Suppress("UNCHECKED_CAST")
        return ListSerializer(elementSerializer as KSerializer<Any?>)
    }

    /**
     * Always throws, as the Nothing return type shows. The error names klassName, which may be
     * null, together with the serializer's base class.
     */
    @JvmStatic
    fun findPolymorphicSerializer(
        serializer: AbstractPolymorphicSerializer<*>,
        decoder: DecoderContext,
        klassName: String?
    ): Nothing {
        decoder.serializersModule
        val baseClass = serializer.baseClass
        throwSubtypeNotRegistered(klassName, baseClass)
    }

    /**
     * Always throws as well. It names the runtime class of value by its simple name, or by
     * toString when there is none, as for an anonymous class, together with the base class.
     */
    @JvmStatic
    fun findPolymorphicSerializer(
        serializer: AbstractPolymorphicSerializer<*>,
        encoder: Encoder,
        value: Any
    ): Nothing {
        encoder.serializersModule
        val baseClass = serializer.baseClass
        if (baseClass.isInstance(value)) {
            // no serializer is registered for the base class, so this falls through to the error
        }
        val subclass = value::class
        throwSubtypeNotRegistered(subclass.simpleName ?: subclass.toString(), baseClass)
    }

    /**
     * The find-booking screen: the form (FindTicketScreen) in a scaffold whose snackbar shows the
     * error message while it is set, with a progress indicator over it while the lookup runs, and
     * the title message while [showTitleMessage] is set. [modifier] is not applied; the scaffold
     * always takes the empty modifier.
     */
    @Composable
    @JvmStatic
    fun renderBookingForm(
        bookingNumberErrorEnabled: MutableState<Boolean>,
        bookingNumberErrorMessage: MutableState<String>,
        contactInformationErrorEnabled: MutableState<Boolean>,
        contactInformationErrorMessage: MutableState<String>,
        findButtonEnabled: State<Boolean>,
        bookingNumber: MutableState<String>,
        contactInformation: MutableState<String>,
        isLoading: MutableState<Boolean>,
        errorMessage: MutableState<String>,
        showTitleMessage: Boolean,
        onBackPress: Function0<Unit>,
        updateBookingNumber: Function1<String, Unit>,
        updateContactInformation: Function1<String, Unit>,
        doFind: Function0<Unit>,
        modifier: Modifier? = null,
    ) {
        // Remembered across recompositions, so the same snackbar host receives both the error
        // message and the title message.
        val scaffoldState = rememberScaffoldState()
        Scaffold(modifier = Modifier, scaffoldState = scaffoldState) {
            // FindTicketScreen receives every state and callback unchanged, with false in the
            // position after errorMessage.
            FindTicketScreen(
                bookingNumberErrorEnabled, bookingNumberErrorMessage, contactInformationErrorEnabled,
                contactInformationErrorMessage, findButtonEnabled, bookingNumber, contactInformation,
                isLoading, errorMessage, false, onBackPress, updateBookingNumber, updateContactInformation, doFind
            )
        }
        // Read from state, so the indicator appears and disappears on recomposition whenever
        // isLoading changes.
        if (isLoading.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
        // The snackbar is shown again whenever the message or the scaffold changes.
        if (errorMessage.value.isNotEmpty()) {
            val message = errorMessage.value
            // While the message stays non-empty, the effect survives recomposition. Clearing the
            // message removes the effect, so the same text set again later shows the snackbar
            // again: "Not found", then "", then "Not found" shows it twice.
            LaunchedEffect(scaffoldState, message) { scaffoldState.snackbarHostState.showSnackbar(message) }
        }
        // Called with the same scaffold state as the error effect, so the title message goes to
        // the same snackbar host.
        renderTitleBar(scaffoldState, showTitleMessage)
    }

    /** While [isLoading] is set, the snackbar of [connectedScope] shows the screen's title. */
    @Composable
    @JvmStatic
    fun renderTitleBar(connectedScope: ScaffoldState, isLoading: Boolean) {
        // isLoading here carries renderBookingForm's showTitleMessage. When it turns false the
        // effect leaves composition, and when it turns true again the title is shown anew.
        if (isLoading) {
            // Resolved during composition, so a change in the resolved text gives a new effect key
            // and relaunches the snackbar.
            val title = stringResource(MyTicketsR.string.action_bar_title_mytickets_find)
            LaunchedEffect(connectedScope, title) { connectedScope.snackbarHostState.showSnackbar(title) }
        }
    }
}
