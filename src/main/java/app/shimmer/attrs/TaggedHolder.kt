/*
 * Holds one value whose meaning is fixed by the constructor that built it, and each method casts
 * that value to the type it needs. A held ShimmerSettings is filled from XML attributes by
 * applyAttributes and then turned into colour stops and positions by computeGradient. A held list
 * of strings is filled by visit and handed to the subclass's onStrings by visitEnd. A held service
 * hub is read through getters, several of which check the component first, while a held Class
 * validates the content of ASN.1 tagged objects. Calling a method that does not match the held
 * value fails with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.shimmer.attrs

import app.checkout.adapters.CheckoutAdapter
import android.content.Context
import android.content.res.TypedArray
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations as AnnotationSet
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated as HasAnnotations
import org.bouncycastle.asn1.ASN1Sequence as ConstructedObject
import org.bouncycastle.asn1.ASN1Primitive as Primitive
import org.bouncycastle.asn1.DEROctetString as SimplePrimitive
import org.bouncycastle.asn1.ASN1TaggedObject as TaggedObject
import kotlin.jvm.internal.Intrinsics as NullChecks
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import consent.ConsentEntryModel
import consent.ConsentHistory
import consent.ConsentHistoryModel
import consentsdk.ConsentType
import dates.TimestampDate
import kotlin.reflect.jvm.internal.impl.name.ClassId as ElementId
import kotlin.reflect.jvm.internal.impl.name.Name as ElementName
import com.airbnb.lottie.value.Keyframe
import java.util.ArrayList
import java.util.Arrays
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue as LiteralValue
import app.di2.ServiceProvider
import analytics2.EventLogger
import services.FrameComponent
import services.PrimaryComponent
import services.ServiceContext
import services.ServiceDescriptor
import app.analytics5.AppMeasurementHost as ServiceHub
import app.analytics5.TaskExecutor
import shimmer.ShimmerSettings
import shimmer.ShimmerStyleable
import com.google.android.gms.common.util.Clock
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeRef
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue as HasType
import kotlin.jvm.internal.Intrinsics as ArgChecks
import com.airbnb.lottie.model.animatable.AnimatableValue
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as ArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor as ArrayArgumentVisitor

/**
 * Implements several unrelated interfaces, but on any instance only the methods that match the
 * held value work. Subclasses supply build, onStrings and the two labels.
 */
abstract class TaggedHolder : ArrayArgumentVisitor, AnimatableValue<Any?, Any?>, HasType, HasAnnotations, ServiceContext {
    // Selects the behaviour of equals and toString.
    @JvmField
    val kind: Int

    /**
     * Its runtime type depends on the constructor used: settings, hub, annotations, type, list,
     * ShimmerSettings, or whatever the two-argument constructor was given.
     */
    @JvmField
    val value: Any?

    constructor(kind: Int, value: Any?) {
        // Nothing here checks that kind and value agree, so the caller must pair them consistently
        // for equals, toString and the casting methods.
        this.kind = kind
        this.value = value
    }

    constructor(usercentricsSettings: UsercentricsSettings) {
        // Kind 4 pairs with toSettingsModel, which casts value back to UsercentricsSettings for
        // every entry.
        kind = 4
        value = usercentricsSettings
    }

    constructor(hub: ServiceHub) {
        kind = 8
        // Guards against a null hub coming from Java callers; Intrinsics.checkNotNull throws
        // NullPointerException.
        NullChecks.checkNotNull(hub)
        value = hub
    }

    constructor(serviceProvider: ServiceProvider) {
        kind = 1
        value = serviceProvider
    }

    constructor(annotations: AnnotationSet?) {
        kind = 7
        if (annotations == null) {
            // Fails before value is assigned, with an IllegalArgumentException naming the
            // 'annotations' constructor parameter (index 0).
            throwAnnotationsNullError(0)
        }
        value = annotations
    }

    constructor(type: TypeRef?) {
        kind = 3
        if (type == null) {
            // Same pattern as above: index 0 produces the IllegalArgumentException about the
            // 'receiverType' constructor parameter.
            throwReceiverNullError(0)
        }
        value = type
    }

    /**
     * Kind 9 holds a ShimmerSettings. Every other kind holds an empty ArrayList<String> that
     * visit fills and visitEnd drains.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Only kind 9 gives applyAttributes and computeGradient the ShimmerSettings they cast
            // to.
            9 -> value = ShimmerSettings()
            else -> value = ArrayList<String>()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getKeyframes(): List<Keyframe<Any?>> {
        // The cast is unchecked, so a value that is not a list of keyframes fails only when an
        // element is used, not here.
        return value as List<Keyframe<Any?>>
    }

    /**
     * A value counts as static when it has no keyframes, or exactly one that is itself static; two
     * or more keyframes are never static.
     */
    override fun isStatic(): Boolean {
        return (value as List<*>).isEmpty() ||
          (
            (value as List<*>).size == 1 &&
            ((value as List<*>)[0] as Keyframe<*>).isStatic
          )
    }

    /**
     * Enum and class-literal arguments are ignored, so only String items passed to visit reach
     * onStrings.
     */
    override fun visitEnum(id: ElementId, name: ElementName) {}

    /**
     * Writes four colour stops and four positions into the held settings in place and returns the
     * same object. Any shape other than 1 puts a highlight band in the middle, e.g. intensity 0
     * and dropoff 0.5 give positions 0.25, 0.4995, 0.5005, 0.75. Shape 1 runs the highlight from 0
     * to intensity and fades to base by intensity+dropoff, e.g. intensity 0.2 and dropoff 0.5 give
     * 0, 0.2, 0.7, 1.
     */
    fun computeGradient(): ShimmerSettings {
        val settings = value as ShimmerSettings
        val shape = settings.shape
        if (shape != 1) {
            // Colour order base, highlight, highlight, base frames the highlight symmetrically; it
            // assumes colors and positions have at least four slots.
            settings.colors[0] = settings.baseColor
            settings.colors[1] = settings.highlightColor
            settings.colors[2] = settings.highlightColor
            settings.colors[3] = settings.baseColor
        } else {
            settings.colors[0] = settings.highlightColor
            settings.colors[1] = settings.highlightColor
            settings.colors[2] = settings.baseColor
            settings.colors[3] = settings.baseColor
        }
        if (shape != 1) {
            // max and min clamp every stop into 0..1. The 0.001 offsets keep the two highlight
            // stops 0.001 apart even when intensity is 0.
            settings.positions[0] =
                max((1f - settings.intensity - settings.dropoff) / 2f, 0f)
            settings.positions[1] =
                max((1f - settings.intensity - 0.001f) / 2f, 0f)
            settings.positions[2] = min(
                (1f + settings.intensity + 0.001f) / 2f,
                1f
            )
            settings.positions[3] = min(
                (1f + settings.intensity + settings.dropoff) / 2f,
                1f
            )
        } else {
            settings.positions[0] = 0f
            settings.positions[1] = min(settings.intensity, 1f)
            settings.positions[2] = min(settings.intensity + settings.dropoff, 1f)
            settings.positions[3] = 1f
        }
        return settings
    }

    fun ensureInstance(primitive: Primitive) {
        // Here value must be the expected Class; a primitive of any other class makes error throw
        // an IllegalStateException naming its runtime class.
        if (!(value as Class<*>).isInstance(primitive)) {
            error("unexpected object: " + primitive.javaClass.name)
        }
    }

    /**
     * Reads each attribute only when the array has it, so absent attributes keep the current
     * setting. A failing require throws IllegalArgumentException after earlier fields have already
     * been changed in place. Returns whatever the subclass's build returns.
     */
    fun applyAttributes(typedArray: TypedArray): TaggedHolder {
        val settings = value as ShimmerSettings

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_clip_to_children)) {
            settings.clipToChildren =
                typedArray.getBoolean(
                    ShimmerStyleable.ShimmerFrameLayout_shimmer_clip_to_children,
                    settings.clipToChildren
                )
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_auto_start)) {
            settings.autoStart =
                typedArray.getBoolean(
                    ShimmerStyleable.ShimmerFrameLayout_shimmer_auto_start,
                    settings.autoStart
                )
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_base_alpha)) {
            val baseAlpha = typedArray.getFloat(ShimmerStyleable.ShimmerFrameLayout_shimmer_base_alpha, 0.3f)
            // Clamps alpha into 0..1, scales it to 0..255 and puts it in the top byte while
            // keeping the RGB bits. For example, 0.3 gives 76, i.e. 0x4C in the alpha byte.
            settings.baseColor =
                ((min(1f, max(0f, baseAlpha)) * 255f).toInt() shl 24) or (settings.baseColor and 0xffffff)
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_highlight_alpha)) {
            val highlightAlpha =
                typedArray.getFloat(ShimmerStyleable.ShimmerFrameLayout_shimmer_highlight_alpha, 1f)
            settings.highlightColor =
                ((min(1f, max(0f, highlightAlpha)) * 255f).toInt() shl 24) or (settings.highlightColor and 0xffffff)
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_duration)) {
            // The current duration, truncated to Int, is the fallback; the result is widened back
            // to Long before the sign check.
            val duration =
                typedArray.getInt(ShimmerStyleable.ShimmerFrameLayout_shimmer_duration, settings.animationDuration.toInt())
                    .toLong()
            require(duration >= 0) { "Given a negative duration: $duration" }
            settings.animationDuration = duration
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_repeat_count)) {
            settings.repeatCount =
                typedArray.getInt(
                    ShimmerStyleable.ShimmerFrameLayout_shimmer_repeat_count,
                    settings.repeatCount
                )
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_repeat_delay)) {
            // Zero is allowed; only a negative delay is rejected.
            val repeatDelay =
                typedArray.getInt(
                    ShimmerStyleable.ShimmerFrameLayout_shimmer_repeat_delay,
                    settings.repeatDelay.toInt()
                ).toLong()
            require(repeatDelay >= 0) { "Given a negative repeat delay: $repeatDelay" }
            settings.repeatDelay = repeatDelay
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_repeat_mode)) {
            settings.repeatMode =
                typedArray.getInt(
                    ShimmerStyleable.ShimmerFrameLayout_shimmer_repeat_mode,
                    settings.repeatMode
                )
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_direction)) {
            // Only 1, 2 and 3 are kept as given; any other integer, negative or large, becomes
            // direction 0.
            when (typedArray.getInt(
                ShimmerStyleable.ShimmerFrameLayout_shimmer_direction,
                settings.direction
            )) {
                1 -> settings.direction = 1
                2 -> settings.direction = 2
                3 -> settings.direction = 3
                else -> settings.direction = 0
            }
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_shape)) {
            when (typedArray.getInt(
                ShimmerStyleable.ShimmerFrameLayout_shimmer_shape,
                settings.shape
            )) {
                // Shape is normalised to 1 or 0; computeGradient treats every non-1 shape alike
                // anyway.
                1 -> settings.shape = 1
                else -> settings.shape = 0
            }
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_dropoff)) {
            val dropoff =
                typedArray.getFloat(
                    ShimmerStyleable.ShimmerFrameLayout_shimmer_dropoff,
                    settings.dropoff
                )
            // Zero dropoff passes; only values below zero are rejected.
            require(!(dropoff < 0f)) { "Given invalid dropoff value: $dropoff" }
            settings.dropoff = dropoff
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_fixed_width)) {
            // getDimensionPixelSize converts dimension units to whole pixels before the sign
            // check.
            val fixedWidth =
                typedArray.getDimensionPixelSize(
                    ShimmerStyleable.ShimmerFrameLayout_shimmer_fixed_width,
                    settings.fixedWidth
                )
            require(fixedWidth >= 0) { "Given invalid width: $fixedWidth" }
            settings.fixedWidth = fixedWidth
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_fixed_height)) {
            val fixedHeight =
                typedArray.getDimensionPixelSize(
                    ShimmerStyleable.ShimmerFrameLayout_shimmer_fixed_height,
                    settings.fixedHeight
                )
            require(fixedHeight >= 0) { "Given invalid height: $fixedHeight" }
            settings.fixedHeight = fixedHeight
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_intensity)) {
            // Intensity has no upper bound here, but computeGradient clamps the resulting
            // positions into 0..1.
            val intensity =
                typedArray.getFloat(
                    ShimmerStyleable.ShimmerFrameLayout_shimmer_intensity,
                    settings.intensity
                )
            require(!(intensity < 0f)) { "Given invalid intensity value: $intensity" }
            settings.intensity = intensity
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_width_ratio)) {
            val widthRatio =
                typedArray.getFloat(
                    ShimmerStyleable.ShimmerFrameLayout_shimmer_width_ratio,
                    settings.widthRatio
                )
            require(!(widthRatio < 0f)) { "Given invalid width ratio: $widthRatio" }
            settings.widthRatio = widthRatio
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_height_ratio)) {
            val heightRatio =
                typedArray.getFloat(
                    ShimmerStyleable.ShimmerFrameLayout_shimmer_height_ratio,
                    settings.heightRatio
                )
            require(!(heightRatio < 0f)) { "Given invalid height ratio: $heightRatio" }
            settings.heightRatio = heightRatio
        }

        if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_tilt)) {
            // Tilt is stored as read, with no range check.
            settings.tilt =
                typedArray.getFloat(
                    ShimmerStyleable.ShimmerFrameLayout_shimmer_tilt,
                    settings.tilt
                )
        }
        return build()
    }

    /**
     * Default hook for implicitly tagged content rebuilt as a sequence; it always throws unless a
     * subclass overrides it.
     */
    open fun unsupportedConstructedEncoding(constructed: ConstructedObject): Primitive {
        throw IllegalStateException("unexpected implicit constructed encoding")
    }

    /**
     * Returning null declines to visit nested annotation arguments.
     */
    override fun visitAnnotation(id: ElementId): ArgumentVisitor? {
        return null
    }

    /**
     * Default hook for implicit primitive content; it throws unless overridden, like the
     * constructed hook.
     */
    open fun unsupportedPrimitiveEncoding(primitive: SimplePrimitive): Primitive {
        throw IllegalStateException("unexpected implicit primitive encoding")
    }

    /**
     * In explicit mode the tag must be explicit and its content is taken as is. Otherwise
     * explicitness 1 is rejected, 3 and 4 route through the overridable hooks, and other values
     * keep the content. Every path ends with the content checked against the held Class.
     */
    fun encodeValue(
        tagged: TaggedObject,
        explicit: Boolean
    ): Primitive {
        // Throws NullPointerException for a null tagged object before any content is read.
        ArgChecks.checkNotNull(tagged)
        val content = tagged.obj
        var primitive: Primitive
        if (explicit) {
            if (!tagged.isExplicit()) error("object implicit - explicit expected.")
            primitive = content.toASN1Primitive()
            ensureInstance(primitive)
        } else {
            val explicitness = tagged.explicitness
            // Explicitness 1 marks an explicit tag, which contradicts the implicit mode the caller
            // asked for.
            if (1 == explicitness) error("object explicit - implicit expected.")
            primitive = content.toASN1Primitive()
            // Explicitness 3 re-wraps the content in the constructed form of the tag's encoding:
            // a BER tag gives a BER sequence, a DER tag a DER sequence, any other a DL sequence.
            if (explicitness == 3) {
                // Rebuild the content as a constructed object of the tagged encoding form
                val constructed: ConstructedObject = tagged.rebuildConstructed(primitive)
                primitive = unsupportedConstructedEncoding(constructed)
            } else if (explicitness == 4) {
                // Content that is neither a sequence nor a DEROctetString fails the cast with a
                // ClassCastException.
                primitive = if (primitive is ConstructedObject)
                    unsupportedConstructedEncoding(primitive)
                else
                    unsupportedPrimitiveEncoding(primitive as SimplePrimitive)
            } else {
                ensureInstance(primitive)
            }
        }
        // This last check also covers what the hooks returned, so an override must still produce
        // an instance of the held Class.
        ensureInstance(primitive)
        return primitive
    }

    /**
     * Keeps entry order and the history's enabled flag. True with IMPLICIT, false with IMPLICIT
     * and false with EXPLICIT each pick their own label field; every other combination, including
     * true with EXPLICIT, falls to the last one.
     */
    fun toSettingsModel(history: ConsentHistory): ConsentHistoryModel {
        val entries = history.entries.map { entry ->
            val status = entry.status
            val settings = value as UsercentricsSettings
            val type = entry.type
            val label = if (status && type == ConsentType.IMPLICIT) settings.a.J0
            else if (!status && type == ConsentType.IMPLICIT) settings.a.I0
            else if (!status && type == ConsentType.EXPLICIT) settings.a.U
            else settings.a.f0
            // Each timestamp is wrapped as a calendar date and printed with the shared
            // TimestampDate formatter.
            val date = TimestampDate(entry.timestamp)
            val formatted = TimestampDate.formatter.value.format(date.calendar.time)
            ConsentEntryModel(label, formatted, status)
        }
        return ConsentHistoryModel(entries, history.enabled)
    }

    fun getDescriptor(): ServiceDescriptor {
        // The descriptor is returned without the component or service check that the getters below
        // apply.
        return (value as ServiceHub).descriptor
    }

    fun getPrimaryHolder(): PrimaryComponent {
        // The component goes through ServiceHub.checkComponent before it is returned, unlike
        // context, storage and clock.
        return (value as ServiceHub).primaryHolder.also { ServiceHub.checkComponent(it) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun visit(item: Any?) {
        // Non-string items are dropped without error, so onStrings sees only strings.
        if (item is String) {
            (value as ArrayList<String>).add(item)
        }
    }

    fun getFrameLayout(): FrameComponent {
        return (value as ServiceHub).frameLayout.also { ServiceHub.checkComponent(it) }
    }

    /**
     * Returns nothing; it only checks the executor and asks it to verify its state.
     */
    fun resetChild() {
        val child: TaskExecutor = (value as ServiceHub).executor
        ServiceHub.checkService(child)
        child.verifyState()
    }

    /**
     * Returned straight from the hub with no check.
     */
    override fun getContext(): Context {
        return (value as ServiceHub).context
    }

    override fun getExecutor(): TaskExecutor {
        return (value as ServiceHub).executor.also { ServiceHub.checkService(it) }
    }

    /**
     * Also unchecked, unlike the executor and logger getters.
     */
    override fun getStorage(): CheckoutAdapter {
        return (value as ServiceHub).storage
    }

    /**
     * Kind 6 compares by reference; every other kind defers to the inherited equals.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            6 -> this === other
            else -> super.equals(other)
        }
    }

    override fun getAnnotations(): AnnotationSet {
        // A null value here throws IllegalStateException through index 1, whose message is about
        // getAnnotations returning null.
        val annotations = value as AnnotationSet?
        if (annotations == null) {
            throwAnnotationsNullError(1)
        }
        return annotations
    }

    override fun getType(): TypeRef {
        // A null value throws IllegalStateException through index 1, whose message is about
        // getType returning null.
        val type = value as TypeRef?
        if (type == null) {
            throwReceiverNullError(1)
        }
        return type
    }

    /**
     * toTypedArray copies the list, so onStrings receives a snapshot and the list itself is left
     * unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun visitEnd() {
        // Passes the strings in the order visit received them.
        onStrings((value as ArrayList<String>).toTypedArray())
    }

    /**
     * The clock is returned unchecked.
     */
    override fun getClock(): Clock {
        return (value as ServiceHub).clock
    }

    /**
     * The logger goes through ServiceHub.checkService, the same as getExecutor.
     */
    override fun getLogger(): EventLogger {
        return (value as ServiceHub).logger.also { ServiceHub.checkService(it) }
    }

    /**
     * Kind 2 prints "values=[a, b]" for a non-empty list and an empty string for an empty one.
     * Kind 5 returns the held String and fails to cast if value is anything else.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> {
                val sb = StringBuilder()
                if ((value as List<*>).isNotEmpty()) {
                    sb.append("values=")
                    sb.append(Arrays.toString((value as List<*>).toTypedArray()))
                }
                sb.toString()
            }
            5 -> value as String
            else -> super.toString()
        }
    }

    override fun visitClassLiteral(literal: LiteralValue) {}

    abstract fun getPrimaryLabel(): String

    abstract fun getSecondaryLabel(): String

    /**
     * applyAttributes returns this result, which need not be this instance.
     */
    abstract fun build(): TaggedHolder

    /**
     * Receives the strings collected by visit, in the order they arrived.
     */
    abstract fun onStrings(values: Array<String>)

    companion object {
        // Index 1 throws IllegalStateException about getType returning null, and index 2 throws
        // one about getOriginal. Any other index, such as the constructor's 0, throws
        // IllegalArgumentException "Argument for @NotNull parameter 'receiverType' of
        // …/AbstractReceiverValue.<init> must not be null".
        @JvmStatic
        fun throwReceiverNullError(index: Int): Nothing {
            val message = if (index != 1 && index != 2) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (index != 1 && index != 2) 3 else 2)
            if (index != 1 && index != 2) {
                args[0] = "receiverType"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
            }
            if (index != 1) {
                if (index != 2) {
                    args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
                } else {
                    args[1] = "getOriginal"
                }
            } else {
                args[1] = "getType"
            }
            if (index != 1 && index != 2) {
                args[2] = "<init>"
            }
            // The message has three placeholders for the parameter case and two for the method
            // case, matching the array size chosen above.
            val formatted = String.format(message, *args)
            throw if (index != 1 && index != 2) IllegalArgumentException(formatted) else IllegalStateException(formatted)
        }

        // Index 1 throws IllegalStateException "@NotNull method …/AnnotatedImpl.getAnnotations
        // must not return null". Any other index throws IllegalArgumentException about the
        // 'annotations' parameter of AnnotatedImpl.<init>.
        @JvmStatic
        fun throwAnnotationsNullError(index: Int): Nothing {
            val message = if (index != 1) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (index != 1) 3 else 2)
            if (index != 1) {
                args[0] = "annotations"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            }
            if (index != 1) {
                args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            } else {
                args[1] = "getAnnotations"
            }
            if (index != 1) {
                args[2] = "<init>"
            }
            // String.format fills the placeholders in array order.
            val formatted = String.format(message, *args)
            throw if (index != 1) IllegalArgumentException(formatted) else IllegalStateException(formatted)
        }
    }
}
