/*
 * Serves many unrelated callback interfaces from one class: kind picks the role and target holds
 * the object that role works on, such as a declaration renderer, a local file cache, a
 * pointer-node vector, a TCF service, a consent SDK, a banner host or tracking data. Each method
 * casts target to the type it needs, so an instance only works for the methods that match what it
 * was built with, and lookup alone also branches on kind. The descriptor visitors append to the
 * StringBuilder passed as data and share renderFunction and renderAccessor. The kind-only
 * constructor builds target itself for kinds 5 and 19.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch9

import app.text.links.OnActionListener

import app.analytics.NotificationChannelStatus
import analytics.SeatMapEvent
import eventdata.EventPayload as ValueEvent
import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import animation.BannerAnimation
import bannerui.BannerRegistry
import bannerui.BannerUiDefaults
import bannerui.ViewIds
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames as BuiltInNames
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns as BuiltInTypes
import org.threeten.bp.LocalDate as CalendarDate
import app.notification2.CallbackHolder
import app.banner.BannerController
import app.banner.ConsentUserResponse
import com.usercentrics.sdk.UsercentricsUserInteraction
import checkout.TokenFragment
import citysearch.CitySelectionTracking
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.ui.firstLayer.UCFirstLayerView
import com.usercentrics.sdk.ui.secondLayer.UCSecondLayerView
import common.BannerHost
import androidx.compose.ui.input.pointer.InternalPointerEvent as PointerEvent
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory as CompositionFactory
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.network.FileExtension as FileFormat
import consent.ConsentEventListener
import consent.ConsentEventType as ConsentEvent
import com.usercentrics.sdk.ui.PredefinedUIResponse as ConsentResponse
import consentsdk.ConsentSdk
import app.ui.date.DateSelectionListener
import de.braberio.connections.ui.autocomplete.city.entity.CitySelectionInSearchMask
import de.braberio.orders.ui.entity.TicketScreenSeatMapParams
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as FunctionDeclaration
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor as PropertyAccessorDeclaration
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor as TypeAliasDeclaration
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor as ConstructorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as ModuleImpl
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor as PackageFragmentImpl
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor as PackageViewImpl
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor as PropertyGetterImpl
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor as PropertyImpl
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor as PropertySetterImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor as ReceiverParameterImpl
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor as TypeAliasImpl
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as TypeParameterImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor as ValueParameterImpl
import ecommerce.ProductListView
import snowplow.SnowplowEvent as TrackingEvent
import fab.CollapsedSize
import geofencing.GeofencingNotificationsStore
import com.google.android.gms.common.api.internal.RemoteCall as ClientCall
import com.google.android.gms.common.internal.BaseGmsClient
import gmsclient.ServiceProxy
import gmscommon.RequestParcel
import androidx.collection.LongSparseArray
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import androidx.compose.ui.layout.LayoutCoordinates as NodeCoordinates
import com.airbnb.lottie.utils.Logger
import app.cache.LocalCache
import app.cache.LruCache as LruMap
import kotlin.reflect.jvm.internal.impl.name.SpecialNames as ReservedNames
import com.airbnb.lottie.network.LottieNetworkFetcher as NetworkFetcher
import androidx.compose.ui.input.pointer.Node as PointerNode
import androidx.appcompat.widget.SearchView.OnQueryTextListener as QueryTextListener
import kotlin.reflect.jvm.internal.impl.renderer.PropertyAccessorRenderingPolicy as AccessorRenderingPolicy
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl as DeclarationRenderer
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier as RendererModifier
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils as DeclarationUtils
import app.eldanor.DialogButton as TrackingScreen
import search.SearchFragment
import selection.ToggleListener
import com.google.android.material.bottomsheet.BottomSheetDialog.EdgeToEdgeCallback as InsetsCallback
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import analytics.events.SnowplowTracker
import androidx.compose.runtime.mutableStateOf
import stationlist.Station
import stationmap.StationsListener
import stations.StationMapFragment
import com.google.android.gms.tasks.TaskCompletionSource as TaskResultSource
import tcf.TcfService
import toggle.ToggleItemView
import app.consent.flow2.ValueLookup as EventMapper
import app.consent.flow2.ConsentStep
import updates.UpdateResult
import androidx.compose.runtime.collection.MutableVector
import androidx.databinding.InverseBindingListener
import ticket.databinding.NotificationPrefsBinding

/**
 * Shared callback implementation; [kind] selects the role and [target] holds the object that role works on.
 */
class Dispatcher(@JvmField val kind: Int, @JvmField var target: Any?) : EventMapper, ConsentEventListener,
        InsetsListener, QueryTextListener, CollapsedSize, DeclarationDescriptorVisitor<Any, Any?>, ToggleListener, StationsListener,
        ClientCall<Any?, Any?>, DateSelectionListener, AccessibilityViewCommand, OnActionListener, InverseBindingListener {

    /** The notification settings' third switch writes its state back to the view model (marketing). */
    override fun onChange() {
        // target must be the NotificationPrefsBinding. A binding with no view model, or a null
        // marketingEnabled field, turns the write into a no-op through the safe calls, so nothing
        // is stored until the view model is bound. The switch's checked state is read at the
        // moment of the call.
        val binding = target as NotificationPrefsBinding
        binding.viewModel?.marketingEnabled?.set(binding.thirdSwitch.isChecked)
    }

    /**
     * The expand callback of an ExpandableTextView: kind 26 is the station location sheet's
     * description (app.binding.StationLocationBinding), whose expanding needs nothing more.
     */
    override fun onAction() {
    }

    /**
     * Picks a Lottie parser from the content type, falling back to the URL's extension, and parses
     * synchronously. With a cacheKey the stream is first copied to a temp file in target's
     * LocalCache and parsed from that file, and the file is renamed to its final name only if
     * parsing produced a composition. The declared IOException covers the file and gzip stream
     * setup.
     */
    @Throws(IOException::class)
    fun loadComposition(
            context: Context,
            url: String,
            inputStream: InputStream,
            contentType: String?,
            cacheKey: String?
    ): LottieResult<LottieComposition> {
        // A missing content type counts as JSON, so only the URL's extension can then select the
        // zip or gzip branch.
        val actualContentType = contentType ?: "application/json"
        // Zip is checked before gzip. For example, a URL ending in "anim.lottie?v=2" splits at the
        // question mark into "anim.lottie" and "v=2", so element 0 ends in .lottie and the zip
        // parser runs even with a JSON content type.
        val zip = actualContentType.contains("application/zip") ||
                actualContentType.contains("application/x-zip") ||
                actualContentType.contains("application/x-zip-compressed") ||
                url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                        .endsWith(".lottie")
        // The cast runs before any branch, so target must be a LocalCache (kind 0) even when
        // cacheKey is null and the cache is never touched.
        val cache = target as LocalCache
        val result: LottieResult<LottieComposition>
        // Each branch records its format so that the rename step below can rebuild the same temp
        // file name through filenameForUrl.
        val format: FileFormat
        if (zip) {
            format = FileFormat.ZIP
            Logger.debug("Handling zip response.")
            if (cacheKey != null) {
                // cacheKey only acts as an on/off switch: the factory receives url as its key when
                // caching, and null when the stream is parsed directly without a temp file.
                val cacheFile = cache.writeTempCacheFile(url, inputStream, format)
                result = CompositionFactory.fromZipStreamSync(context, ZipInputStream(FileInputStream(cacheFile)), url)
            } else {
                result = CompositionFactory.fromZipStreamSync(context, ZipInputStream(inputStream), null)
            }
        } else if (actualContentType.contains("application/gzip") ||
                actualContentType.contains("application/x-gzip") ||
                url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                        .endsWith(".tgs")) {
            // Gzip responses and .tgs URLs hold JSON, so they go through the JSON parser wrapped
            // in a GZIPInputStream. Only the zip parser also takes the context.
            format = FileFormat.GZIP
            Logger.debug("Handling gzip response.")
            if (cacheKey != null) {
                val cacheFile = cache.writeTempCacheFile(url, inputStream, format)
                result = CompositionFactory.fromJsonInputStreamSync(GZIPInputStream(FileInputStream(cacheFile)), url)
            } else {
                result = CompositionFactory.fromJsonInputStreamSync(GZIPInputStream(inputStream), null)
            }
        } else {
            // Any content type not matched above, for example text/plain, is parsed as plain JSON.
            format = FileFormat.JSON
            Logger.debug("Received json response.")
            if (cacheKey != null) {
                val cacheFile = cache.writeTempCacheFile(url, inputStream, format)
                result = CompositionFactory.fromJsonInputStreamSync(FileInputStream(cacheFile.absolutePath), url)
            } else {
                result = CompositionFactory.fromJsonInputStreamSync(inputStream, null)
            }
        }
        // The promotion step is skipped when parsing fails, and this method leaves the temp file
        // as it is in that case.
        if (cacheKey != null && result.value != null) {
            // The stream was cached under a ".temp" name; move it to its final name.
            val fileName = LocalCache.filenameForUrl(url, format, true)
            val tempFile = File(cache.parentDir(), fileName)
            // replace strips each ".temp" anywhere in the absolute path. For example,
            // "/cache/anim.json.temp" becomes "/cache/anim.json".
            val cacheName = tempFile.absolutePath.replace(".temp", "")
            val cachedFile = File(cacheName)
            val renamed = tempFile.renameTo(cachedFile)
            Logger.debug("Copying temp file to real file (" + cachedFile + ")")
            // A failed rename is only logged; the parsed result is still returned to the caller.
            if (!renamed) {
                Logger.warning("Unable to rename cache file " + tempFile.absolutePath + " to " +
                        cachedFile.absolutePath + ".")
            }
        }
        return result
    }

    /**
     * Loads into target's TcfService and returns its tcfData. Any Exception is wrapped in a
     * UsercentricsException failure, including the NullPointerException from !! if loading left
     * tcfData null.
     */
    suspend fun fetchTcfData(url: String): Result<Any> {
        return try {
            (target as TcfService).loadTcfData(url)
            Result.success((target as TcfService).tcfData!!)
        } catch (exception: Exception) {
            Result.failure(UsercentricsException("Something went wrong while fetching the TCF data.", exception))
        }
    }

    /**
     * Looks the pattern up in the LRU map of target's LocalCache, which constructor(5) sets up,
     * and on a miss compiles the pattern and stores it through putPattern. Only the lookup holds
     * the cache's monitor; compiling and storing happen after the lock is released.
     */
    fun compilePattern(pattern: String): Pattern {
        val cache = target as LocalCache
        val cached = synchronized(cache) {
            (cache.patterns as LruMap).get(pattern)
        }
        // A miss in the map yields null here, which is the signal to compile the pattern.
        var compiled = cached as Pattern?
        if (compiled == null) {
            compiled = Pattern.compile(pattern)
            (target as LocalCache).putPattern(pattern, compiled)
        }
        return compiled
    }

    /**
     * Does the same as fetchTcfData for the vendor list: a vendorList still null after loading
     * ends up as a wrapped failure.
     */
    suspend fun fetchTcfVendors(): Result<Any> {
        return try {
            (target as TcfService).loadVendorList()
            Result.success((target as TcfService).vendorList!!)
        } catch (exception: Exception) {
            Result.failure(UsercentricsException("Something went wrong while fetching the TCF data.", exception))
        }
    }

    /**
     * target must be a CallbackHolder whose listener is a TokenFragment or null. A non-null result
     * wins when a fragment exists, and both of its paths return early. An error is shown only when
     * no result was handled, meaning the result was null or there was no fragment. An error that
     * arrives together with a handled result is dropped.
     */
    fun onUpdateResult(
            updateResult: UpdateResult?,
            error: Exception?
    ) {
        val holder = target as CallbackHolder
        if (updateResult != null) {
            val fragment = holder.listener as TokenFragment?
            if (fragment != null) {
                val viewModel = fragment.viewModel
                val token = updateResult.token
                // A blank token such as "  " is treated as missing and is never stored on the view
                // model.
                if (token.isBlank()) {
                    viewModel.onMissingToken()
                    return
                }
                viewModel.token = token
                viewModel.submitToken()
                return
            }
        }
        if (error != null) {
            val fragment = holder.listener as TokenFragment?
            fragment?.showError(error)
        }
    }

    // Drops children whose node is no longer attached and lets the rest clean up their own children.
    fun updateChildren() {
        // index advances only past kept children. removeAt shifts the next child into the same
        // slot, so that slot must be checked again.
        var index = 0
        while (true) {
            // target is read again on each pass, and only indexes below size are read, because
            // content can hold more slots than that.
            val children = target as MutableVector<PointerNode>
            if (index >= children.size) return
            val child = children.content[index] as PointerNode
            // Each detached child is cancelled first and only then removed.
            if (!child.modifierNode.isAttached) {
                child.dispatchCancel()
                children.removeAt(index)
                continue
            }
            // Each kept child is cleaned recursively, through a new instance of the same kind
            // wrapping that child's children, before the loop moves on to its next sibling. This
            // makes the walk depth-first.
            index++
            Dispatcher(kind = kind, target = child.children).updateChildren()
        }
    }

    /**
     * Appends a function declaration through target's DeclarationRenderer in this order:
     * modifiers, "fun", type parameters, receiver, name, value parameters, return type and where
     * clause. startFromName skips everything before the name. startFromDeclarationKeyword skips
     * only the annotations and modifiers. renderAccessor also routes accessors here under the
     * DEBUG policy.
     */
    fun renderFunction(
            function: FunctionDeclaration,
            builder: StringBuilder
    ) {
        val renderer = target as DeclarationRenderer
        val startFromName = renderer.startFromName
        val options = renderer.options
        if (!startFromName) {
            if (!options.startFromDeclarationKeyword) {
                renderer.renderContextReceivers(builder, function.contextReceiverParameters)
                renderer.renderAnnotations(builder, function, null)
                renderer.renderVisibility(function.visibility, builder)
                renderer.renderModalityForCallable(builder, function)
                if (options.includeAdditionalModifiers) {
                    renderer.renderMemberModifiers(function, builder)
                }
                renderer.renderOverride(builder, function)
                if (options.includeAdditionalModifiers) {
                    // A modifier already present on an overridden function is only repeated when requested.
                    val operator = function.isOperator &&
                            (function.overriddenDescriptors.none { it.isOperator } || options.alwaysRenderModifiers)
                    // The rule for infix is the same as for operator. A non-override has no
                    // overridden descriptors, so none() is true and the modifier prints. An
                    // override of an operator plus prints no "operator" unless
                    // alwaysRenderModifiers is on.
                    val infix = function.isInfix &&
                            (function.overriddenDescriptors.none { it.isInfix } || options.alwaysRenderModifiers)
                    // With additional modifiers the output order is tailrec, suspend, inline,
                    // infix, operator.
                    renderer.renderModifier(builder, function.isTailrec, "tailrec")
                    renderer.renderModifier(builder, function.isSuspend, "suspend")
                    renderer.renderModifier(builder, function.isInline, "inline")
                    renderer.renderModifier(builder, infix, "infix")
                    renderer.renderModifier(builder, operator, "operator")
                } else {
                    // Without additional modifiers, suspend is the only modifier still printed.
                    renderer.renderModifier(builder, function.isSuspend, "suspend")
                }
                renderer.renderMemberKind(builder, function)
                // Verbose output marks hidden functions with inline block comments before the
                // "fun" keyword.
                if (renderer.verbose) {
                    if (function.isHiddenToOvercomeSignatureClash) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (function.isHiddenForResolutionEverywhereBesideSupercalls) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.renderKeyword("fun"))
            builder.append(" ")
            renderer.renderTypeParameters(function.typeParameters, builder, true)
            renderer.renderReceiver(builder, function)
        }
        renderer.renderName(function, builder, true)
        renderer.renderValueParameters(function.valueParameters, function.hasSynthesizedParameterNames(), builder)
        renderer.renderReceiverAfterName(builder, function)
        val returnType = function.returnType
        // With unitReturnType off, a Unit return type is omitted and a null type prints nothing;
        // with it on, ": " is always appended and a null type shows as "[NULL]". For example, "fun
        // f(): Unit" renders as "fun f()" in the first case and "fun f(): Unit" in the second.
        if (!options.withoutReturnType) {
            if (!options.unitReturnType && returnType != null) {
                if (!BuiltInTypes.isConstructedFromGivenClass(returnType, BuiltInNames.unit)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
            }
        }
        renderer.renderWhereSuffix(builder, function.typeParameters)
    }

    /**
     * PRETTY writes the member modifiers, then for example "getter for ", followed by the fully
     * rendered property. DEBUG renders the accessor as an ordinary function. NONE appends nothing.
     * The getter and setter visitors supply the name.
     */
    fun renderAccessor(
            accessor: PropertyAccessorDeclaration,
            builder: StringBuilder,
            name: String
    ) {
        val renderer = target as DeclarationRenderer
        val options = renderer.options
        when (options.propertyAccessorRenderingPolicy) {
            AccessorRenderingPolicy.PRETTY -> {
                renderer.renderMemberModifiers(accessor, builder)
                builder.append("$name for ")
                renderer.renderProperty(accessor.correspondingProperty, builder)
            }
            AccessorRenderingPolicy.DEBUG -> renderFunction(accessor, builder)
            AccessorRenderingPolicy.NONE -> {
            }
        }
    }

    /**
     * target is the StationMapFragment. When the station of the current location appears in the
     * freshly provided list, the selected marker is deselected. With no controller, no station id,
     * no match or no selected marker, nothing changes.
     */
    override fun onStationsUpdated() {
        val controller = (target as StationMapFragment).markerController
        if (controller != null) {
            if (controller.stationLocation.stationId != null) {
                val stations = controller.stationsProvider.get() as Iterable<*>
                // Each element is cast to Station, so the provider must hold only Station objects.
                if (stations.any { controller.stationLocation.stationId == (it as Station).id }) {
                    val selectedId = controller.selectedMarkerId
                    if (selectedId != null) {
                        controller.markers.find(selectedId).setSelected(false)
                    }
                }
            }
        }
    }

    /**
     * Width and height both report collapsedSize, so the collapsed button is square;
     * getLayoutParams builds its params from the same value.
     */
    override fun getWidth(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    /**
     * Writes the header with the label "package-fragment"; debug mode adds " in " and the name of
     * the containing declaration.
     */
    override fun visitPackageFragmentDescriptor(
            fragment: PackageFragmentImpl,
            data: Any?
    ): Any {
        val builder = data as StringBuilder
        val renderer = target as DeclarationRenderer
        renderer.renderPackageHeader(fragment.fqName, "package-fragment", builder)
        if (renderer.options.debugMode) {
            builder.append(" in ")
            renderer.renderName(fragment.containingDeclaration, builder, false)
        }
        return Unit
    }

    /**
     * The command is registered on the pager itself, so the view passed in is the pager to move.
     * true is returned even when user input is off and nothing moves.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val viewPager = view as ViewPager2
        // For example, from item 3 the pager scrolls smoothly to item 2. From item 0 it requests
        // -1, which ViewPager2 clamps to the first item.
        val item = viewPager.currentItem - 1
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(item, true)
        }
        return true
    }

    override fun onDateSelected(selectedDate: CalendarDate) {
        // target must be a function taking a CalendarDate; its return value is discarded.
        @Suppress("UNCHECKED_CAST")
        (target as (CalendarDate) -> Any?).invoke(selectedDate)
    }

    /**
     * Builds a one-entry map keyed "snowplow_event" for the event that kind selects, using target
     * as that event's data. Every branch throws IllegalStateException unless the tracker is a
     * SnowplowTracker. A kind not listed, such as 0 or 5, falls to the dialog-browser branch and
     * casts target to TrackingScreen.
     */
    override fun lookup(tracker: ConsentStep): Map<String, Any> {
        return when (kind) {
            // Kind 1: the action reads "toggle on" when the channel status is enabled and "toggle
            // off" otherwise, and the label is the channel id.
            1 -> {
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException("Notification channel status event is not supported for $tracker")
                }
                val valueEvent = target as ValueEvent
                val event = TrackingEvent(
                    "push-notifications",
                    if ((valueEvent.value as NotificationChannelStatus).enabled) "toggle on" else "toggle off"
                )
                event.label = (valueEvent.value as NotificationChannelStatus).channelId
                mapOf("snowplow_event" to event)
            }
            // Kind 4: target must be an ArrayList, which is passed as it is, with null as the
            // first argument.
            4 -> {
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException("product list view event is not supported for $tracker")
                }
                val productListView = ProductListView(null, target as ArrayList<*>)
                mapOf("snowplow_event" to productListView)
            }
            // Kind 15 casts target before checking the tracker, because the error message needs
            // the screen key. A wrong target therefore fails with ClassCastException even for a
            // non-Snowplow tracker.
            15 -> {
                val tracking = target as CitySelectionTracking
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException(
                        tracking.screen.key + " arrival city selection event is not supported for " + tracker
                    )
                }
                val event = TrackingEvent(tracking.screen.key, "city.confirmed")
                event.label = "location_arrival"
                // The property holds the selection serialized as a CitySelectionInSearchMask, so
                // tracking.selection must be that type.
                event.property = tracking.serializer.serialize(
                    CitySelectionInSearchMask::class.java,
                    tracking.selection as CitySelectionInSearchMask
                )
                mapOf("snowplow_event" to event)
            }
            17 -> {
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException("Dynamic banner clicked event is not supported for $tracker")
                }
                val event = TrackingEvent("Home Screen", "dynamic_banner_clicked")
                // Kind 17: the payload value must be a String; it becomes the label.
                event.label = (target as ValueEvent).value as String
                mapOf("snowplow_event" to event)
            }
            22 -> {
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException("Seat map clicked event is not supported for $tracker")
                }
                // Kind 22: the label is fixed, and the property is the seat-map params serialized
                // through the serializer of the event itself.
                val event = TrackingEvent("Ticket Screen", "seatmap_access.clicked")
                event.label = "general info/trip info"
                val seatMapEvent = target as SeatMapEvent
                event.property = seatMapEvent.serializer.serialize(
                    TicketScreenSeatMapParams::class.java,
                    seatMapEvent.params as TicketScreenSeatMapParams
                )
                mapOf("snowplow_event" to event)
            }
            else -> {
                // Any other kind: the label is the key of target, which must be a TrackingScreen.
                if (tracker !is SnowplowTracker) {
                    throw IllegalStateException("Dialog browser clicked event is not supported for $tracker")
                }
                val event = TrackingEvent("HomeFragment", "dialog_browser.clicked")
                event.label = (target as TrackingScreen).key
                mapOf("snowplow_event" to event)
            }
        }
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    /**
     * Writes annotations, optional visibility, member kind, the optional "constructor" keyword, an
     * optional class name with type parameters, the parameters, an optional this-delegation and an
     * optional where clause. For constructors of sealed classes, visibility is skipped unless
     * renderDefaultVisibility is set.
     */
    override fun visitConstructorDescriptor(
            descriptor: ConstructorImpl,
            data: Any?
    ): Any {
        val builder = data as StringBuilder
        val renderer = target as DeclarationRenderer
        renderer.renderAnnotations(builder, descriptor, null)
        val options = renderer.options
        val visibilityRendered =
            if (options.renderDefaultVisibility || descriptor.constructedClass.modality != Modality.SEALED) {
                renderer.renderVisibility(descriptor.visibility, builder)
            } else {
                false
            }
        renderer.renderMemberKind(builder, descriptor)
        val isPrimary = descriptor.isPrimary
        // The keyword appears when the options force it, for every secondary constructor, or when
        // renderVisibility reported writing a visibility.
        val renderKeyword = options.renderConstructorKeyword || !isPrimary || visibilityRendered
        if (renderKeyword) {
            builder.append(renderer.renderKeyword("constructor"))
        }
        val classDescriptor = descriptor.containingDeclaration
        // In this mode the constructor is shown as if it were primary, under the class name; the
        // space is added only after a written keyword.
        if (options.secondaryConstructorsAsPrimary) {
            if (renderKeyword) {
                builder.append(" ")
            }
            renderer.renderName(classDescriptor, builder, true)
            renderer.renderTypeParameters(descriptor.typeParameters, builder, false)
        }
        renderer.renderValueParameters(descriptor.valueParameters, descriptor.hasSynthesizedParameterNames(), builder)
        // Secondary constructors get one empty slot per primary parameter that has no default and
        // is not vararg. For example, a primary constructor (a: Int, b: String, c: Int = 0) gives
        // " : this(, )". When no parameter qualifies, nothing is appended.
        if (options.renderConstructorDelegation && !isPrimary) {
            val primaryConstructor = descriptor.constructedClass.unsubstitutedPrimaryConstructor
            if (primaryConstructor != null) {
                val parametersWithoutDefault = primaryConstructor.valueParameters.filter {
                    !it.declaresDefaultValue() && it.varargElementType == null
                }
                if (parametersWithoutDefault.isNotEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.renderKeyword("this"))
                    builder.append(parametersWithoutDefault.joinToString(", ", "(", ")") { "" })
                }
            }
        }
        if (options.secondaryConstructorsAsPrimary) {
            renderer.renderWhereSuffix(builder, descriptor.typeParameters)
        }
        return Unit
    }

    /**
     * Writes the header with the label "package"; debug mode adds " in context of " and the module
     * name.
     */
    override fun visitPackageViewDescriptor(
            packageView: PackageViewImpl,
            data: Any?
    ): Any {
        val builder = data as StringBuilder
        val renderer = target as DeclarationRenderer
        renderer.renderPackageHeader(packageView.fqName, "package", builder)
        if (renderer.options.debugMode) {
            builder.append(" in context of ")
            renderer.renderName(packageView.module, builder, false)
        }
        return Unit
    }

    /**
     * A module renders as its name alone.
     */
    override fun visitModuleDeclaration(
            module: ModuleImpl,
            data: Any?
    ): Any {
        (target as DeclarationRenderer).renderName(module, data as StringBuilder, true)
        return Unit
    }

    /**
     * Getters go through renderAccessor with the label "getter"; the setter visitor below does the
     * same with "setter".
     */
    override fun visitPropertyGetterDescriptor(
            getter: PropertyGetterImpl,
            data: Any?
    ): Any {
        renderAccessor(getter, data as StringBuilder, "getter")
        return Unit
    }

    /**
     * target is the ToggleItemView. The toggle's current checked state goes to the bound item's
     * listener, and a missing item or listener means nothing happens.
     */
    override fun onToggled() {
        val itemView = target as ToggleItemView
        val isChecked = itemView.toggle.isChecked
        val item = itemView.item
        if (item != null) {
            item.checkedListener?.onCheckedChanged(isChecked)
        }
    }

    /**
     * Produces output such as "typealias Name<T> = List<T>", preceded by annotations, visibility
     * and member modifiers, with no modality.
     */
    override fun visitTypeAliasDescriptor(
            typeAlias: TypeAliasImpl,
            data: Any?
    ): Any {
        val builder = data as StringBuilder
        val renderer = target as DeclarationRenderer
        renderer.renderAnnotations(builder, typeAlias, null)
        renderer.renderVisibility(typeAlias.visibility, builder)
        renderer.renderMemberModifiers(typeAlias, builder)
        builder.append(renderer.renderKeyword("typealias"))
        builder.append(" ")
        renderer.renderName(typeAlias, builder, true)
        renderer.renderTypeParameters(typeAlias.declaredTypeParameters, builder, false)
        renderer.renderCapturedTypeParametersIfRequired(typeAlias, builder)
        builder.append(" = ").append(renderer.renderType(typeAlias.underlyingType))
        return Unit
    }

    /**
     * Only the receiver's name is appended, with no type.
     */
    override fun visitReceiverParameterDescriptor(
            descriptor: ReceiverParameterImpl,
            data: Any?
    ): Any {
        val builder = data as StringBuilder
        builder.append(descriptor.name)
        return Unit
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(button.collapsedSize, button.collapsedSize)
    }

    /**
     * Replaces the sheet's edge-to-edge callback with one built for the newest insets. The old
     * callback is removed first, so the behavior never holds two of them. The new one is stored on
     * the dialog so the next insets pass can remove it. The insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(
            view: View,
            windowInsetsCompat: WindowInsetsCompat
    ): WindowInsetsCompat {
        val dialog = target as SheetDialog
        val previousCallback = dialog.edgeToEdgeCallback
        if (previousCallback != null) {
            dialog.behavior.removeBottomSheetCallback(previousCallback)
        }
        if (windowInsetsCompat != null) {
            val callback = InsetsCallback(dialog.bottomSheet, windowInsetsCompat)
            dialog.edgeToEdgeCallback = callback
            callback.setWindow(dialog.window)
            dialog.behavior.addBottomSheetCallback(callback)
        }
        return windowInsetsCompat
    }

    /**
     * Every change marks search as active, even clearing the text, and passes on the trimmed text;
     * for example, "  Berlin " arrives as "Berlin". The !! requires the binding's view model to be
     * set. Returning true tells SearchView the listener handled the change.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        val viewModel = (target as SearchFragment).binding.viewModel!!
        viewModel.searchActive.set(true)
        val query = newText.trim()
        viewModel.onQueryChanged.invoke(query)
        return true
    }

    /**
     * Returning false leaves the submit to SearchView's default handling.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun visitFunctionDescriptor(
            function: FunctionDeclaration,
            data: Any?
    ): Any {
        renderFunction(function, data as StringBuilder)
        return Unit
    }

    /**
     * Appends a class header: context receivers, annotations, visibility, modality, modifiers, the
     * kind keyword, name, type parameters, an optional primary constructor, supertypes and where
     * clause. startFromName skips everything before the name. Enum entries get no visibility and
     * stop after the name.
     */
    override fun visitClassDescriptor(
            classDescriptor: ClassImpl,
            data: Any?
    ): Any {
        val builder = data as StringBuilder
        val renderer = target as DeclarationRenderer
        val isEnumEntry = classDescriptor.kind == ClassKind.ENUM_ENTRY
        if (!renderer.startFromName) {
            renderer.renderContextReceivers(builder, classDescriptor.contextReceivers)
            renderer.renderAnnotations(builder, classDescriptor, null)
            if (!isEnumEntry) {
                renderer.renderVisibility(classDescriptor.visibility, builder)
            }
            // Modality is skipped for abstract interfaces and final singletons, so "interface I"
            // gets no "abstract" and "object O" gets no "final". An abstract class still shows its
            // modality.
            if ((classDescriptor.kind != ClassKind.INTERFACE || classDescriptor.modality != Modality.ABSTRACT) &&
                    (!classDescriptor.kind.isSingleton || classDescriptor.modality != Modality.FINAL)) {
                renderer.renderModality(
                    classDescriptor.modality,
                    builder,
                    renderer.implicitModalityWithoutExtensions(classDescriptor)
                )
            }
            renderer.renderMemberModifiers(classDescriptor, builder)
            // Each of inner, data, inline, value and fun prints only when the renderer's modifier
            // set includes it and the class actually has it.
            renderer.renderModifier(
                builder,
                renderer.modifiers.contains(RendererModifier.INNER) && classDescriptor.isInner,
                "inner"
            )
            renderer.renderModifier(
                builder,
                renderer.modifiers.contains(RendererModifier.DATA) && classDescriptor.isData,
                "data"
            )
            renderer.renderModifier(
                builder,
                renderer.modifiers.contains(RendererModifier.INLINE) && classDescriptor.isInline,
                "inline"
            )
            renderer.renderModifier(
                builder,
                renderer.modifiers.contains(RendererModifier.VALUE) && classDescriptor.isValue,
                "value"
            )
            renderer.renderModifier(
                builder,
                renderer.modifiers.contains(RendererModifier.FUN) && classDescriptor.isFun,
                "fun"
            )
            // The typealias check comes before the companion check. The when over ClassKind covers
            // every kind, so a keyword is always chosen.
            val keyword = if (classDescriptor is TypeAliasDeclaration) {
                "typealias"
            } else if (classDescriptor.isCompanionObject) {
                "companion object"
            } else {
                when (classDescriptor.kind) {
                    ClassKind.CLASS -> "class"
                    ClassKind.INTERFACE -> "interface"
                    ClassKind.ENUM_CLASS -> "enum class"
                    ClassKind.OBJECT -> "object"
                    ClassKind.ANNOTATION_CLASS -> "annotation class"
                    ClassKind.ENUM_ENTRY -> "enum entry"
                }
            }
            builder.append(renderer.renderKeyword(keyword))
        }
        val options = renderer.options
        // For companions, a default-named one is unnamed in non-verbose output. For example, with
        // renderCompanionObjectName on, "companion object of Outer" is written. A companion named
        // Factory gets " Factory" appended as well.
        if (!DeclarationUtils.isCompanionObject(classDescriptor)) {
            if (!renderer.startFromName) {
                renderer.renderSpaceIfNeeded(builder)
            }
            renderer.renderName(classDescriptor, builder, true)
        } else {
            if (options.renderCompanionObjectName) {
                if (renderer.startFromName) {
                    builder.append("companion object")
                }
                renderer.renderSpaceIfNeeded(builder)
                val container = classDescriptor.containingDeclaration
                if (container != null) {
                    builder.append("of ")
                    builder.append(renderer.renderName(container.name, false))
                }
            }
            if (renderer.verbose || classDescriptor.name != ReservedNames.DEFAULT_NAME_FOR_COMPANION_OBJECT) {
                if (!renderer.startFromName) {
                    renderer.renderSpaceIfNeeded(builder)
                }
                builder.append(renderer.renderName(classDescriptor.name, true))
            }
        }
        if (!isEnumEntry) {
            val typeParameters = classDescriptor.declaredTypeParameters
            renderer.renderTypeParameters(typeParameters, builder, false)
            renderer.renderCapturedTypeParametersIfRequired(classDescriptor, builder)
            // The primary constructor is shown inline only for non-singleton classes when
            // classWithPrimaryConstructor is on.
            if (!classDescriptor.kind.isSingleton && options.classWithPrimaryConstructor) {
                val primaryConstructor = classDescriptor.unsubstitutedPrimaryConstructor
                if (primaryConstructor != null) {
                    builder.append(" ")
                    renderer.renderAnnotations(builder, primaryConstructor, null)
                    renderer.renderVisibility(primaryConstructor.visibility, builder)
                    builder.append(renderer.renderKeyword("constructor"))
                    renderer.renderValueParameters(
                        primaryConstructor.valueParameters,
                        primaryConstructor.hasSynthesizedParameterNames(),
                        builder
                    )
                }
            }
            // Supertypes are skipped for Nothing and when the only supertype is Any or Any?. For
            // example, [Any] prints nothing, while [Base, I] prints ": Base, I".
            if (!options.withoutSuperTypes && !BuiltInTypes.isNothing(classDescriptor.defaultType)) {
                val supertypes = classDescriptor.typeConstructor.supertypes
                if (!supertypes.isEmpty() &&
                        (supertypes.size != 1 || !BuiltInTypes.isAnyOrNullableAny(supertypes.iterator().next()))) {
                    renderer.renderSpaceIfNeeded(builder)
                    builder.append(": ")
                    supertypes.joinTo(builder, ", ") { renderer.renderType(it) }
                }
            }
            renderer.renderWhereSuffix(builder, typeParameters)
        }
        return Unit
    }

    override fun visitValueParameterDescriptor(
            valueParameter: ValueParameterImpl,
            data: Any?
    ): Any {
        (target as DeclarationRenderer).renderValueParameter(valueParameter, true, data as StringBuilder, true)
        return Unit
    }

    /**
     * target is the ConsentSdk passed to the kind-14 constructor, and every event goes to it
     * unchanged.
     */
    override fun onConsentEvent(event: ConsentEvent) {
        (target as ConsentSdk).handle(event)
    }

    override fun visitTypeParameterDescriptor(
            typeParameter: TypeParameterImpl,
            data: Any?
    ): Any {
        (target as DeclarationRenderer).renderTypeParameter(typeParameter, data as StringBuilder, true)
        return Unit
    }

    override fun visitPropertyDescriptor(
            descriptor: PropertyImpl,
            data: Any?
    ): Any {
        (target as DeclarationRenderer).renderProperty(descriptor, data as StringBuilder)
        return Unit
    }

    override fun visitPropertySetterDescriptor(
            setter: PropertySetterImpl,
            data: Any?
    ): Any {
        renderAccessor(setter, data as StringBuilder, "setter")
        return Unit
    }

    /**
     * Sends target's request over a binder transaction and completes the task with null straight
     * away. No reply parcel is passed, so nothing comes back to read. The parcel is recycled in
     * finally even if transact throws; in that case setResult is never reached and the exception
     * propagates.
     */
    override fun accept(
            client: Any,
            completion: Any
    ) {
        val serviceClient = client as BaseGmsClient<*>
        val resultSource = completion as TaskResultSource<Any?>
        val proxy = serviceClient.service as ServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.i)
        // After the interface token, a 0 or 1 flag records whether a request follows, and the
        // request is written only after a 1.
        val request = target as RequestParcel?
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            proxy.h.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        resultSource.setResult(null)
    }

    /**
     * Returns true if any child reports dispatch. With no children the loop never runs and false
     * is returned. size is captured first, so the pass covers only the children present when it
     * starts.
     */
    internal fun dispatchToChildren(
            changes: LongSparseArray<PointerInputChange>,
            coordinates: NodeCoordinates,
            event: PointerEvent,
            isInBounds: Boolean
    ): Boolean {
        val children = target as MutableVector<PointerNode>
        val size = children.size
        // dispatched starts false and is OR-ed with each child's result. The call sits to the left
        // of || so that short-circuit evaluation cannot skip it once dispatched is true.
        var dispatched = false
        if (size > 0) {
            val content = children.content
            var index = 0
            do {
                // Every child gets the event, even after one has already handled it.
                dispatched = (content[index] as PointerNode).dispatchMainEventPass(changes, coordinates, event, isInBounds) ||
                        dispatched
                index++
            } while (index < size)
        }
        return dispatched
    }

    /**
     * Walks from the end so that removeAt never shifts an index not yet visited. For example, with
     * three children where 0 and 2 have no pointer ids, index 2 is removed, then 1 is kept, then 0
     * is removed.
     */
    internal fun removeEmptyChildren(event: PointerEvent) {
        val children = target as MutableVector<PointerNode>
        for (index in children.size - 1 downTo 0) {
            if ((children.content[index] as PointerNode).pointerIds.size == 0) {
                children.removeAt(index)
            }
        }
    }

    /** The banner kind's controller on show (BannerController registers itself here). */
    class Registry {
        @JvmField var controller: BannerController? = null
    }

    /**
     * Created on first access and then kept for this instance; by lazy uses its default
     * synchronized initialization.
     */
    val registry: Registry by lazy { Registry() }

    /** The banner's answer from a layer: the host hears it and the banner is dismissed. */
    fun dispatch(response: ConsentUserResponse) {
        // The interaction is converted by its enum name, so every name in ConsentUserResponse must
        // also exist in UsercentricsUserInteraction, or valueOf throws IllegalArgumentException.
        dismiss(ConsentResponse(UsercentricsUserInteraction.valueOf(response.userInteraction.name), response.consents, response.controllerId))
    }

    /**
     * target is the BannerHost. The dismiss callback is invoked first and then cleared, then the
     * visible banner is torn down. Finally the host and the shared BannerRegistry are reset, even
     * when no banner was set.
     */
    fun dismiss(response: ConsentResponse) {
        val host = target as BannerHost
        host.onDismiss?.invoke(response)
        host.onDismiss = null
        val banner = host.banner
        if (banner != null) {
            val container = banner.container
            if (container != null) {
                // The first child of the container's d decides which layer is shown; in either
                // layer the header logo is looked up by its id, and cancel(null) is called on its
                // f when present.
                val firstChild = container.d.children.first()
                if (firstChild is UCFirstLayerView) {
                    firstChild.findViewById<UCImageView>(ViewIds.ucFirstLayerHeaderLogo)?.f?.cancel(null)
                } else if (firstChild is UCSecondLayerView) {
                    firstChild.findViewById<UCImageView>(ViewIds.ucHeaderLogo)?.f?.cancel(null)
                }
            }
            val animator = banner.animator
            // handled is null only without an animator, and then dismissDialogEffectively runs at
            // once. With an animator, a disabled one also dismisses at once, and an enabled one
            // receives the dismissal as the action for animate.
            val handled = if (animator != null) {
                val dismissAction = banner::dismissDialogEffectively
                if (animator.enabled) {
                    animator.animate(BannerAnimation.EXIT, dismissAction)
                } else {
                    dismissAction.invoke()
                }
                Unit
            } else {
                null
            }
            if (handled == null) {
                banner.dismissDialogEffectively()
            }
            // The status bar colour is restored only when the settings set one, the banner's
            // context is an Activity and an original colour was saved.
            if (banner.options.settings?.statusBarColor != null) {
                val activity = banner.context as? Activity
                val window = activity?.window
                if (window != null) {
                    val originalStatusBarColor = banner.originalStatusBarColor
                    if (originalStatusBarColor != null) {
                        window.statusBarColor = originalStatusBarColor
                    }
                }
            }
        }
        host.banner = null
        host.onDismiss = null
        BannerRegistry.activeBanner = null
        // uiState is replaced with a new state object holding the initial defaults rather than
        // updated in place.
        BannerRegistry.uiState = mutableStateOf(BannerUiDefaults.INITIAL)
        BannerRegistry.activeCallback = null
    }

    /**
     * Kind 18 with the store as target; repository below casts it back.
     */
    constructor(geofencingNotificationsStore: GeofencingNotificationsStore) : this(18, geofencingNotificationsStore)

    /** Kind 18's geofencing store, whose real-flow switch the debug screen sets. */
    val repository get() = target as GeofencingNotificationsStore

    /**
     * Kind 14 with the SDK as target, which onConsentEvent casts back.
     */
    constructor(usercentricsSDK: ConsentSdk) : this(14, usercentricsSDK)

    /**
     * Kind 8 with the service as target, which both TCF fetch methods cast back.
     */
    constructor(tcfService: TcfService) : this(8, tcfService)

    /**
     * Kind 0 with only the cache as target, which loadComposition casts to LocalCache.
     */
    constructor(cache: LocalCache, fetcher: NetworkFetcher) : this(0, cache)

    /**
     * target starts null. Kind 5 gets a LocalCache whose patterns map compilePattern uses. Kind 19
     * gets an empty pointer-node vector for the child walks. Any other kind keeps a null target,
     * which fits roles such as perform or onQueryTextSubmit that never read it.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            5 -> {
                val cache = LocalCache(4)
                cache.patterns = LruMap(134, 0.75f, true)
                target = cache
            }
            // The vector starts with 16 null slots and size 0.
            19 -> target = MutableVector(arrayOfNulls<PointerNode>(16), 0)
        }
    }
}
