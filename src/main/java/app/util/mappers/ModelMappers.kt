/*
 * Gathers unrelated static helpers in the companion object of an abstract class whose instances
 * hold only a label and the list last passed to submit. The helpers cover walks of a layout node's
 * modifier chain for semantics nodes, text direction and key mapping, date and time formatting
 * into styled text, serializer lookup, Gson-based parsers, numeric coercion and a messaging
 * preference sync. The helpers keep no state of their own; the only mutable field is the
 * instance's items. Some helpers feed others: formatDateTime backs both departure formatters,
 * getFirebaseMessagingPrefs backs setProxyRetention, and serializerOrThrow backs
 * createSerializersList, whose list has the positional shape that buildTypedSerializer reads by
 * index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util.mappers

import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import androidx.compose.runtime.collection.MutableVector
import kotlin.collections.collectionSizeOrDefault
import androidx.core.content.ContextCompat as ContextResources
import app.time.toZonedDateTime
import datetime.toLocalDate
import app.model2.DateTime
import executors.InlineExecutor
import org.threeten.bp.format.DateTimeFormatter
import formatting.BookingDateConstants as TimeFormats
import graphics.ColorMath
import androidx.compose.ui.input.key.Key
import androidx.compose.foundation.interaction.InteractionSource
import com.google.gson.JsonObject
import logs.UserInfo
import kotlinx.serialization.modules.SerializersModule
import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.SemanticsModifierNode
import interaction.PressedStateCollector
import ipc.MessengerClient
import ipc.ServiceRequest
import platform.PlatformVersion
import reflection.SuppressedMethods
import retention.ProxyRetentionListener
import runtime.ComposeRuntime
import com.google.firebase.messaging.r_2
import app.orders.model.Order
import app.orders.model.OrderAttachment
import app.yc.DimensionIds
import app.yc.DrawableIds
import rum.Action
import rum.Cause
import rum.CauseSource
import rum.CiTest
import rum.Configuration
import rum.Os
import rum.Usr
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import app.util.SdkUtils
import androidx.compose.ui.semantics.SemanticsNode
import serializers.ArraySerializer
import serializers.BuiltinSerializers
import serializers.CollectionSerializer
import serializers.KeyValueSerializer
import serializers.MapSerializer
import serializers.SerializerUtils
import androidx.compose.ui.text.style.ResolvedTextDirection
import spans.CoroutineUtils
import kotlinx.serialization.serializerOrNull
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.threeten.bp.temporal.ChronoUnit
import androidx.compose.ui.text.TextLayoutResult
import serializers.TripleSerializer
import androidx.compose.ui.Modifier as ComposeModifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.Modifier.Node as ModifierNode
import views.View

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.view.KeyEvent


import com.google.gson.JsonParseException
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

import de.braberio.network.entity.passenger.RemotePassenger
import de.braberio.storage.entity.passenger.LocalPassenger
import de.braberio.storage.entity.passenger.LocalRestrictions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException

import java.io.IOException
import java.lang.reflect.Type
import java.util.regex.Pattern

import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Instances carry a subclass-supplied label and the most recently submitted list; every helper
 * lives in the companion and needs no instance.
 */
abstract class ModelMappers {
    /**
     * Each subclass supplies this; no method here reads it.
     */
    abstract val label: String

    /** The items of the list last submitted, empty until one is. */
    var items: List<*> = emptyList<Any?>()
        /**
         * Only submit can replace the list, so readers see either the empty default or the last
         * submitted list.
         */
        private set

    /**
     * Stores the reference as given, so later changes a caller makes to a mutable list show
     * through items.
     */
    fun submit(list: List<*>) {
        items = list
    }

    companion object {
        /**
         * Prefers orderReference and falls back to orderNumber only when the reference is null.
         */
        @JvmStatic
        fun resolveLabel(order: Order): String = order.orderReference ?: order.orderNumber

        // Walks the modifier chain (and delegates) for the first node of kind 8 that merges descendants.
        @JvmStatic
        internal fun findFirstValidNode(layoutNode: LayoutNode): SemanticsModifierNode? {
            // The cast assumes the chain head is a Modifier.Node; any other head type fails with
            // ClassCastException.
            val head = layoutNode.nodes.head as ModifierNode
            var node: ModifierNode? = head
            var found: ModifierNode? = null
            // When the head's aggregate set lacks bit 8 the walk is skipped entirely and the
            // method returns null.
            if ((head.aggregateChildKindSet and 8) != 0) {
                outer@ while (node != null) {
                    if ((node.kindSet and 8) != 0) {
                        // Each chain node with bit 8 starts a depth-first search through its
                        // delegates, using current plus a lazily created stack.
                        var current: ModifierNode? = node
                        var stack: MutableVector<ModifierNode>? = null
                        while (current != null) {
                            if (current is SemanticsModifierNode) {
                                // A semantics node that does not merge descendants is skipped, and
                                // its delegates are not searched, even when it also delegates.
                                if (current.shouldMergeDescendantSemantics) {
                                    found = current
                                    break@outer
                                }
                            } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                // Delegates with bit 8 are collected. With delegates A, B, C all
                                // matching, current becomes A; at B the stack becomes [A, B] and
                                // current is cleared; at C it becomes [A, B, C], so C is examined
                                // first when popping.
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                // Capacity 16 is only a starting size; MutableVector
                                                // grows when more delegates are pushed.
                                                stack = MutableVector(arrayOfNulls<ModifierNode>(16), 0)
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // A single matching delegate is followed directly without touching
                                // the stack. With zero or several, the next node comes from the
                                // stack.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Pops the most recently pushed node; an empty or never-created stack
                            // ends the search under this chain node.
                            current = stack?.let { if (it.size == 0) null else it.removeAt(it.size - 1) }
                        }
                    }
                    // The loop treats a clear bit in the aggregate set as meaning no later node
                    // can match, so it stops instead of walking the rest of the chain.
                    if ((node.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    node = node.child
                }
            }
            // Null when no merging semantics node was found anywhere in the chain or its
            // delegates.
            return found as SemanticsModifierNode?
        }

        /**
         * Uses the application context when there is one, so every caller reaches the same private
         * preferences file whatever Context it passes.
         */
        @JvmStatic
        fun getFirebaseMessagingPrefs(context: Context): SharedPreferences =
            (context.applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)

        // Uses the bidi run direction when the offset shares its line with a neighbour, else the paragraph direction.
        @JvmStatic
        fun resolveCursorRange(layout: TextLayoutResult, offset: Int): ResolvedTextDirection {
            // For empty text both neighbour checks are skipped and the paragraph direction is
            // used.
            val input = layout.layoutInput
            if (input.text.length != 0) {
                val line = layout.getLineForOffset(offset)
                // Offset 0 only compares with the next character and offset == length only with
                // the previous one. A character alone on its line matches neither, so it gets the
                // paragraph direction.
                if (offset != 0 && line == layout.getLineForOffset(offset - 1) ||
                    offset != input.text.length && line == layout.getLineForOffset(offset + 1)
                ) {
                    return layout.getBidiRunDirection(offset)
                }
            }
            return layout.getParagraphDirection(offset)
        }

        /**
         * Android's ACTION_DOWN (0) maps to 2 and ACTION_UP (1) maps to 1; any other action, such
         * as ACTION_MULTIPLE, maps to 0.
         */
        @JvmStatic
        fun mapKeyActionType(event: KeyEvent): Int = when (event.action) {
            0 -> 2
            1 -> 1
            else -> 0
        }

        /**
         * Null or empty input is false. Character.isDigit accepts any Unicode decimal digit, so
         * Arabic-Indic digits pass as well as ASCII 0 to 9.
         */
        @JvmStatic
        fun isAllDigits(sequence: CharSequence?): Boolean {
            if (sequence == null || sequence.length == 0) return false
            var index = 0
            while (index < sequence.length) {
                if (!Character.isDigit(sequence[index])) return false
                index++
            }
            return true
        }

        /**
         * Each value is reduced to the calendar date in its own zone, so the same instant seen in
         * two zones can fall on different days. The result is true only when the day difference is
         * zero.
         */
        @JvmStatic
        fun isSameDay(a: ZonedDateTime, b: ZonedDateTime): Boolean {
            val d1: LocalDate = a.toLocalDate()
            val d2: LocalDate = b.toLocalDate()
            val diff = ChronoUnit.DAYS.between(d1, d2)
            return Math.abs(diff).toInt() == 0
        }

        /**
         * Same day test for DateTime, with dates taken from the toLocalDate extension.
         */
        @JvmStatic
        fun isSameDayDateTime(a: DateTime, b: DateTime): Boolean {
            val d1 = a.toLocalDate()
            val d2 = b.toLocalDate()
            val diff = ChronoUnit.DAYS.between(d1, d2)
            return Math.abs(diff).toInt() == 0
        }

        /**
         * Returns null when the drawable resource cannot be loaded. A drawable that is not a
         * GradientDrawable fails the cast with ClassCastException.
         */
        @JvmStatic
        fun createAnswerBackground(context: Context, colorScheme: MicroColorScheme, withBorder: Boolean): GradientDrawable? {
            val drawable = ContextResources.getDrawable(context, DrawableIds.talsano_micro_background_rounded_6)
                ?: return null
            // mutate gives this drawable its own state, so setting color and stroke does not
            // change other drawables loaded from the same resource.
            val background = drawable.mutate() as GradientDrawable
            val answer = colorScheme.answer
            // Only the red, green and blue channels of the answer color are passed in; its alpha
            // is replaced by the opacity from MicroColorControlOpacity.AnswerBackground.
            background.setColor(
                ColorMath.argbWithOpacity(
                    255,
                    MicroColorControlOpacity.AnswerBackground.opacityValue,
                    Color.red(answer),
                    Color.green(answer),
                    Color.blue(answer)
                )
            )
            // The border, when requested, uses the full answer color, alpha included, and a width
            // read from a dimension resource in pixels.
            if (withBorder) {
                background.setStroke(
                    context.resources.getDimensionPixelSize(DimensionIds.talsano_micro_question_border_width),
                    colorScheme.answer
                )
            }
            return background
        }

        /**
         * Keeps the last count characters. Count 4 with "1234567890" gives "xxxx-7890". A count
         * above the length keeps nothing ("xxxx-"), and a negative count keeps the whole text.
         */
        @JvmStatic
        fun maskLastDigits(count: Int, text: String): String {
            val start = when {
                count in 0..text.length -> text.length - count
                count > text.length -> text.length
                else -> 0
            }
            // The prefix is always four x characters, however many characters were dropped.
            val stars = "x".repeat(4)
            val ending = text.substring(start)
            return "$stars-$ending"
        }

        /**
         * Chooses a wrapper serializer from the receiver class and takes its element serializers
         * from serializers by position. Lists, sets and arrays need one entry, maps and pairs two,
         * and Triple three; fewer throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun KClass<Any>.buildTypedSerializer(
            serializers: ArrayList<KSerializer<Any?>>,
            elementClassProvider: () -> Any?
        ): KSerializer<out Any?>? {
            val serializer: KSerializer<out Any?>? = when (this) {
                // Several classes share one serializer class, and the trailing int chooses among
                // its variants; which classes share each variant is set by these branches.
                Collection::class, List::class, MutableList::class, ArrayList::class -> CollectionSerializer(serializers[0], 0)
                HashSet::class -> CollectionSerializer(serializers[0], 1)
                Set::class, MutableSet::class, LinkedHashSet::class -> CollectionSerializer(serializers[0], 2)
                HashMap::class -> MapSerializer(serializers[0], serializers[1], 0)
                Map::class, MutableMap::class, LinkedHashMap::class -> MapSerializer(serializers[0], serializers[1], 1)
                Map.Entry::class -> KeyValueSerializer(serializers[0], serializers[1], 0)
                Pair::class -> KeyValueSerializer(serializers[0], serializers[1], 1)
                Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
                else -> if (this.java.isArray) {
                    // elementClassProvider runs only for array classes, and its result must be a
                    // KClass or the cast fails.
                    ArraySerializer(elementClassProvider() as KClass<Any>, serializers[0])
                } else {
                    null
                }
            }
            // Classes that no branch matches fall back to a lookup of a compiled serializer with
            // the same element serializers, and the result may still be null.
            return serializer ?: SerializerUtils.findCompiledSerializer(this.java, *serializers.toTypedArray())
        }

        /**
         * Blank input gives null. A missing '#' is added, so "ff0000" parses as "#ff0000". Color
         * names such as "red" become "#red" and fail, and so does the short "#fff" form.
         */
        @JvmStatic
        fun parseColorOrNull(colorHex: String): Int? {
            if (colorHex.isBlank()) return null
            return try {
                val fixed = if (!colorHex.startsWith('#')) "#$colorHex" else colorHex
                Color.parseColor(fixed)
            } catch (e: IllegalArgumentException) {
                // Color.parseColor signals bad input with IllegalArgumentException, which also
                // covers NumberFormatException; both become null.
                null
            }
        }

        /**
         * Replaces each Unicode subscript digit with its ASCII digit, so "H₂O" becomes "H2O"; all
         * other characters, superscripts included, stay as they are.
         */
        @JvmStatic
        fun replaceSubscriptDigits(text: CharSequence): String {
            var result = text.toString()
            val digits = listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
            val subscriptDigits = listOf("\u2080", "\u2081", "\u2082", "\u2083", "\u2084", "\u2085", "\u2086", "\u2087", "\u2088", "\u2089")
            var index = 0
            // Makes one pass over the whole string for each of the ten digits, and the two lists
            // must stay index-aligned.
            while (index < 10) {
                val regex = Pattern.compile(subscriptDigits[index])
                result = regex.matcher(result).replaceAll(digits[index])
                index++
            }
            return result
        }

        /**
         * Looks the type up in this module and throws a SerializationException naming the KClass
         * when nothing is found, so the result is never null.
         */
        @JvmStatic
        fun SerializersModule.serializerOrThrow(type: KType): KSerializer<Any?> {
            return serializerOrNull(type) ?: run {
                val kClass = SerializerUtils.kClassOf(type)
                val message = SerializerUtils.notRegisteredMessage(kClass)
                throw SerializationException(message)
            }
        }

        /**
         * Java-reflection counterpart of serializerOrThrow; the error message names the raw class
         * of the requested type.
         */
        @JvmStatic
        fun serializerForJavaTypeOrThrow(module: SerializersModule, type: Type): KSerializer<Any?> {
            val serializer = SdkUtils.serializerOrNull(module, type, true) ?: run {
                val requested = SdkUtils.rawClass(type)
                throw SerializationException(
                    SerializerUtils.notRegisteredMessage(requested.kotlin)
                )
            }
            return serializer
        }

        /**
         * A serializer compiled for the class wins over the built-in table; null when neither has
         * one.
         */
        @JvmStatic
        fun serializerForKClass(target: KClass<*>): KSerializer<*>? {
            val serializer = SerializerUtils.findCompiledSerializer(target.java)
            return serializer ?: BuiltinSerializers.builtinSerializers.get(target) as KSerializer<*>?
        }

        // Returns null when a serializer is missing and failures are not to be thrown.
        @JvmStatic
        fun SerializersModule.createSerializersList(
            typeArguments: List<KType>,
            useGivenSerializers: Boolean
        ): ArrayList<KSerializer<Any?>>? {
            // In this mode the first type without a serializer throws from serializerOrThrow, so
            // the list is either complete or not returned.
            if (useGivenSerializers) {
                val result = ArrayList<KSerializer<Any?>>(typeArguments.collectionSizeOrDefault(10))
                for (type in typeArguments) {
                    result.add(serializerOrThrow(type))
                }
                return result
            }

            // In this mode any missing serializer drops the partial list and returns null. An
            // empty typeArguments gives an empty list in both modes.
            val result = ArrayList<KSerializer<Any?>>(typeArguments.collectionSizeOrDefault(10))
            for (type in typeArguments) {
                val serializer = serializerOrNull(type) ?: return null
                result.add(serializer)
            }
            return result
        }

        // Only asks the service when the stored flag is missing or differs.
        @JvmStatic
        fun setProxyRetention(context: Context, messaging: r_2, enabled: Boolean) {
            // Below API 29 nothing is sent and no listener is attached.
            if (Build.VERSION.SDK_INT >= 29) {
                val preferences = getFirebaseMessagingPrefs(context)
                // The contains check makes the first call send even when enabled is false, because
                // getBoolean's default of false would otherwise look like a match.
                if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != enabled) {
                    val rpc = messaging.c
                    val task: Task<*>
                    // Below this service version no request is sent; a task already failed with
                    // SERVICE_NOT_AVAILABLE stands in, so the success listener never runs.
                    if (rpc.metadata.versionCode() >= 241100000) {
                        val bundle = Bundle()
                        bundle.putBoolean("proxy_retention", enabled)
                        val client = MessengerClient.getInstance(rpc.context)
                        // Locking on the client gives concurrent callers distinct ids; the
                        // post-increment hands out the old value.
                        val requestId = synchronized(client) {
                            client.nextRequestId++
                        }
                        task = client.send(ServiceRequest(requestId, 4, bundle, 0))
                    } else {
                        task = Tasks.forException<Bundle?>(IOException("SERVICE_NOT_AVAILABLE"))
                    }
                    // The listener is registered only for success, so a failed request leaves
                    // nothing to handle here.
                    task.addOnSuccessListener(InlineExecutor(1), ProxyRetentionListener(context, enabled))
                }
            }
        }

        /**
         * Kotlin's stackTraceToString includes causes and suppressed exceptions along with the
         * frames.
         */
        @JvmStatic
        fun getStackTraceString(e: Throwable): String = e.stackTraceToString()

        /**
         * Applies a positive step to the range's bounds. With 1..10 and step 3 the result is 1, 4,
         * 7, 10; fromClosedRange moves the end to the last reachable value, so 1..9 gives 1, 4, 7.
         */
        @JvmStatic
        fun progressionWithStep(step: Int, range: IntRange): IntProgression {
            // Zero or negative steps are rejected before any progression is built.
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) step else -step)
        }

        // Returns the name relative to the prefix, or the name itself when the prefix does not apply.
        @JvmStatic
        fun QualifiedName.stripPrefix(prefix: QualifiedName): QualifiedName {
            // The prefix applies only when the name starts with it and the next character is a
            // dot, so "a.bc" is not under "a.b".
            if (this != prefix && !prefix.isRoot()) {
                val name = asString()
                val prefixName = prefix.asString()
                if (!name.startsWith(prefixName) || name[prefixName.length] != '.') {
                    return this
                }
            }
            // A root prefix strips nothing.
            if (prefix.isRoot()) {
                return this
            }
            // A name equal to the prefix becomes the root name.
            if (this == prefix) {
                return QualifiedName.ROOT
            }
            // Skips the prefix and its dot, so "a.b.c" under "a.b" gives "c".
            return QualifiedName(asString().substring(prefix.asString().length + 1))
        }

        @JvmStatic
        fun RemotePassenger.toLocalPassenger(): LocalPassenger {
            // Null restrictions stay null and null property lists stay null. Non-null lists are
            // copied into new lists of local properties.
            val remoteRestrictions = restrictions
            val localRestrictions = if (remoteRestrictions != null) {
                LocalRestrictions(
                    remoteRestrictions.formType,
                    remoteRestrictions.identificationTypes?.let { SdkUtils.remoteToLocalProperties(it) },
                    remoteRestrictions.genderTypes?.let { SdkUtils.remoteToLocalProperties(it) },
                    remoteRestrictions.visaPermitTypes?.let { SdkUtils.remoteToLocalProperties(it) }
                )
            } else {
                null
            }
            // Arguments are positional, so their order must match LocalPassenger's constructor;
            // swapping two parameters of the same type would still compile but put values in the
            // wrong fields.
            return LocalPassenger(
                firstName,
                lastName,
                phone,
                birthdate,
                parentalPermission,
                type,
                referenceId,
                tripType,
                productType,
                genderId,
                citizenship,
                identificationType,
                identificationNumber,
                identificationIssuingCountry,
                identificationExpiryDate,
                visaPermitType,
                discountId,
                localRestrictions
            )
        }

        /**
         * Half-open range like until: (0, 3) gives 0..2 and from >= to gives an empty range. to ==
         * Int.MIN_VALUE returns EMPTY because to - 1 would overflow to Int.MAX_VALUE.
         */
        @JvmStatic
        fun exclusiveRange(from: Int, to: Int): IntRange {
            if (to <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(from, to - 1)
        }

        @JvmStatic
        internal fun createSemanticsNode(layoutNode: LayoutNode, mergingEnabled: Boolean): SemanticsNode {
            val head = layoutNode.nodes.head as ModifierNode
            var node: ModifierNode? = head
            var found: ModifierNode? = null
            if ((head.aggregateChildKindSet and 8) != 0) {
                outer@ while (node != null) {
                    if ((node.kindSet and 8) != 0) {
                        var current: ModifierNode? = node
                        var stack: MutableVector<ModifierNode>? = null
                        while (current != null) {
                            // The semantics test comes before the delegate test, so a semantics
                            // node ends the search even when it also delegates.
                            if (current is SemanticsModifierNode) {
                                found = current
                                break@outer
                            }
                            if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<ModifierNode>(16), 0)
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = stack?.let { if (it.size == 0) null else it.removeAt(it.size - 1) }
                        }
                    }
                    if ((node.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    node = node.child
                }
            }
            // Both non-null assertions throw NullPointerException when the chain holds no
            // semantics node or the layout node has no semantics configuration.
            val outerNode = found!!.node
            val configuration = layoutNode.semanticsConfiguration!!
            return SemanticsNode(outerNode, mergingEnabled, layoutNode, configuration)
        }

        @JvmStatic
        fun addSuppressedCompat(throwable: Throwable, exception: Throwable) {
            // Skips self-suppression, because Throwable.addSuppressed throws
            // IllegalArgumentException when given itself.
            if (throwable !== exception) {
                val sdkInt = PlatformVersion.sdkInt
                // Below API 19 the method is invoked reflectively; when it cannot be found the
                // call does nothing. An unknown SDK level goes to the direct call.
                if (sdkInt != null && sdkInt < 19) {
                    SuppressedMethods.addSuppressedMethod?.invoke(throwable, exception)
                } else {
                    throwable.addSuppressed(exception)
                }
            }
        }

        /**
         * When available >= delta the result is 0 in reverse, otherwise delta - available.
         * Otherwise, forward: offset 10, available 4, delta 6 gives 6; offset 2, available 4,
         * delta 10 gives 2; offset 3, available 4, delta 6 gives 0. Reverse: offset 3, available
         * 4, delta 10 gives 3; offset 5, available 1, delta 3 gives 4; offset 2, available 3,
         * delta 4 gives 1.
         */
        @JvmStatic
        fun consumeScrollDelta(offset: Int, available: Int, delta: Int, reverse: Boolean): Int {
            if (available < delta) {
                if (if (!reverse) available <= offset else delta - available > offset) {
                    if (reverse) return offset
                    return offset - available
                }
                if (if (reverse) available <= offset else delta - available > offset) {
                    if (!reverse) return offset
                    return offset - available
                }
                if (!reverse) return 0
            } else if (reverse) {
                return 0
            }
            return delta - available
        }

        /**
         * At exactly 1f the modifier is returned unchanged, so no alpha element is added to the
         * chain.
         */
        @JvmStatic
        fun withAlpha(modifier: ComposeModifier, alpha: Float): ComposeModifier =
            if (alpha != 1.0f) modifier.alpha(alpha) else modifier

        /**
         * Unlike Math.max, NaN wins only as the first argument: (NaN, 1f) gives NaN, (1f, NaN)
         * gives 1f. (-0f, 0f) gives -0f.
         */
        @JvmStatic
        fun maxFloat(a: Float, b: Float): Float = if (a < b) b else a

        @JvmStatic
        fun maxLong(a: Long, b: Long): Long = if (a < b) b else a

        /**
         * Same order rule as maxFloat: a NaN second argument is ignored and a NaN first argument
         * is returned.
         */
        @JvmStatic
        fun minFloat(a: Float, b: Float): Float = if (a > b) b else a

        /**
         * Equal bounds always return that bound. A NaN value fails both comparisons and comes back
         * unchanged, as do NaN bounds.
         */
        @JvmStatic
        fun coerceInDouble(value: Double, minimum: Double, maximum: Double): Double {
            if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            return if (value < minimum) minimum else if (value > maximum) maximum else value
        }

        /**
         * Float version of coerceInDouble, with the same NaN behaviour.
         */
        @JvmStatic
        fun coerceInFloat(value: Float, minimum: Float, maximum: Float): Float {
            if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            return if (value < minimum) minimum else if (value > maximum) maximum else value
        }

        /**
         * Example: 15 with bounds 0 and 10 gives 10, and -3 gives 0.
         */
        @JvmStatic
        fun coerceInInt(value: Int, minimum: Int, maximum: Int): Int {
            if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            return if (value < minimum) minimum else if (value > maximum) maximum else value
        }

        @JvmStatic
        fun coerceInLong(value: Long, minimum: Long, maximum: Long): Long {
            if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            return if (value < minimum) minimum else if (value > maximum) maximum else value
        }

        // Remembers a boolean state that an effect keyed on the interaction source keeps up to date.
        @JvmStatic
        fun rememberPressedState(interactionSource: InteractionSource, composer: Composer, changed: Int): MutableState<Boolean> {
            // The cast assumes the composer is a ComposerImpl; any other implementation fails with
            // ClassCastException.
            val composerImpl = composer as ComposerImpl
            // Remembered values are read by slot order: the state comes first and the collector
            // second, so these calls must run in the same order on every composition.
            var remembered = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (remembered === empty) {
                remembered = mutableStateOf(false, structuralEqualityPolicy())
                composerImpl.updateRememberedValue(remembered)
            }
            val state = remembered as MutableState<Boolean>
            // When sourceChanged is true, or no collector has been remembered yet, a new collector
            // bound to the current source and the same state replaces the stored one.
            val sourceChanged = ((changed and 0xe) xor 6) > 4 && composerImpl.changed(interactionSource) || (changed and 6) == 4
            var effect = composerImpl.rememberedValue()
            if (sourceChanged || effect === empty) {
                effect = PressedStateCollector(interactionSource, state, null)
                composerImpl.updateRememberedValue(effect)
            }
            // The effect is keyed on interactionSource, so a new source restarts it while the
            // remembered state object is kept.
            ComposeRuntime.launchedEffect(effect as Function2<*, *, *>, interactionSource, composerImpl)
            return state
        }

        // Letters in the formatted time are shown at a smaller size.
        @JvmStatic
        fun formatDepartureTime(departureDateTime: DateTime): SpannedString {
            // The time text uses the shared time formatter in the value's own zone.
            val text = formatDateTime(departureDateTime, TimeFormats.timeFormatter)
            val builder = SpannableStringBuilder(text)
            val length = builder.length
            for (index in 0 until length) {
                if (Character.isLetter(builder[index])) {
                    // Each letter gets its own 60% span, so "10:30 AM" shrinks A and M while
                    // digits and the colon keep full size.
                    builder.setSpan(RelativeSizeSpan(0.6f), index, index + 1, 0)
                }
            }
            return SpannedString.valueOf(builder)
        }

        @JvmStatic
        fun formatDepartureWithDayOffset(departureDateTime: DateTime, tripDateTime: DateTime): SpannedString {
            // The day count is the absolute difference between the calendar dates, so departure on
            // the 3rd and trip on the 5th gives 2, and so does the reverse. The text shows
            // tripDateTime's time.
            val departureDate = departureDateTime.toLocalDate()
            val tripDate = tripDateTime.toLocalDate()
            val dayOffset = Math.abs(ChronoUnit.DAYS.between(departureDate, tripDate)).toInt()
            val text = formatDateTime(tripDateTime, TimeFormats.timeFormatter)
            val builder = SpannableStringBuilder(text)
            CoroutineUtils.addDayOffset(builder, dayOffset)
            CoroutineUtils.applyStyle(builder)
            return SpannedString.valueOf(builder)
        }

        @JvmStatic
        fun formatDateTime(dateTime: DateTime, dateTimeFormatter: DateTimeFormatter): String {
            // Formatting with the value's own zone means no conversion happens, and any zone
            // fields in the pattern show that zone.
            val zonedDateTime = dateTime.toZonedDateTime()
            val zone = zonedDateTime.zone
            return dateTimeFormatter.withZone(zone).format(zonedDateTime)
        }

        @JvmStatic
        fun parseUserInfo(jsonObject: JsonObject): UserInfo {
            try {
                // id, name and email may be absent; a missing key gives null.
                val id = jsonObject.get("id")?.asString
                val name = jsonObject.get("name")?.asString
                val email = jsonObject.get("email")?.asString
                // Every key outside UserInfo.RESERVED_PROPERTIES is kept with its raw JsonElement
                // value, in the object's key order.
                val additionalProperties = LinkedHashMap<String, Any?>()
                for (entry in jsonObject.entrySet()) {
                    if (entry.key !in UserInfo.RESERVED_PROPERTIES) {
                        additionalProperties[entry.key] = entry.value
                    }
                }
                return UserInfo(additionalProperties, id, name, email)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type UserInfo", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type UserInfo", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type UserInfo", e)
            }
        }

        @JvmStatic
        fun parseConfiguration(jsonObject: JsonObject): Configuration {
            try {
                // session_sample_rate is required: a missing key makes get return null, and the
                // resulting NullPointerException becomes JsonParseException. The replay rate is
                // optional.
                val sessionSampleRate = jsonObject.get("session_sample_rate").asNumber
                val sessionReplaySampleRate = jsonObject.get("session_replay_sample_rate")?.asNumber
                return Configuration(sessionSampleRate, sessionReplaySampleRate)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Configuration", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Configuration", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Configuration", e)
            }
        }

        @JvmStatic
        fun parseCause(jsonObject: JsonObject): Cause {
            try {
                // message and source are required; type and stack may be absent.
                val message = jsonObject.get("message").asString
                val type = jsonObject.get("type")?.asString
                val stack = jsonObject.get("stack")?.asString
                val source = CauseSource.fromJson(jsonObject.get("source").asString)
                return Cause(message, type, stack, source)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Cause", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Cause", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Cause", e)
            }
        }

        @JvmStatic
        fun parseAction(jsonObject: JsonObject): Action {
            try {
                // id must be an array, and each element is read with asString; an empty array
                // gives an empty list.
                val jsonArray = jsonObject.get("id").asJsonArray
                val id = ArrayList<String>(jsonArray.size())
                for (element in jsonArray) {
                    id.add(element.asString)
                }
                return Action(id)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Action", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Action", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Action", e)
            }
        }

        @JvmStatic
        fun parseCiTest(jsonObject: JsonObject): CiTest {
            try {
                // The single field is required; a missing key ends in JsonParseException.
                val testExecutionId = jsonObject.get("test_execution_id").asString
                return CiTest(testExecutionId)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type CiTest", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type CiTest", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type CiTest", e)
            }
        }

        @JvmStatic
        fun parseUsr(jsonObject: JsonObject): Usr {
            try {
                // Same rules as parseUserInfo, but the excluded keys come from
                // Usr.RESERVED_PROPERTIES.
                val id = jsonObject.get("id")?.asString
                val name = jsonObject.get("name")?.asString
                val email = jsonObject.get("email")?.asString
                val additionalProperties = LinkedHashMap<String, Any?>()
                for (entry in jsonObject.entrySet()) {
                    if (entry.key !in Usr.RESERVED_PROPERTIES) {
                        additionalProperties[entry.key] = entry.value
                    }
                }
                return Usr(additionalProperties, id, name, email)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Usr", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Usr", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Usr", e)
            }
        }

        @JvmStatic
        fun parseOs(jsonObject: JsonObject): Os {
            try {
                // name, version and version_major are required and build is optional.
                val name = jsonObject.get("name").asString
                val version = jsonObject.get("version").asString
                val build = jsonObject.get("build")?.asString
                val versionMajor = jsonObject.get("version_major").asString
                return Os(name, version, build, versionMajor)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Os", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Os", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Os", e)
            }
        }

        @JvmStatic
        fun parseView(jsonObject: JsonObject): View {
            try {
                // id is required, so a missing key ends in JsonParseException.
                val id = jsonObject.get("id").asString
                return View(id)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type View", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type View", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type View", e)
            }
        }

        /**
         * Returns the first attachment whose rel equals id, or null when none does. A null id
         * matches an attachment whose rel is null.
         */
        @JvmStatic
        fun findAttachment(order: Order, id: String?): OrderAttachment? =
            order.attachments.firstOrNull { it.rel == id }

        /**
         * Builds a Compose Key from the Android key code and returns that Key's long keyCode.
         */
        @JvmStatic
        fun keyOf(event: KeyEvent): Long = Key(event.keyCode).keyCode
    }
}
