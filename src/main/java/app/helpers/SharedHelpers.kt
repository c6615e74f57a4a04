/*
 * Gathers static helpers in a companion object: enum-to-resource mappings, kotlin-reflect and
 * metadata lookups that prefer an embedded protobuf type over a type-table id, coroutine start
 * helpers, tracing and connectivity checks, Compose wrappers for lists, permission requests, HTML
 * text and pointer gestures, Gson parsers, and formatters. The only shared mutable state is the
 * pair of reflection cache fields that isTraceEnabled fills on its first call below API 29. The
 * JSON parsers turn a missing required key into JsonParseException, and a missing optional key
 * into null. The file-wide suppression lets the code use declarations Kotlin would otherwise
 * reject as not visible, such as kotlin-reflect's annotation builder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.helpers

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.gestures.awaitEachGesture
import amenities.R as AmenitiesR
import search.result.AmenityType
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Trace
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import app.cart3.Cart
import app.session4.PassengerTicketDetails
import app.support.ComponentHelper
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmPackagePartSource
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinderKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinarySourceElement
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.jvm.javaType
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod
import search.R
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import tracking.TrackerLogger
import transport.type.BrandInfo as TransportType
import app.permissions.LocationPermissionUiModel as UiModel
import app.telemetry.ErrorEventView

/**
 * Concrete subclasses must supply the four abstract value and activity members. Every helper lives
 * in the companion and needs no instance.
 */
abstract class SharedHelpers {
    companion object {
        // Cached reflective access to Trace.isTagEnabled for API levels below 29.
        @JvmField
        var traceTagApp: Long = 0

        /**
         * Stays null until the first successful reflective lookup below API 29. That null check
         * alone decides whether the lookup runs again, and traceTagApp is read only after this
         * field is set.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        const val defaultFlags = 0

        fun javaTypeOf(type: KType): Type = type.javaType

        /**
         * Each when has no else branch, so adding a value to the enum stops compilation until it
         * is mapped here. BUS and E_BUS share one label although their icons differ. UNSUPPORTED
         * maps to 0, which names no resource, so callers must test for 0 before loading a string.
         */
        fun getTransportTypeLabelRes(type: TransportType): Int {
            return when (type) {
                TransportType.BUS, TransportType.E_BUS -> R.string.search_result_transportation_type_bus
                TransportType.TRAIN -> R.string.search_result_transportation_type_train
                TransportType.FERRY -> R.string.search_result_transportation_type_ferry
                TransportType.BIOGAS -> R.string.search_result_transportation_type_biogas_bus
                TransportType.HOVERCRAFT -> R.string.search_result_transportation_type_hovercraft
                TransportType.MINIBUS -> R.string.search_result_transportation_type_minibus
                TransportType.AIRPORT_SHUTTLE -> R.string.search_result_transportation_type_shuttle
                TransportType.UNSUPPORTED -> 0
            }
        }

        /**
         * Unlike the label mapping, every supported kind, E_BUS included, gets its own drawable.
         * UNSUPPORTED again yields 0.
         */
        fun getTransportTypeIconRes(type: TransportType): Int {
            return when (type) {
                TransportType.BUS -> R.drawable.ic_bus
                TransportType.TRAIN -> R.drawable.ic_train
                TransportType.FERRY -> R.drawable.ic_ferry
                TransportType.E_BUS -> R.drawable.ic_electric_bus
                TransportType.BIOGAS -> R.drawable.ic_biogas
                TransportType.HOVERCRAFT -> R.drawable.ic_hovercraft
                TransportType.MINIBUS -> R.drawable.ic_minibus
                TransportType.AIRPORT_SHUTTLE -> R.drawable.ic_airport_shuttle
                TransportType.UNSUPPORTED -> 0
            }
        }

        /**
         * Draws from the amenities module's resources, imported under the AmenitiesR alias to keep
         * them apart from search.R. UNSUPPORTED returns 0, and a new enum value forces a new
         * branch.
         */
        fun getAmenityIconRes(type: AmenityType): Int {
            return when (type) {
                AmenityType.AIR_CONDITION -> AmenitiesR.drawable.ic_air_condition
                AmenityType.BIKES -> AmenitiesR.drawable.ic_bikes
                AmenityType.ONBOARD_ENTERTAINMENT -> AmenitiesR.drawable.ic_onboard_entertainment
                AmenityType.PETS -> AmenitiesR.drawable.ic_pets
                AmenityType.POWER_SOCKETS -> AmenitiesR.drawable.ic_power_socket
                AmenityType.SNACKS_DRINKS -> AmenitiesR.drawable.ic_snacks_drinks
                AmenityType.TOILET -> AmenitiesR.drawable.ic_toilet
                AmenityType.USB -> AmenitiesR.drawable.ic_usb
                AmenityType.WIFI -> AmenitiesR.drawable.ic_wifi
                AmenityType.DISINFECTED -> AmenitiesR.drawable.ic_disinfected
                AmenityType.STEWARDS -> AmenitiesR.drawable.ic_steward
                AmenityType.UNSUPPORTED -> 0
            }
        }

        /**
         * These three forward to kotlin-reflect's JVM mappings, which return null when no matching
         * Java member exists, for example javaField on a property without a backing field.
         */
        fun getJavaConstructor(function: KFunction<*>): Constructor<*>? = function.javaConstructor

        fun getJavaField(property: KProperty<*>): Field? = property.javaField

        fun getJavaMethod(function: KFunction<*>): Method? = function.javaMethod

        // Finds the binary class that holds a member when it is not stored in its own container class.
        fun findKotlinMetadataSource(
            container: ProtoContainer,
            isProperty: Boolean,
            isField: Boolean,
            isConst: Boolean?,
            allowInterfaceOuter: Boolean,
            classFinder: KotlinClassFinder,
            jvmMetadataVersion: MetadataVersion
        ): KotlinJvmBinaryClass? {
            // For a property, isConst must be non-null. Interface properties resolve to their
            // nested "DefaultImpls" class. A const in a package resolves to the class named after
            // its source's facade class: "a/b/C" becomes "a.b.C", with parent "a.b".
            val source = container.source
            if (isProperty) {
                // error throws IllegalStateException, so a property lookup that lacks the const
                // flag fails instead of guessing.
                if (isConst == null) {
                    error("isConst should not be null for property (container=$container)")
                }
                if (container is ProtoContainer.Class && container.kind == ProtoBuf.Class.Kind.INTERFACE) {
                    return KotlinClassFinderKt.findKotlinClass(
                        classFinder,
                        container.classId.createNestedClassId(Name.identifier("DefaultImpls")),
                        jvmMetadataVersion
                    )
                }
                if (isConst && container is ProtoContainer.Package) {
                    // A package part without a facade class name, or a source of another kind,
                    // skips this lookup and falls through to the field and package checks below.
                    val className = (source as? JvmPackagePartSource)?.facadeClassName
                    if (className != null) {
                        val fqName = FqName(className.internalName.replace('/', '.'))
                        val parent = fqName.parent()
                        return KotlinClassFinderKt.findKotlinClass(
                            classFinder,
                            ClassId(parent, fqName.shortName()),
                            jvmMetadataVersion
                        )
                    }
                }
            }

            // Handles a field declared in a companion object. For class and enum outers, the
            // outer's binary class is returned instead of the companion's.
            if (isField && container is ProtoContainer.Class && container.kind == ProtoBuf.Class.Kind.COMPANION_OBJECT) {
                val outer = container.outerClass
                if (outer != null) {
                    val outerKind = outer.kind
                    // && binds tighter than ||, so allowInterfaceOuter gates only the interface
                    // and annotation kinds. A CLASS or ENUM_CLASS outer qualifies either way.
                    if (outerKind == ProtoBuf.Class.Kind.CLASS || outerKind == ProtoBuf.Class.Kind.ENUM_CLASS ||
                        allowInterfaceOuter && (outerKind == ProtoBuf.Class.Kind.INTERFACE || outerKind == ProtoBuf.Class.Kind.ANNOTATION_CLASS)
                    ) {
                        // An outer whose source is not a KotlinJvmBinarySourceElement gives null
                        // here and ends the search, without trying the package branch.
                        return (outer.source as? KotlinJvmBinarySourceElement)?.binaryClass
                    }
                }
            }

            // The source's own class wins; a lookup by its class id happens only when it is null.
            // Every other case returns null.
            if (container is ProtoContainer.Package && source is JvmPackagePartSource) {
                return source.knownJvmBinaryClass ?: KotlinClassFinderKt.findKotlinClass(classFinder, source.classId, jvmMetadataVersion)
            }

            return null
        }

        /**
         * Resuming the returned continuation goes through the context's ContinuationInterceptor,
         * such as a dispatcher, rather than resuming the caller's frame directly.
         */
        fun unwrapIntercepted(continuation: Continuation<Any?>): Continuation<Any?> =
            // A compiled suspend lambda answers its intercepted continuation; any other is returned as is.
            continuation.intercepted()

        /**
         * From API 29, the public Trace.isEnabled answers directly. Older levels reach
         * isTagEnabled through reflection, caching the Method and the tag in the companion fields.
         */
        fun isTraceEnabled(): Boolean {
            var enabled = false
            if (Build.VERSION.SDK_INT >= 29) {
                return Trace.isEnabled()
            }
            try {
                // If getField succeeds but getMethod throws, traceTagApp is already set while the
                // method stays null, so the next call repeats both lookups.
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                }
                enabled = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // An exception thrown inside isTagEnabled arrives wrapped in
                // InvocationTargetException. It is unwrapped so callers see the original
                // RuntimeException. Any other cause, checked or Error, is wrapped in a new
                // RuntimeException.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                // Lookup failures, such as a missing field or method, are only logged at verbose
                // level, and the method then reports false.
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
            }
            return enabled
        }

        // Reports online when connectivity cannot be checked.
        fun isTrackerOnline(context: Context): Boolean {
            // Starts as true, and only the SecurityException path keeps that value. A null
            // ConnectivityManager leaves info null, so that case reports false, as does an active
            // network that is not connected.
            var online = true
            TrackerLogger.info("b", "Checking tracker internet connectivity.")
            // The literal is the value of Context.CONNECTIVITY_SERVICE. The safe cast yields null
            // instead of throwing if another type comes back.
            val manager = context.getSystemService("connectivity") as? ConnectivityManager
            try {
                var info: NetworkInfo? = null
                if (manager != null) {
                    // Reading activeNetworkInfo needs the network state permission. Without it,
                    // the platform throws the SecurityException caught below.
                    info = manager.activeNetworkInfo
                }
                val connected = info != null && info.isConnected
                TrackerLogger.debug("b", "Tracker connection online: %s", connected)
                online = connected
            } catch (e: SecurityException) {
                TrackerLogger.error("b", "Security exception checking connection: %s", e.toString())
            }
            return online
        }

        fun dispatchStatusResult(
            status: Status,
            mapTransform: Any?,
            taskSource: TaskCompletionSource<Any?>
        ) {
            // A success passes mapTransform on. A failure passes on the exception
            // ApiExceptionUtil builds from the status instead.
            if (status.isSuccess) {
                // A TaskCompletionSource completes only once, so a second call with the same
                // taskSource throws rather than replacing the first outcome.
                taskSource.setResult(mapTransform)
            } else {
                taskSource.setException(ApiExceptionUtil.fromStatus(status))
            }
        }

        /**
         * Compares mode against 0, 1 and 2 in turn. For example, 1 gives "Optional", and 5 falls
         * through to "Invalid(value=5)".
         */
        fun describeThreadingMode(mode: Int): String = if (isMode(mode, 0)) {
            "Blocking"
        } else if (isMode(mode, 1)) {
            "Optional"
        } else if (isMode(mode, 2)) {
            "Async"
        } else {
            "Invalid(value=$mode)"
        }

        // Rebuilds the string with its part before the first "://" cut to its first 16 characters
        // (the obfuscated st.B_2.c0(16, part) read as Kotlin's take(16)).
        fun dropUrlScheme(s: String): String {
            val splits = s.split("://")
            return if (splits.size > 1) {
                (listOf(splits.first().take(16)) + splits.drop(1)).joinToString("://")
            } else {
                s
            }
        }

        fun resolveParameterType(parameter: ProtoBuf.ValueParameter, typeTable: TypeTable): ProtoBuf.Type {
            // The embedded type, else a typeTable lookup by its id. If both are set, the embedded
            // type wins; with neither, this throws.
            return if (parameter.hasType()) parameter.type else if (parameter.hasTypeId()) typeTable.get(parameter.typeId) else error(
                "No type in ProtoBuf.ValueParameter"
            )
        }

        /**
         * When COROUTINE_SUSPENDED is returned, the final value or exception is delivered later by
         * resuming completion, not through this return value.
         */
        fun invokeWithContinuation(
            block: suspend Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>
        ): Any? {
            // The stdlib wraps the completion unless the block is itself a continuation, with a
            // wrapper chosen by whether the completion's context is EmptyCoroutineContext. The
            // result may be COROUTINE_SUSPENDED instead of a value.
            return block.startCoroutineUninterceptedOrReturn(receiver, completion)
        }

        /**
         * Nothing runs yet: the block starts only when resume is called on the returned
         * continuation. That continuation is not intercepted, so it resumes on the resuming thread
         * unless unwrapIntercepted is applied first.
         */
        fun startCoroutine(
            block: suspend Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>
        ): Continuation<*> =
            // A compiled suspend lambda creates its own continuation; any other block is wrapped,
            // by whether the completion's context is EmptyCoroutineContext.
            block.createCoroutineUnintercepted(receiver, completion)

        @Composable
        fun LazyColumn(
            modifier: Modifier = Modifier,
            state: LazyListState = rememberLazyListState(),
            contentPadding: PaddingValues = PaddingValues(0.dp),
            reverseLayout: Boolean = false,
            verticalArrangement: Arrangement.Vertical = Arrangement.Top,
            horizontalAlignment: Alignment.Horizontal = Alignment.Start,
            // Decay-based fling, rebuilt when the screen density changes.
            flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
            userScrollEnabled: Boolean = true,
            content: LazyListScope.() -> Unit
        ) {
            // The fully qualified name is needed, because an unqualified LazyColumn call here
            // would resolve to this companion function and recurse. Every argument is passed
            // through unchanged.
            androidx.compose.foundation.lazy.LazyColumn(
                modifier = modifier,
                state = state,
                contentPadding = contentPadding,
                reverseLayout = reverseLayout,
                verticalArrangement = verticalArrangement,
                horizontalAlignment = horizontalAlignment,
                flingBehavior = flingBehavior,
                userScrollEnabled = userScrollEnabled,
                content = content
            )
        }

        @Composable
        fun RenderUiModelWithLauncher(uiModel: UiModel) {
            // The launcher keeps its registration across recreation; the system dialog's answer
            // goes back to the handler.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                uiModel.onPermissionResult(isGranted)
            }
            // Each request of the handler launches the dialog for its permission.
            LaunchedEffect(uiModel, launcher) {
                // The collection lives as long as the effect. It is cancelled when the composable
                // leaves composition, and restarted whenever uiModel or launcher changes identity.
                uiModel.permissionRequests.collect { permission -> launcher.launch(permission) }
            }
        }

        @Composable
        internal fun RenderUiModelContent(uiModel: PassengerTicketDetails) {
            // passengerLabel becomes the headline and ticketDetails the second text, shown only
            // when hasTicketDetails is true.
            RenderHtmlText(
                uiModel.passengerLabel,
                uiModel.ticketDetails,
                uiModel.hasTicketDetails
            )
        }

        @Composable
        fun RenderHtmlText(
            htmlHeadline: String,
            htmlDetails: String,
            showDetails: Boolean
        ) {
            Column {
                // Only one exact trailing "<br/>" is removed, so "Name<br/>" becomes "Name".
                // Endings such as "<br>" or "<br />" stay and render as a line break.
                BasicText(
                    text = AnnotatedString.fromHtml(htmlHeadline.removeSuffix("<br/>")),
                    style = LocalAppTypography.current.material.subtitle2
                )
                // When showDetails is false, the details string is never parsed, so its content
                // has no effect.
                if (showDetails) {
                    BasicText(
                        text = AnnotatedString.fromHtml(htmlDetails),
                        style = LocalAppTypography.current.material.body2.copy(color = LocalAppColors.current.link)
                    )
                }
            }
        }

        fun putIfValidEntry(value: Any?, key: String, map: MutableMap<String, Any?>) {
            // Null values and empty keys are skipped silently. A valid entry replaces any value
            // already stored under the same key.
            if (value != null && key.isNotEmpty()) map[key] = value
        }

        fun averageSizeOfValues(cart: Cart): Float {
            val items = cart.items

            // Sums passengerCount over the items and divides by the item count. For example,
            // counts 2, 3 and 1 give 6 / 3 = 2.0. An empty cart divides 0f by 0, which yields NaN
            // rather than throwing.
            val totalNumber = items.values.fold(0) { acc, cartItem -> acc + cartItem.passengerCount }

            return totalNumber.toFloat() / items.size
        }

        // Suspends until no pointer of the current event is pressed any more.
        // The pointer scope is the receiver: its awaiting functions may only be called on it.
        suspend fun AwaitPointerEventScope.awaitFinalState() {
            var changes = currentEvent.changes
            // If nothing is pressed when called, it returns at once without waiting. Events are
            // read in the Final pass, after other handlers have had their turn, and consumption is
            // not checked.
            while (changes.any { it.pressed }) {
                changes = awaitPointerEvent(PointerEventPass.Final).changes
            }
        }

        // Compose's awaitEachGesture: block runs for each gesture, and each is waited out until
        // every pointer is up.
        suspend fun executeInContext(
            node: PointerInputScope,
            block: Function2<Any?, Any?, Any?>
        ) {
            // A suspend lambda with an AwaitPointerEventScope receiver compiles to a Function2 of
            // receiver and continuation. Callers must pass such a lambda for the cast to hold.
            @Suppress("UNCHECKED_CAST")
            node.awaitEachGesture(block as suspend AwaitPointerEventScope.() -> Unit)
        }

        fun beginTraceSection(label: String) {
            // Section names are limited to 127 characters, so a longer label keeps its first 127
            // and a shorter one passes unchanged. Each call must be paired with Trace.endSection
            // on the same thread.
            Trace.beginSection(if (label.length > 127) label.substring(0, 127) else label)
        }

        // Builds a proxy that implements the annotation interface from the given values; kotlin-reflect's
        // own builder, whose handler computes the hash code and the string form lazily.
        fun createAnnotationInstance(annotationClass: Class<*>, values: Map<*, *>, methods: List<*>): Any {
            // values maps each annotation method name to its value, and methods lists the
            // interface's Method objects. The casts only restate those expected types.
            @Suppress("UNCHECKED_CAST")
            return kotlin.reflect.jvm.internal.calls.createAnnotationInstance(
                annotationClass as Class<Any>,
                values as Map<String, Any>,
                methods as List<Method>
            )
        }

        fun isSameValue(value: Int, other: Int): Boolean = value == other

        fun isMode(value: Int, mode: Int): Boolean = value == mode

        /**
         * name, version and version_major are required. A missing key makes get return null, the
         * asString call then throws NullPointerException, and that surfaces as JsonParseException
         * with the original as its cause. build may be absent and becomes null.
         */
        fun parseOs(jsonObject: JsonObject): X7.I_2 {
            try {
                val name = jsonObject.get("name").asString
                val version = jsonObject.get("version").asString
                val build = jsonObject.get("build")?.asString
                val versionMajor = jsonObject.get("version_major").asString
                return X7.I_2(name, version, build, versionMajor)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Os", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Os", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Os", e)
            }
        }

        /**
         * id and url are required, while referrer, name and in_foreground become null when their
         * keys are absent. Only IllegalStateException, NumberFormatException and
         * NullPointerException are turned into JsonParseException; any other exception propagates
         * unchanged.
         */
        fun parseErrorEventView(jsonObject: JsonObject): ErrorEventView {
            try {
                val id = jsonObject.get("id").asString
                val referrer = jsonObject.get("referrer")?.asString
                val url = jsonObject.get("url").asString
                val name = jsonObject.get("name")?.asString
                val inForeground = jsonObject.get("in_foreground")?.asBoolean
                return ErrorEventView(id, referrer, url, name, inForeground)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type ErrorEventView", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type ErrorEventView", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type ErrorEventView", e)
            }
        }

        fun parseLongTaskEventSession(jsonObject: JsonObject): X7.v1_2 {
            try {
                val id = jsonObject.get("id").asString
                // The type string is passed to X7.w1_2.a. If that throws one of the three caught
                // exception types, the caller sees JsonParseException instead.
                val type = X7.w1_2.a(jsonObject.get("type").asString)
                val hasReplay = jsonObject.get("has_replay")?.asBoolean
                return X7.v1_2(id, type, hasReplay)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type LongTaskEventSession", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type LongTaskEventSession", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type LongTaskEventSession", e)
            }
        }

        fun parseGraphql(jsonObject: JsonObject): X7.h2_2 {
            try {
                // operationType is the only required key. The three strings after it may be absent
                // and become null.
                val operationType = X7.m2_2.a(jsonObject.get("operationType").asString)
                val operationName = jsonObject.get("operationName")?.asString
                val payload = jsonObject.get("payload")?.asString
                val variables = jsonObject.get("variables")?.asString
                return X7.h2_2(operationType, operationName, payload, variables)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Graphql", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Graphql", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Graphql", e)
            }
        }

        fun parseDdSession(jsonObject: JsonObject): X7.Z2_2 {
            try {
                // Both keys are optional. An absent key yields null without calling the
                // conversion, while a present value goes through X7.s3_2.a or X7.A3_2.a.
                val plan = jsonObject.get("plan")?.asString?.let { X7.s3_2.a(it) }
                val sessionPrecondition = jsonObject.get("session_precondition")?.asString?.let { X7.A3_2.a(it) }
                return X7.Z2_2(plan, sessionPrecondition)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type DdSession", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type DdSession", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type DdSession", e)
            }
        }

        fun markCoroutineSuspended() {
            COROUTINE_SUSPENDED
        }

        fun formatUtcTimestamp(timestamp: Long): String {
            val date = Date(timestamp)
            // A new formatter is built on each call because SimpleDateFormat holds mutable state.
            // The English locale keeps ASCII digits, and the UTC zone makes the literal Z correct.
            // Example: 0 gives "1970-01-01T00:00:00.000Z".
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale("en"))
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormat.format(date)
        }

        /**
         * AppCompatResources resolves vector drawables on API levels that lack native vector
         * support.
         */
        fun getDrawableCompat(context: Context, resId: Int): Drawable? = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId)

        fun hasUniformCornerRadius(rect: RoundRect): Boolean {
            // Compares all eight radius components with the top-left x by exact float equality.
            // Four 8x8 corners give true, while a single 8x4 corner, or 8f against 8.0001f, gives
            // false.
            return (rect.topLeftCornerRadius.x == rect.topLeftCornerRadius.y)
                    && (rect.topLeftCornerRadius.x == rect.topRightCornerRadius.x)
                    && (rect.topLeftCornerRadius.x == rect.topRightCornerRadius.y)
                    && (rect.topLeftCornerRadius.x == rect.bottomRightCornerRadius.x)
                    && (rect.topLeftCornerRadius.x == rect.bottomRightCornerRadius.y)
                    && (rect.topLeftCornerRadius.x == rect.bottomLeftCornerRadius.x)
                    && (rect.topLeftCornerRadius.x == rect.bottomLeftCornerRadius.y)
        }

        fun containsAllKeys(map: HashMap<String, Any?>, vararg xy: String): Boolean =
            xy.all { map.containsKey(it) }

        fun resolveExpandedType(type: ProtoBuf.Type, typeTable: TypeTable): ProtoBuf.Type? {
            // The embedded outer type (field bit 256) wins over a table lookup (bit 512). Neither
            // means no such type, so this returns null rather than throwing.
            return if (type.hasOuterType()) type.outerType else if (type.hasOuterTypeId()) typeTable.get(type.outerTypeId) else null
        }

        fun resolveReceiverType(function: ProtoBuf.Function, typeTable: TypeTable): ProtoBuf.Type? {
            // Tries the embedded receiver type first, then a typeTable lookup by id. A function
            // that records neither returns null rather than throwing.
            return if (function.hasReceiverType()) function.receiverType else if (function.hasReceiverTypeId()) typeTable.get(function.receiverTypeId) else null
        }

        fun resolveReturnType(function: ProtoBuf.Function, typeTable: TypeTable): ProtoBuf.Type {
            // The embedded return type wins over a table lookup. A function must have one of them.
            return if (function.hasReturnType()) function.returnType else if (function.hasReturnTypeId()) typeTable.get(function.returnTypeId) else error(
                "No returnType in ProtoBuf.Function"
            )
        }

        fun resolvePropertyReturnType(property: ProtoBuf.Property, typeTable: TypeTable): ProtoBuf.Type {
            // As for functions: the embedded type, else a table lookup, and neither is an error.
            return if (property.hasReturnType()) property.returnType else if (property.hasReturnTypeId()) typeTable.get(property.returnTypeId) else error(
                "No returnType in ProtoBuf.Property"
            )
        }
    }

    /**
     * The default does nothing, so a subclass overrides it only when it reacts to the flag. The
     * four abstract members below have no shared behaviour to inherit.
     */
    open fun onFlagChanged(flag: Boolean) {}

    abstract fun applyValue(value: Int)

    abstract fun isActive(): Boolean

    abstract fun setActive(active: Boolean)

    abstract fun updateValue(value: Int)
}
