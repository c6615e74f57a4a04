/*
 * Combines unrelated roles in one class: an ASN.1 stream writer, analytics session bookkeeping, a
 * text key mapping, a Kotlin reflection descriptor visitor, data-binding change handling,
 * event-parameter lookup and some callbacks. Each method casts target to the type its role needs,
 * so calling a method on an instance built for another role throws ClassCastException. Only lookup
 * and onChange branch on kind. All ASN.1 output goes through the two write methods into the
 * ByteArrayOutputStream in target. The session methods share state through the component's prefs,
 * chiefly the startNewSession flag, which is set on expiry and cleared by startSession.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.layout3

import android.app.ActivityManager
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import kotlin.collections.mapCapacity
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.KeyMapping
import androidx.compose.foundation.text.MappedKeys
import androidx.compose.ui.input.key.isAltPressed
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import android.view.View
import android.widget.TextView
import androidx.work.impl.WorkDatabase
import java.io.ByteArrayOutputStream
import java.io.IOException
import mu.DEROutputStream
import mu.DLOutputStream
import app.analytics5.SessionComponent
import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1Encoding
import org.bouncycastle.asn1.ASN1Primitive

/**
 * Shared implementation of several callbacks and of the ASN.1 output stream. [kind] selects the
 * behaviour and [target] holds the object it works on.
 */
open class Dispatcher(@JvmField val kind: Int, @JvmField val target: Any?) :
    KeyMapping,
    androidx.databinding.InverseBindingListener,
    kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor<Any?, Any?>,
    dagger.internal.Factory<Any>,
    app.consent.flow2.ValueLookup,
    search.navigation.OnCityFromClickedListener,
    com.google.android.gms.tasks.OnSuccessListener<Any?> {

    /** Kind 8: the search mask's departure city field (target is its SearchMaskBinding) opens the city picker. */
    override fun onCityFromClicked() {
        // A binding without a view model makes the click a no-op.
        val viewModel = (target as app.ui.binding2.SearchMaskBinding).viewModel ?: return
        // The destination is wrapped in a ConsumableEvent and assigned as eventSource's new value.
        viewModel.eventSource.value = app.event.ConsumableEvent(search.navigation.PickDepartureCity)
    }

    /**
     * Kind 3: the container becomes the owner of every KFunctionImpl and property object that the
     * visitor methods below create.
     */
    constructor(container: kotlin.reflect.jvm.internal.KDeclarationContainerImpl) : this(3, container)

    constructor(workDatabase: WorkDatabase) : this(7, workDatabase)

    /**
     * Kind 10 stores a TextViewAdapter built around the view, which may be null, rather than the
     * view itself.
     */
    constructor(view: TextView?) : this(10, v2.TextViewAdapter(view))

    /** A binding of a hand-built graph (DispatchingHandler's formatter chain) over [target] and the provider it depends on. */
    constructor(kind: Int, target: Any?, dependency: javax.inject.Provider<*>) : this(kind, target) {
        // Only this constructor assigns dependency. The other constructors leave it null.
        this.dependency = dependency
    }

    @JvmField var dependency: javax.inject.Provider<*>? = null

    companion object {
        /**
         * Exact, case-sensitive match: "DER" and "DL" give the sub-stream classes. Any other
         * string gives a plain Dispatcher that writes BER. Each result is kind 4 with out as its
         * target, so its writes append to out.
         */
        @JvmStatic
        public fun createEncoder(out: ByteArrayOutputStream?, encoding: String): Dispatcher = when (encoding) {
            "DER" -> mu.DEROutputStream(4, out)
            "DL" -> mu.DLOutputStream(4, out)
            else -> Dispatcher(4, out)
        }

        /**
         * Size of a definite length field. Values below 128, negatives included, take one byte.
         * Larger values take a count byte plus one byte per significant byte. For example, 200
         * gives 2 and 300 gives 3, because 300 ushr 8 is 1 and needs a further byte.
         */
        @JvmStatic
        public fun byteCount(value: Int): Int {
            var value = value
            if (value < 128) return 1
            var count = 2
            while (true) {
                value = value ushr 8
                if (value == 0) break
                count++
            }
            return count
        }

        /**
         * Sums 1 when constructed is true, byteCount(tagLen) and tagLen itself. For example,
         * tagLen 200 with constructed true gives 1 + 2 + 200 = 203.
         */
        @JvmStatic
        public fun totalLength(tagLen: Int, constructed: Boolean): Int {
            val constructedBit = if (constructed) 1 else 0
            return constructedBit + byteCount(tagLen) + tagLen
        }

        /**
         * Number of identifier bytes that writeIdentifier produces: one for tags below 31,
         * otherwise one leading byte plus one per 7-bit group. For example, 31 gives 2 and 200
         * gives 3.
         */
        @JvmStatic
        public fun tagLength(tagNo: Int): Int {
            var tagNo = tagNo
            if (tagNo < 31) return 1
            var count = 2
            while (true) {
                tagNo = tagNo ushr 7
                if (tagNo == 0) break
                count++
            }
            return count
        }
    }

    @Throws(IOException::class)
    open fun writeLength(length: Int) {
        var remaining = length
        // Lengths 0 to 127 use the one-byte short form. A negative length also ends up here and
        // only its low byte is written.
        if (remaining >= 128) {
            // Long form: the length bytes, preceded by their count with the high bit set.
            var index = 5
            // Five slots hold the count byte plus up to four length bytes, which is enough for any
            // non-negative Int. They are filled from the back.
            val bytes = ByteArray(5)
            while (true) {
                val next = index - 1
                // Stores the least significant remaining byte. Each pass moves one slot toward the
                // front.
                bytes[next] = remaining.toByte()
                remaining = remaining ushr 8
                if (remaining == 0) {
                    // index still equals next + 1 here, so index - 2 is the slot just before the
                    // first length byte. Trace for 300: bytes[4] = 0x2C, bytes[3] = 0x01, the
                    // count byte 0x82 goes in bytes[2], and 3 bytes are written.
                    index -= 2
                    bytes[index] = ((5 - next) or 0x80).toByte()
                    write(bytes, index, 6 - next)
                    return
                }
                index = next
            }
        }
        write(remaining)
    }

    @Throws(IOException::class)
    open fun writeElements(elements: Array<out ASN1Encodable>) {
        for (element in elements) {
            encode(element.toASN1Primitive())
        }
    }

    /** The form this stream writes its elements in: BER here, DER and DL in the sub-streams. */
    protected open val encoding: String get() = ASN1Encoding.BER

    // Bouncy Castle keeps ASN1Primitive.encode(stream, withTag) to its own streams, so an element is
    // written as its whole encoding (identifier, length and contents) in this stream's form.
    @Throws(IOException::class)
    private fun encode(primitive: ASN1Primitive) {
        // Every element written by writeElements, writePrimitive and writePrimitives follows the
        // encoding property. A subclass that overrides it therefore changes the form of all of
        // them.
        val bytes = primitive.getEncoded(encoding)
        write(bytes, 0, bytes.size)
    }

    @Throws(IOException::class)
    open fun writeEncoding(withId: Boolean, identifier: Int, contents: ByteArray) {
        writeOptionalIdentifier(identifier, withId)
        writeLength(contents.size)
        write(contents, 0, contents.size)
    }

    @Throws(IOException::class)
    open fun writeIndefiniteEncoding(withId: Boolean, identifier: Int, elements: Array<out ASN1Encodable>) {
        writeOptionalIdentifier(identifier, withId)
        // 0x80 in the length position is the BER marker for indefinite length.
        write(128)
        writeElements(elements)
        // The two zero bytes are the end-of-contents octets that close the indefinite-length
        // value.
        write(0)
        write(0)
    }

    @Throws(IOException::class)
    open fun writeIdentifier(flags: Int, tag: Int) {
        // Tags 0 to 30 share a single byte with the flags. A negative tag also takes this branch.
        if (tag < 31) {
            write(flags or tag)
        } else {
            // High tag number form: base-128 digits, all but the last with the high bit set.
            val bytes = ByteArray(6)
            // Six slots hold the leading byte plus up to five 7-bit digits, which is enough for
            // any non-negative Int tag. They are filled from the back.
            var index = 5
            var remaining = tag
            // The last digit keeps its high bit clear, which marks the end of the tag number.
            bytes[5] = (remaining and 0x7f).toByte()
            while (remaining > 127) {
                remaining = remaining ushr 7
                index--
                bytes[index] = (remaining and 0x7f or 0x80).toByte()
            }
            // The leading byte holds the flags with all five low tag bits set. For example, tag
            // 200 is written as flags or 0x1F, then 0x81, then 0x48.
            index--
            bytes[index] = (flags or 0x1f).toByte()
            // Only the used tail of the array is written: 6 - index bytes, the same count that
            // tagLength(tag) returns.
            write(bytes, index, 6 - index)
        }
    }

    /**
     * The identifier is written as a single byte through write(Int). When withId is false nothing
     * is written, so the output starts at the length.
     */
    @Throws(IOException::class)
    open fun writeOptionalIdentifier(identifier: Int, withId: Boolean) {
        if (withId) {
            write(identifier)
        }
    }

    /**
     * Goes through encode, so the primitive is written in this stream's encoding form, like
     * writePrimitives.
     */
    @Throws(IOException::class)
    open fun writePrimitive(primitive: ASN1Primitive) {
        encode(primitive)
    }

    @Throws(IOException::class)
    open fun writePrimitives(primitives: Array<out ASN1Primitive>) {
        for (primitive in primitives) {
            encode(primitive)
        }
    }

    /**
     * If the session has expired at the current time, startNewSession is set. A session starts at
     * once only when the process is in the foreground. Otherwise the flag stays set, and the next
     * recordActivity call starts the session.
     */
    fun checkSessionOnForeground() {
        val component = target as SessionComponent
        component.checkOnWorkerThread()
        val prefs = component.prefs()
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            component.prefs().startNewSession.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills info for the calling process. Only exactly
            // IMPORTANCE_FOREGROUND counts; a merely visible process does not.
            ActivityManager.getMyMemoryState(info)
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                component.logger().info.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Expiry is tested before lastActivityTime is overwritten with timeMillis. If the session has
     * expired, the sessions state is reset and startNewSession is set. A session then starts if
     * the flag is set from this call or an earlier one, such as a background
     * checkSessionOnForeground.
     */
    fun recordActivity(timeMillis: Long, flag: Boolean) {
        val component = target as SessionComponent
        component.checkOnWorkerThread()
        component.checkInitialized()
        if (component.prefs().isSessionExpired(timeMillis)) {
            component.prefs().startNewSession.set(true)
            (component.service as app.analytics5.MeasurementService).sessions().reset()
        }
        component.prefs().lastActivityTime.set(timeMillis)
        if (component.prefs().startNewSession.get()) {
            startSession(timeMillis)
        }
    }

    /**
     * When the service is disabled it returns before touching prefs. startNewSession then stays
     * set, so a later recordActivity tries again.
     */
    fun startSession(timeMillis: Long) {
        val component = target as SessionComponent
        component.checkOnWorkerThread()
        val service = component.service as app.analytics5.MeasurementService
        if (!service.isEnabled()) {
            return
        }
        component.prefs().lastActivityTime.set(timeMillis)
        // elapsedRealtime is only logged. The id and the timestamps all come from timeMillis.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        component.logger().info.log("Session started, time", elapsedRealtime)
        // The session id is the wall-clock time in whole seconds. For example, 12_345_678 ms gives
        // 12_345.
        val sessionId = timeMillis / 1000L
        component.events().setUserProperty(timeMillis, sessionId, "auto", "_sid")
        component.prefs().sessionId.set(sessionId)
        // Clearing the flag stops later recordActivity calls from restarting the session until an
        // expiry sets the flag again.
        component.prefs().startNewSession.set(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        component.events().logEvent(timeMillis, bundle, "auto", "_s")
        val referrer = component.prefs().referrer.get()
        // A null or empty referrer skips the extra "_ssr" event.
        if (!TextUtils.isEmpty(referrer)) {
            val referrerBundle = Bundle()
            referrerBundle.putString("_ffr", referrer)
            component.events().logEvent(timeMillis, referrerBundle, "auto", "_ssr")
        }
    }

    /**
     * Delegates to the Factory in target. A null result is turned into a NullPointerException
     * instead of being returned.
     */
    override fun get(): Any {
        val dependency = (target as dagger.internal.Factory<*>).get()
        if (dependency == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return dependency
    }

    /**
     * Modifier groups are tested in a fixed order: Shift+Ctrl, Ctrl, Shift, Alt. The first group
     * that matches decides, even if its key has no command here. For example, Ctrl+Shift+H enters
     * the first branch, finds no command and falls back, so it never reaches DELETE_PREV_CHAR.
     * Alt+Shift+Backspace behaves the same way through the Shift branch.
     */
    override fun map(event: androidx.compose.ui.input.key.KeyEvent): KeyCommand? {
        val shiftPressed = event.isShiftPressed
        var command: KeyCommand? = null
        if (shiftPressed && event.isCtrlPressed) {
            val key = event.key
            if (key == MappedKeys.DirectionLeft) {
                command = KeyCommand.SELECT_LEFT_WORD
            } else if (key == MappedKeys.DirectionRight) {
                command = KeyCommand.SELECT_RIGHT_WORD
            } else if (key == MappedKeys.DirectionUp) {
                command = KeyCommand.SELECT_PREV_PARAGRAPH
            } else if (key == MappedKeys.DirectionDown) {
                command = KeyCommand.SELECT_NEXT_PARAGRAPH
            }
        } else if (event.isCtrlPressed) {
            val key = event.key
            if (key == MappedKeys.DirectionLeft) {
                command = KeyCommand.LEFT_WORD
            } else if (key == MappedKeys.DirectionRight) {
                command = KeyCommand.RIGHT_WORD
            } else if (key == MappedKeys.DirectionUp) {
                command = KeyCommand.PREV_PARAGRAPH
            } else if (key == MappedKeys.DirectionDown) {
                command = KeyCommand.NEXT_PARAGRAPH
            } else if (key == MappedKeys.H) {
                command = KeyCommand.DELETE_PREV_CHAR
            } else if (key == MappedKeys.Delete) {
                command = KeyCommand.DELETE_NEXT_WORD
            } else if (key == MappedKeys.Backspace) {
                command = KeyCommand.DELETE_PREV_WORD
            } else if (key == MappedKeys.Backslash) {
                command = KeyCommand.DESELECT
            }
        } else if (event.isShiftPressed) {
            val key = event.key
            if (key == MappedKeys.MoveHome) {
                command = KeyCommand.SELECT_LINE_LEFT
            } else if (key == MappedKeys.MoveEnd) {
                command = KeyCommand.SELECT_LINE_RIGHT
            }
        } else if (event.isAltPressed) {
            val key = event.key
            if (key == MappedKeys.Backspace) {
                command = KeyCommand.DELETE_FROM_LINE_START
            } else if (key == MappedKeys.Delete) {
                command = KeyCommand.DELETE_TO_LINE_END
            }
        }
        // Any combination with no command here is delegated to the KeyMapping in target.
        return command ?: (target as KeyMapping).map(event)
    }

    /**
     * Package fragments, like the other non-callable descriptors below, yield null. Only
     * functions, constructors, property accessors and properties produce a reflection object.
     */
    override fun visitPackageFragmentDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor?, data: Any?): Any? = null

    /**
     * The sub-stream writes to the same ByteArrayOutputStream as this one, so the output of both
     * appears in the order the writes happen.
     */
    fun derSubStream(): mu.DEROutputStream = mu.DEROutputStream(4, target as ByteArrayOutputStream)

    fun dlSubStream(): mu.DLOutputStream = mu.DLOutputStream(4, target as ByteArrayOutputStream)

    /**
     * Kinds 6 and 9 return a one-entry map holding a Snowplow event under "snowplow_event". Every
     * other kind returns the parameter map in target for an Adjust tracker.
     */
    override fun lookup(tracker: app.consent.flow2.ConsentStep?): Map<*, *> {
        when (kind) {
            6 -> {
                // A null tracker also fails this check and throws, with "null" in the message.
                if (tracker !is analytics.events.SnowplowTracker) {
                    throw IllegalStateException(
                        "Station details open map street view event is not supported for " + tracker
                    )
                }
                val event = snowplow.SnowplowEvent("Station Details", "open_map_street_view")
                // The target's StationType value becomes the event label.
                event.label = (target as app.station3.StationType).value
                return java.util.Collections.singletonMap("snowplow_event", event)
            }
            9 -> {
                if (tracker !is analytics.events.SnowplowTracker) {
                    throw IllegalStateException(
                        "Manual ticket download success event is not supported for " + tracker
                    )
                }
                val event = snowplow.SnowplowEvent("Ticket", "on_retry")
                event.label = "successful"
                // The retry count is sent as the event property in string form.
                event.property = (target as tracking.SearchResultState).retryCount.toString()
                return java.util.Collections.singletonMap("snowplow_event", event)
            }
            else -> {
                if (tracker !is app.analytics.adjust.AdjustEventTracker) {
                    throw IllegalStateException("Hybrid adjust event is not supported for " + tracker)
                }
                @Suppress("UNCHECKED_CAST")
                val parameters = target as Map<String, String?>
                // The first pass drops entries whose value is null and keeps insertion order. For
                // example, {a=1, b=null, c=3} becomes {a=1, c=3}.
                val present = LinkedHashMap<String, String?>()
                for (entry in parameters.entries) {
                    if (entry.value != null) {
                        present[entry.key] = entry.value
                    }
                }
                // The second pass copies into a map presized by mapCapacity. Its value!! cannot
                // throw, because the first pass already dropped the nulls.
                val result = LinkedHashMap<String, String>(mapCapacity(present.size))
                for (entry in present.entries) {
                    val key = entry.key
                    val value = entry.value
                    result[key] = value!!
                }
                return result
            }
        }
    }

    /**
     * Constructors are handled as functions and become a KFunctionImpl.
     */
    override fun visitConstructorDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor?, data: Any?): Any? =
        visitFunctionDescriptor(descriptor, data)

    override fun visitPackageViewDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor?, data: Any?): Any? = null

    override fun visitTypeParameterDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor?, data: Any?): Any? = null

    /**
     * Getters, like setters, become a KFunctionImpl through visitFunctionDescriptor.
     */
    override fun visitPropertyGetterDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor?, data: Any?): Any? =
        visitFunctionDescriptor(descriptor, data)

    override fun onChange() {
        // Kinds 2, 14 and 15 pick their binding type. Every other kind is treated as a
        // CheckboxFieldBinding. A missing item, option, view model or observable makes the change a
        // no-op.
        when (kind) {
            2 -> {
                // target must be exactly RadioButtonsBindingImpl, even though only members of the
                // base type are used.
                val binding: app.ui.binding2.RadioButtonsBindingBase = target as app.ui.binding2.RadioButtonsBindingImpl
                val checked = binding.option1.isChecked
                val item = binding.model
                if (item != null) {
                    // option1 is the departure sort button.
                    val option = item.departureSort
                    if (option != null) {
                        option.checked = checked
                    }
                }
            }
            14 -> {
                val binding = target as app.ui.binding3.PaymentAddressBinding
                // Kind 14 copies the company input's text into the view model's taxNumber
                // observable.
                val text = app.delegate.TripUtils.getTextString(binding.companyInput)
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val observable = viewModel.taxNumber
                    if (observable != null) {
                        observable.set(text)
                    }
                }
            }
            15 -> {
                val binding = target as app.ui.binding3.SearchInputBinding
                // Kind 15 copies the edit text's content into the view model's query observable.
                val text = textadapters.TextBindingAdapters.getTextString(binding.editText)
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val observable = viewModel.query
                    if (observable != null) {
                        observable.set(text)
                    }
                }
            }
            else -> {
                val binding = target as app.ui.binding3.CheckboxFieldBinding
                // The checkbox state is read before the model checks, so the view is read even
                // when the change turns out to be a no-op.
                val checked = binding.checkBox.isChecked
                val viewModel = binding.model
                if (viewModel != null) {
                    val observable = viewModel.checked
                    if (observable != null) {
                        observable.set(checked)
                    }
                }
            }
        }
    }

    override fun visitClassDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor?, data: Any?): Any? = null

    override fun visitTypeAliasDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor?, data: Any?): Any? = null

    /**
     * result is ignored. Both casts must hold before the source's task is completed.
     */
    override fun onSuccess(result: Any?) {
        ((target as app.notification2.PendingTask).source as z9.TaskSource).task.complete()
    }

    /**
     * A null descriptor throws NullPointerException through descriptor!!, and the constructor,
     * getter and setter visits pass it on unchanged.
     */
    override fun visitFunctionDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor?, data: Any?): Any? =
        kotlin.reflect.jvm.internal.KFunctionImpl(target as kotlin.reflect.jvm.internal.KDeclarationContainerImpl, descriptor!!)

    override fun visitModuleDeclaration(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor?, data: Any?): Any? = null

    override fun visitReceiverParameterDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor?, data: Any?): Any? = null

    override fun visitValueParameterDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor?, data: Any?): Any? = null

    /**
     * Counts the dispatch and extension receivers, from 0 to 2. isVar picks the mutable class. For
     * example, a var extension declared inside a class has both receivers and becomes a
     * KMutableProperty2Impl.
     */
    override fun visitPropertyDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor, data: Any?): Any? {
        val receiverCount = (if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
            (if (descriptor.extensionReceiverParameter != null) 1 else 0)
        val isVar = descriptor.isVar
        val container = target as kotlin.reflect.jvm.internal.KDeclarationContainerImpl
        if (isVar) {
            if (receiverCount == 0) {
                return kotlin.reflect.jvm.internal.KMutableProperty0Impl<Any?>(container, descriptor)
            }
            if (receiverCount == 1) {
                return kotlin.reflect.jvm.internal.KMutableProperty1Impl<Any?, Any?>(container, descriptor)
            }
            if (receiverCount == 2) {
                return kotlin.reflect.jvm.internal.KMutableProperty2Impl<Any?, Any?, Any?>(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return kotlin.reflect.jvm.internal.KProperty0Impl<Any?>(container, descriptor)
            }
            if (receiverCount == 1) {
                return kotlin.reflect.jvm.internal.KProperty1Impl<Any?, Any?>(container, descriptor)
            }
            if (receiverCount == 2) {
                return kotlin.reflect.jvm.internal.KProperty2Impl<Any?, Any?, Any?>(container, descriptor)
            }
        }
        throw kotlin.reflect.jvm.internal.KotlinReflectionInternalError("Unsupported property: $descriptor")
    }

    override fun visitPropertySetterDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor?, data: Any?): Any? =
        visitFunctionDescriptor(descriptor, data)

    /**
     * The view is hidden only if it has a parent, but the listener in target is called with 0 in
     * every case.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as ja.VisibilityListener).onVisibilityChanged(0)
    }

    /**
     * Every ASN.1 method ends up in one of these two writes. Overriding them redirects all of this
     * stream's output.
     */
    @Throws(IOException::class)
    open fun write(b: Int) {
        (target as ByteArrayOutputStream).write(b)
    }

    /**
     * ByteArrayOutputStream throws IndexOutOfBoundsException when offset and length fall outside
     * bytes.
     */
    @Throws(IOException::class)
    open fun write(bytes: ByteArray, offset: Int, length: Int) {
        (target as ByteArrayOutputStream).write(bytes, offset, length)
    }
}
