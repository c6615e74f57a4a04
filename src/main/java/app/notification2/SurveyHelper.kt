/*
 * Bundles many unrelated helpers into one class. Each constructor picks a role by setting the
 * integer kind and fills the three untyped slots, first, second and third, with that role's
 * collaborators. Most methods cast those slots to the types their role expects, so a method works
 * only on an instance built by the matching constructor. Called on another kind, it throws at the
 * cast unless the slot happens to hold a matching type. The roles cover consent-screen settings
 * and styling, polynomial sampling and packing over a SHAKE stream, image decode options,
 * Java-to-Kotlin type translation, widget measuring, pointer hit testing, fling dispatch,
 * analytics blob storage, stored survey data and URLs, among others. Some roles keep state in the
 * slots between calls: push and popStack move the current node in third, and addHitPath grows the
 * hit tree that dispatchChanges later walks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notification2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryDatabase
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations as AnnotationSet
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations as CompositeAnnotationSet
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import batches.BatchEvent
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType as Primitive
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt as BuiltInsAccess
import okio.ByteString.Companion.encodeUtf8
import callbacks.Listener
import com.adyen.checkout.components.core.CheckoutConfiguration as CheckoutConfig
import androidx.compose.runtime.throwIllegalStateException
import com.adyen.checkout.core.internal.util.ClientKeyPatterns
import coil.request.NullRequestDataException
import coil.util.VALID_TRANSFORMATION_CONFIGS
import coil.util.LimitedFileDescriptorHardwareBitmapService as FileDescriptorLimitedService
import coil.util.HardwareBitmapService as HardwareService
import coil.util.allowInexactSize
import coil.util.SystemCallbacks
import coil.util.IS_DEVICE_BLOCKED
import com.adyen.checkout.core.exception.CheckoutException
import com.braintreepayments.api.AnalyticsDatabase_Impl
import com.braintreepayments.api.AnalyticsEventBlob as AnalyticsBlob
import com.google.android.gms.internal.measurement.T1_2
import com.google.android.gms.internal.measurement.c_2
import com.squareup.moshi.JsonDataException
import com.talsano.surveys.infrastructure.serialization.TalsanoSerializer
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import com.adyen.checkout.components.core.CheckoutConfiguration as Configuration
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour as SizeBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer as WidgetContainer
import contexts.ResolverContext
import retrofit2.Converter as BodyConverter
import customization.StyleHolder
import org.bouncycastle.crypto.digests.SHAKEDigest as ShakeDigest
import dilithium.EngineParams
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope as DrawScopeImpl
import androidx.compose.ui.geometry.Size
import com.adyen.checkout.core.Environment as CheckoutEnvironment
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind as ErrorKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ErrorTypes
import execution.Executions
import java.util.concurrent.ExecutorService as TaskExecutor
import androidx.lifecycle.viewmodel.MutableCreationExtras
import general.GeneralLabels
import androidx.compose.ui.graphics.Canvas as DrawCanvas
import coil.util.ImmutableHardwareBitmapService as FixedHardwareService
import coil.util.isHardware
import androidx.compose.ui.input.pointer.Node as HitNode
import okhttp3.MediaType as ContentType
import okhttp3.MultipartBody
import coil.request.CachePolicy as CacheMode
import coil.request.Options as DecodeOptions
import coil.request.ErrorResult as FailedResult
import coil.request.ImageRequest as LoadRequest
import androidx.compose.ui.Modifier.Node as PointerTarget
import insert.InsertAdapter
import app.support2.LayerSettings
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.EnumSet
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaArrayType as ReflectArrayType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass as ReflectClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClassifierType as ReflectClassifierType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaPrimitiveType as ReflectPrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaTypeParameter as ReflectTypeParameter
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaWildcardType as ReflectWildcardType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType as JavaTypeModel
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType as JvmPrimitive
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlinx.serialization.KSerializer
import layer.LayerLabels
import androidx.compose.ui.layout.LayoutCoordinates as RootCoordinates
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents as Components
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations as LazyAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as JavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.SingleModuleClassResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import coil.ImageLoader as Loader
import logging.ConsentLogger
import com.datadog.android.api.InternalLogger
import androidx.collection.MutableLongObjectMap as LongObjectTable
import androidx.collection.MutableObjectList as NodeList
import mapper.ServiceMapper
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap as ClassMaps
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMapper as JavaToKotlinMap
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measure as MeasureSpec
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measurer
import misc.LabelQuad
import androidx.compose.ui.input.pointer.InternalPointerEvent as PointerEvent
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser as UpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.TypeParameterErasureOptions
import model.AriaLabels
import model.ColorPalette
import model.ConsentSettings
import model.ConsentState
import model.ConsentVersionInfo
import model.Font
import model.Language
import model.LanguageConfig
import model.Service
import model.TcfLabels
import model.VersionChange
import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName
import kotlin.reflect.jvm.internal.impl.name.Name as SimpleName
import androidx.compose.ui.node.LayoutNode as TreeNode
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNamesKt as NullabilityNames
import ordering.IdGenerator
import ordering.LanguageComparator
import ordering.ServiceOrdering
import paging.LabelGroup
import pairs.LabelPair
import platform.PlatformHelpers
import registry.Entry
import registry.Registry
import endpoints.NetworkResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ModuleClassResolver as JavaClassResolver
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils as Descriptors
import network.RestClient
import rgb.RgbColor
import scheduling.Scheduler
import androidx.compose.ui.input.nestedscroll.NestedScrollNode
import secondlayer.SecondLayerLabels
import shading.ColorShades
import coil.size.Dimension as Extent
import coil.size.Scale as ScaleMode
import coil.size.Size as TargetSize
import sorting.Lists
import support.FormatHolder
import androidx.compose.ui.input.pointer.NodeParent
import symmetric.SymmetricPrimitives
import coil.target.ViewTarget as ViewHolderTarget
import com.google.android.gms.tasks.OnCompleteListener as TaskCompleteListener
import com.google.android.gms.tasks.Task as TaskResult
import kotlinx.serialization.StringFormat
import tls.TlsSocketFactory
import toggles.ToggleColors
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility as Flexibility
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawProjectionComputer as RawProjections
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl as RawType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes as TypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributesKt as JavaTypeAttributesUtil
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType as LazyType
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl as ProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeUtils as Projections
import kotlin.reflect.jvm.internal.impl.types.SimpleType as SimpleTypeRef
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory as TypeFactory
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeRef
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt as TypeUtils
import androidx.compose.ui.graphics.layer.GraphicsLayer
import uiholders.ValueHolder
import androidx.compose.ui.unit.LayoutDirection as Direction
import androidx.compose.ui.unit.Velocity as FlingVelocity
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.unit.Density as ScreenDensity
import urls.UrlJoin
import work.DeferredTask
import work.LocationState
import workspace.UrlResolver
import workspace.WorkspaceKeyHolder

/**
 * The class implements the converter, task-complete listener and URL-resolver interfaces, so an
 * instance of the matching kind can be handed straight to those APIs. convert and onComplete are
 * the overrides here, and Cloneable backs clone for kind 28.
 */
class SurveyHelper : BodyConverter<Any?, Any?>, TaskCompleteListener<Any?>, UrlResolver, Cloneable {
    /**
     * Sets only the tag and leaves all three slots null. clone uses this constructor with kind 28
     * and fills the slots afterwards. The Boolean only selects this overload over
     * constructor(kind), which would also put a Listener in second.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Builds a polynomial whose 256 coefficients start at zero in first. The engine parameters go
     * in second and their symmetric primitives in third. packEta and uniformEta read eta from
     * second, and uniformEta also takes its SHAKE digest from third.
     */
    constructor(params: EngineParams) {
        kind = 18
        first = IntArray(256)
        second = params
        third = params.symmetric as SymmetricPrimitives
    }

    /**
     * Serves roles whose slots are plain values supplied by the caller: the converter, the
     * scheduler callback, the registry entry, the stored-survey readers and the result handlers.
     * The caller picks the kind and must place each value in the slot the reading method casts.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 24 keeps the resolver in first, the client in second and the endpoint string in third,
     * in that slot order.
     */
    constructor(restClient: RestClient, endpoint: String, networkResolver: NetworkResolver) {
        kind = 24
        first = networkResolver
        second = restClient
        third = endpoint
    }

    /**
     * writeData reads the executor from second and the logger from third. The context in first is
     * not read by writeData itself; the deferred task it builds receives this whole instance.
     */
    constructor(context: ResolverContext, executor: TaskExecutor, internalLogger: InternalLogger) {
        kind = 26
        first = context
        second = executor
        third = internalLogger
    }

    /**
     * The consent-settings role. validateColor logs through the logger in first.
     * buildConsentConfig calls ServiceMapper and IdGenerator through their class names rather than
     * through the stored second and third.
     */
    constructor(logger: ConsentLogger, serviceMapper: ServiceMapper, generatorIds: IdGenerator) {
        kind = 1
        first = logger
        second = serviceMapper
        third = generatorIds
    }

    /**
     * The image-options role. buildOptions reads the online state from the system callbacks in
     * second and the hardware bitmap service in third; it does not read the loader in first.
     */
    internal constructor(imageLoader: Loader, systemCallbacks: SystemCallbacks) {
        kind = 11
        first = imageLoader
        second = systemCallbacks
        val sdk = Build.VERSION.SDK_INT
        // Hardware bitmaps are only offered from API 26 on devices that are not blocked.
        third = if (sdk >= 26 && !IS_DEVICE_BLOCKED) {
            // API 26 and 27 get the service that limits hardware bitmaps by file descriptors. API
            // 28 and later get the fixed service built with true. For example, SDK 30 on an
            // unblocked device yields FixedHardwareService(true).
            if (sdk != 26 && sdk != 27) FixedHardwareService(true) else FileDescriptorLimitedService(null)
        } else {
            FixedHardwareService(false)
        }
    }

    /**
     * Reads both base URLs from the metadata, each with a built-in default, into second and third.
     * buildUrl reads only the key holder in first and takes its base as an argument.
     */
    constructor(metaData: T1_2, keyHolder: WorkspaceKeyHolder) {
        kind = 17
        first = keyHolder
        second = metaData.G("com.talsano.surveys.surveyBaseUrl", "https://survey.talsano.com/")
        third = metaData.G("com.talsano.surveys.respondentBaseUrl", "https://respondent.talsano.com/")
    }

    /**
     * The analytics-blob role. The database goes in first, an insert adapter in second, and the
     * delete statement that deleteBlobs binds in third. The statement is built once per instance,
     * and deleteBlobs acquires and releases it on each call.
     */
    constructor(database: AnalyticsDatabase_Impl) {
        kind = 0
        first = database
        second = InsertAdapter(database, 5)
        third = BlobDeleteStatement(database, 0)
    }

    /**
     * Stores the requested TLS versions first, because tlsVersionNames reads first when the socket
     * factory is built. If that succeeds, second holds the platform's single default X509 trust
     * manager and third the socket factory. The three checked exceptions are only printed, which
     * leaves second and third null. The IllegalStateException below is not caught and escapes the
     * constructor.
     */
    constructor(tlsVersions: EnumSet<*>) {
        kind = 22
        first = tlsVersions
        try {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Initialising with a null KeyStore makes the factory use the platform's default trust
            // anchors.
            factory.init(null as KeyStore?)
            val trustManagers = factory.trustManagers
            // Only an array of exactly one trust manager is accepted. An empty array, or one with
            // two or more managers, gives null and reaches the throw below.
            val manager = if (trustManagers.size == 1) trustManagers[0] else null
            if (manager is X509TrustManager) {
                second = manager
                third = TlsSocketFactory(tlsVersionNames())
            } else {
                throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
            }
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }
    }

    /**
     * The view-model role. getViewModel looks models up in the store, creates missing ones with
     * the factory, and copies the extras in third for each creation.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
        kind = 7
        first = store
        second = factory
        third = extras
    }

    /**
     * The pointer hit-path role. The root coordinates go in first, an empty root NodeParent in
     * second and the per-pointer node table in third. addHitPath grows the tree under second, and
     * dispatchChanges walks it using the coordinates in first.
     */
    constructor(rootCoordinates: RootCoordinates) {
        kind = 21
        first = rootCoordinates
        second = NodeParent()
        // Room for 10 pointer ids before the table grows.
        third = LongObjectTable<NodeList<HitNode>>(10)
    }

    /**
     * The Java type translation role. The lazy resolver context goes in first and the type
     * parameter resolver in second. The upper-bound eraser in third supplies erased projections
     * for raw types and for missing type arguments.
     */
    constructor(c: JavaResolverContext, typeParameterResolver: TypeParameterResolver) {
        kind = 8
        first = c
        second = typeParameterResolver
        val projections = RawProjections()
        third = UpperBoundEraser(projections, TypeParameterErasureOptions(false, false))
    }

    /**
     * A key is accepted only if it matches the test pattern in TEST or the live pattern in one of
     * the five listed live environments. Any other environment leaves valid false, so the
     * constructor throws CheckoutException. third starts as an empty map that buildConfiguration
     * passes as the configuration's last argument.
     */
    constructor(environment: CheckoutEnvironment, clientKey: String) {
        kind = 15
        kind = 15
        var valid = false
        first = environment
        second = clientKey
        if (environment == CheckoutEnvironment.TEST) {
            valid = ClientKeyPatterns.testPattern.matcher(clientKey).matches()
        } else if (environment == CheckoutEnvironment.APSE || environment == CheckoutEnvironment.INDIA ||
            environment == CheckoutEnvironment.EUROPE || environment == CheckoutEnvironment.AUSTRALIA ||
            environment == CheckoutEnvironment.UNITED_STATES
        ) {
            valid = ClientKeyPatterns.livePattern.matcher(clientKey).matches()
        }
        if (!valid) {
            throw CheckoutException("Client key is not valid.", null)
        }
        third = HashMap<Any?, Any?>()
    }

    /**
     * Keeps the draw scope in third, and the setters and getters below read and write its draw
     * params. first holds a DrawHandle built with this instance. second holds the graphics layer
     * given through setGraphicsLayer.
     */
    constructor(drawScope: DrawScopeImpl) {
        kind = 13
        third = drawScope
        first = DrawHandle(12, this)
    }

    /**
     * Kind 6 stores the context and the location manager, with a fresh LocationState in third.
     */
    constructor(context: Context, locationManager: LocationManager) {
        kind = 6
        third = LocationState()
        first = context
        second = locationManager
    }

    /**
     * The measuring role. first is the list that updateHierarchy refills, second is the measure
     * spec that measureWidget reuses on every call, and third is the root container that
     * solveLinearSystem lays out.
     */
    constructor(container: WidgetContainer) {
        kind = 9
        first = ArrayList<Any?>()
        second = MeasureSpec()
        third = container
    }

    /**
     * Kind 23 gets a random UUID boundary stored as UTF-8 bytes, the mixed multipart type and an
     * empty part list, so every instance has its own boundary. Every other kind passed here only
     * gets a Listener in second and leaves first and third null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> {
                val boundary = UUID.randomUUID().toString()
                first = boundary.encodeUtf8()
                second = MultipartBody.MIXED
                third = ArrayList<Any?>()
            }
            else -> second = Listener(2, this)
        }
    }

    /**
     * The node-stack role. first keeps the root node, second is the stack of earlier current nodes
     * and third is the current node, which starts at the root. push and popStack move third, and
     * clear resets it to the root.
     */
    internal constructor(node: TreeNode) {
        kind = 27
        first = node
        second = ArrayList<Any?>()
        third = node
    }

    /**
     * The role tag fixed by the constructor. Only toString and clone check it; every other method
     * relies on the caller to use an instance of the right kind.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The three slots are public fields, so code outside the class can read and fill them. Their
     * types depend entirely on kind.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Turns the settings' color, radius and font fields into a StyleHolder. The primary, text,
     * overlay, background and tab-border colors are checked through validateColor; every other
     * field falls back to a fixed default when it is null or empty. Shades derived from the
     * primary and text colors fill in toggle colors missing from the settings. The method needs a
     * kind-1 instance, because validateColor logs through first.
     */
    fun buildCustomization(localization: UsercentricsSettings): StyleHolder {
        // u and its field f may each be null. Every read below is null-safe and falls back to the
        // default written beside it.
        val layerImages = localization.u
        val labelsColor = layerImages?.f
        val primary = labelsColor?.a
        val defaultColor1 = "#0045A5"
        // An absent color is passed as an empty string, so it is logged and replaced by the
        // default. A valid color is returned exactly as given, with or without its '#'.
        val primaryColor = this.validateColor("primary", primary ?: "", "#0045A5")
        val primary1 = ColorShades.fromHex(primaryColor)
        val text = ColorShades.fromHex(this.validateColor("text", labelsColor?.j ?: "", "#303030"))
        val textBody = this.validateColor("overlay", labelsColor?.l ?: "", "#333333")
        // The corner radius defaults to 4 when u or its c field is missing. Every button style
        // below shares this one value.
        val borerRadius = layerImages?.c ?: 4

        val opacityValue = if (layerImages == null) {
            null
        } else {
            runCatching { layerImages.d?.toDouble() }.getOrNull()
        }
        val opacity = opacityValue ?: 1.0

        val layerBackground = this.validateColor(
            "layerBackground",
            labelsColor?.k ?: "",
            "#FFFFFF"
        )
        val layerBackgroundMainColor = RgbColor.Companion.fromHex(layerBackground)
        // Lightens every channel of the layer background by 5%.
        val lighten = 255 * 0.05
        // min caps each channel at 255, so a white background stays white. A channel of 48 becomes
        // 48 + 12.75 = 60.75, which is truncated to 60 before hexComponent.
        val red = Math.min(255.0, layerBackgroundMainColor.red + lighten)
        val green = Math.min(255.0, layerBackgroundMainColor.green + lighten)
        val blue = Math.min(255.0, layerBackgroundMainColor.blue + lighten)
        val layerBackgroundSecondantColor = "#" + RgbColor.Companion.hexComponent(red.toInt()) +
            RgbColor.Companion.hexComponent(green.toInt()) + RgbColor.Companion.hexComponent(blue.toInt())
        val tabsBorder = this.validateColor("tabsBorderColor", labelsColor?.t ?: "", "#DDDDDD")

        // emptyToNull makes an empty string count as missing, so both null and "" fall back to the
        // default. Unlike the colors above, the button colors are not checked by validateColor.
        val acceptText = emptyToNull(labelsColor?.c) ?: "#0045A5"
        val acceptBackground = emptyToNull(labelsColor?.b) ?: "#FAFAFA"
        val button = StyleHolder(borerRadius, 13, acceptBackground, acceptText)

        val denyText = emptyToNull(labelsColor?.e) ?: defaultColor1
        val denyBackground = emptyToNull(labelsColor?.d) ?: "#FAFAFA"
        val accept = StyleHolder(borerRadius, 13, denyBackground, denyText)

        // inactive and controller are read from the same fields with the same defaults. They are
        // always equal in content but are separate objects.
        val inactive = StyleHolder(
            borerRadius,
            13,
            emptyToNull(labelsColor?.f) ?: "#303030",
            emptyToNull(labelsColor?.g) ?: "#F5F5F5"
        )

        val controller = StyleHolder(
            borerRadius,
            13,
            emptyToNull(labelsColor?.f) ?: "#303030",
            emptyToNull(labelsColor?.g) ?: "#F5F5F5"
        )

        val secondChoiceBackground = emptyToNull(labelsColor?.u) ?: "#F5F5F5"
        val secondChoiceText = emptyToNull(labelsColor?.v) ?: "#303030"
        // Unlike the two button styles above, which pass background before text, this call passes
        // the text color before the background.
        val secondChoice = StyleHolder(borerRadius, 13, secondChoiceText, secondChoiceBackground)

        // Missing toggle colors fall back to shades of the validated primary and text colors, and
        // the last three fall back to white.
        val border = ToggleColors(
            emptyToNull(labelsColor?.o) ?: primary1.b,
            emptyToNull(labelsColor?.m) ?: text.b,
            emptyToNull(labelsColor?.q) ?: text.c,
            emptyToNull(labelsColor?.p) ?: "#FFFFFF",
            emptyToNull(labelsColor?.n) ?: "#FFFFFF",
            emptyToNull(labelsColor?.r) ?: "#FFFFFF"
        )

        // The palette also takes the lightened secondary background and the opacity computed
        // above. Its eleventh color falls back to the validated primary color rather than to a
        // fixed default.
        val colors = ColorPalette(
            text,
            button,
            accept,
            inactive,
            secondChoice,
            controller,
            border,
            layerBackground,
            layerBackgroundSecondantColor,
            emptyToNull(labelsColor?.i) ?: "#303030",
            emptyToNull(labelsColor?.s) ?: primaryColor,
            textBody,
            opacity,
            tabsBorder
        )
        // An empty or missing font name becomes an empty string, and the font size defaults to 14.
        val fontName = emptyToNull(layerImages?.e?.a) ?: ""
        val fontSize = layerImages?.e?.b ?: 14
        val font = Font(fontName, fontSize)
        // The outer radius comes from u's b field with a default of 8, which is separate from the
        // button radius taken from c.
        return StyleHolder(
            layerImages?.b ?: 8,
            12,
            colors,
            font
        )
    }

    /**
     * Builds the consent settings from the API settings, services and translations. Each template
     * becomes a Service carrying its category's label and an initial consent state, and the list
     * is sorted. Version-change names become enum ordinals. Depending on flag n, either the in-app
     * layer holder or the tab layer settings is built. The method calls buildCustomization, so it
     * needs a kind-1 instance.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun buildConsentConfig(
        apiSettings: UsercentricsSettings,
        apiServices: List<*>,
        translations: LegalBasisLocalization,
        userId: String?
    ): ConsentSettings {
        val defaultTemplateView = emptyList<Any?>()
        // A null F becomes an empty list. That same empty list is also the history handed to every
        // ConsentState below.
        val templates = apiSettings.F ?: defaultTemplateView

        // Categories are keyed by a. A later category with the same key replaces an earlier one,
        // and a template whose e matches no key gets a null category.
        val categoryMap = apiSettings.F?.associateBy { it.a } ?: emptyMap()
        val services =
            apiSettings.E_2.map { template ->

                val category = categoryMap[template.e]
                val content = ServiceMapper.mapService(template, apiServices, translations)
                // A service starts out consented when its category's d is true or its own b is
                // true; null counts as false in both.
                val consent: Boolean =
                    (category?.d == true) || (template.b ?: false)
                // Each service gets a fresh random controller id, so building twice gives
                // different ids for the same template.
                val controllerId = IdGenerator.normalize(UUID.randomUUID().toString())

                val name = template.e ?: ""

                val categoryLabel = category?.b ?: ""

                val status = ConsentState(defaultTemplateView, consent)

                // disabled copies the category's d, so a service is disabled exactly when its
                // category alone would have made it consented.
                val disabled = category?.d ?: false

                val isAiTranslate = content.legitimateInterest ?: false

                // Sub-services in h are mapped with the same inputs but are kept as mapper output,
                // not wrapped as Services.
                val subServices =
                    template.h.map { subTemplate ->
                        ServiceMapper.mapService(subTemplate, apiServices, translations)
                    }

                Service(
                    content.dataCollected,
                    content.distribution,
                    content.purposes,
                    content.recipients,
                    content.description,
                    content.id,
                    content.legalBasis,
                    content.name,
                    content.processingCompany,
                    content.retentionPeriod,
                    content.technologies,
                    content.links,
                    content.version,
                    name,
                    categoryLabel,
                    status,
                    disabled,
                    isAiTranslate,
                    controllerId,
                    subServices,
                    content.maxAgeSeconds,
                    content.nonCookieAccess,
                    content.storageDisclosureUrl,
                    content.storage,
                    content.hidden,
                    template.b
                )
            }
        // Sorting happens after mapping, so the random controller ids do not depend on the final
        // order.
        val sortedServices = Lists.sort(services, ServiceOrdering.comparator)

        val applicationAccessKey = apiSettings.m
        val settingsId = apiSettings.o
        val aggregatedConsentController = ConsentVersionInfo(settingsId, applicationAccessKey)

        // A null, empty or whitespace-only user id falls back to a new normalized UUID.
        val consentIdController = userId?.takeIf { it.isNotBlank() }
            ?: IdGenerator.normalize(UUID.randomUUID().toString())

        // Entries are compared case-sensitively with the lowercase names. "minor" maps to MINOR's
        // ordinal, while "Minor", "MINOR" or any unknown text maps to -1.
        val versions = apiSettings.r.map {
            when (it) {
                "MAJOR".lowercase(Locale.ROOT) -> VersionChange.MAJOR.ordinal
                "MINOR".lowercase(Locale.ROOT) -> VersionChange.MINOR.ordinal
                "PATCH".lowercase(Locale.ROOT) -> VersionChange.PATCH.ordinal
                else -> -1
            }
        }

        val consentCustomTTLMs = apiSettings.n
        val deviceFamily = apiSettings.t
        // The in-app holder is built only when n is true and t is present; otherwise it is null.
        val inAppCustomLanguage = if (consentCustomTTLMs && deviceFamily != null) {
            val inAppCustomamization = buildCustomization(apiSettings)
            val language = translations.a
            val layerLabels = buildLabels(apiSettings, translations)
            val labels = apiSettings.a
            // The selector labels combine language d, the layer labels and a TcfLabels built from
            // the settings' label fields, two translation fields and t's i, in that argument
            // order.
            val inAppLanguageCodeSelectorLabels = LayerSettings(
                language.d,
                layerLabels,
                TcfLabels(
                    labels.F, labels.G, labels.H, labels.I, labels.J, labels.K, labels.L, labels.M,
                    labels.N, labels.Y, labels.O, labels.P, labels.Q, labels.R, labels.S, labels.T,
                    labels.U, labels.V, labels.l0_3, labels.W, labels.X, labels.Z, labels.a0, labels.b0,
                    labels.c0, labels.d0, labels.e0, labels.f0, labels.g0, language.b, language.a,
                    deviceFamily.i
                )
            )
            val languages = mapServices(apiSettings)
            // The flag is true only when f0 is set and g0 is non-empty. The g0 list itself is
            // stored either way.
            val enabled1 = deviceFamily.f0 && !deviceFamily.g0.isEmpty()
            val services2 = deviceFamily.g0
            // ValueHolder is created with 0 and then filled through its fields: customization,
            // languages, selector labels, flag and service list.
            val holder = ValueHolder(0)
            holder.first = inAppCustomamization
            holder.second = languages
            holder.third = inAppLanguageCodeSelectorLabels
            holder.flag = enabled1
            holder.fourth = services2
            holder
        } else {
            null
        }

        // Tab settings are built only when n is false. At most one of the two layer models is
        // non-null, and both are null when n is true but t is missing.
        val tabsCustomization = if (consentCustomTTLMs) {
            null
        } else {
            val customization = buildCustomization(apiSettings)
            val labels = buildLabels(apiSettings, translations)
            val languages = mapServices(apiSettings)
            LayerSettings(
                customization,
                languages,
                labels,
                2
            )
        }
        val version = apiSettings.C
        // A null C leaves the name null as well, and that null is passed on to the result.
        val ecommerceEnable = version?.name
        val firstLayerExtras = apiSettings.n
        val locale = apiSettings.c
        val layerTitle = apiSettings.s
        val layerSubtitle = apiSettings.j

        return ConsentSettings(
            templates,
            sortedServices,
            aggregatedConsentController,
            layerTitle,
            consentIdController,
            layerSubtitle,
            firstLayerExtras,
            versions,
            inAppCustomLanguage,
            tabsCustomization,
            locale,
            ecommerceEnable,
            4096
        )
    }

    /**
     * Only kind 18 prints its coefficient array, for example "[0, -2, 1]" for three values. Every
     * other kind falls back to Object.toString.
     */
    override fun toString(): String {
        if (kind != 18) return super.toString()

        val sb = StringBuffer()
        sb.append("[")
        for (i in (first as IntArray).indices) {
            sb.append((first as IntArray)[i])
            if (i != (first as IntArray).size - 1) {
                sb.append(", ")
            }
        }
        sb.append("]")
        return sb.toString()
    }

    /**
     * Copies a kind-28 holder into a new instance built with the tag-only constructor. first is
     * cloned, second receives a further clone of that copy, and third becomes a new list holding a
     * clone of each element.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Only instances of kind 28 support copying.
        if (kind != 28) throw CloneNotSupportedException()
        val clone = (first as c_2).clone() as c_2
        val copy = SurveyHelper(28, false)
        copy.first = clone
        copy.second = clone.clone() as c_2
        copy.third = ArrayList<Any?>()
        for (item in third as ArrayList<c_2>) {
            (copy.third as ArrayList<Any?>).add(item.clone() as c_2)
        }
        return copy
    }

    companion object {
        /**
         * A static slot for one shared instance. Nothing in this class assigns it, so it stays
         * null until outside code sets it.
         */
        @JvmField
        var instance: SurveyHelper? = null

        /**
         * Collects general, second-layer and aria labels from the settings' a fields and the
         * translation's a and b into one LayerLabels, passing 7 as the last argument. When b or u
         * is null, the aria labels read from it are null.
         */
        @JvmStatic
        fun buildLabels(settings: UsercentricsSettings, language: LegalBasisLocalization): LayerLabels {
            val labelsDto = language.a
            val uc = settings.a
            val generalLabels = GeneralLabels(
                labelsDto.f,
                uc.g,
                uc.h,
                uc.h0,
                uc.i0,
                uc.a,
                uc.b,
                labelsDto.c
            )
            val labels = settings.a
            // Each pair takes its two fields in reverse letter order, j before i. The pairs for
            // o/n, s/r, u/t and y/x follow the same pattern.
            val labelsList = LabelPair(labels.j, labels.i)
            val labelsPaging = LabelGroup(labels.k, 1, labels.l, labels.m)

            val labelsSecondLayer = SecondLayerLabels(
                labelsList,
                labelsPaging,
                LabelPair(labels.o, labels.n),
                labels.p,
                labels.q,
                LabelPair(labels.s, labels.r),
                LabelPair(labels.u, labels.t),
                labels.v,
                labels.w,
                LabelPair(labels.y, labels.x),
                LabelQuad(labels.z, labels.k0, labels.A, labels.B)
            )
            val labelsLayerImages = language.b
            val labelsLayerReduced = settings.u

            return LayerLabels(
                generalLabels,
                labelsSecondLayer,
                AriaLabels(
                    labelsLayerImages?.d,
                    labelsLayerImages?.e,
                    labelsLayerImages?.g,
                    labelsLayerImages?.i,
                    labelsLayerImages?.l,
                    labelsLayerImages?.p,
                    labelsLayerImages?.q,
                    labelsLayerImages?.w,
                    labelsLayerReduced?.g
                ),
                7
            )
        }

        /**
         * Wraps each code in q as a Language and sorts them with LanguageComparator(0). The value
         * d is wrapped as the second part of the config. An empty q gives an empty list but still
         * a config.
         */
        @JvmStatic
        fun mapServices(settings: UsercentricsSettings): LanguageConfig {
            val services = settings.q
                .map { Language(it) }
                .sortedWith(LanguageComparator(0))
            val shortSide = Language(settings.d)

            return LanguageConfig(
                services,
                shortSide
            )
        }

        /**
         * Throws UnsupportedClassVersionError on API 29 and newer and returns normally below that;
         * for example, API 28 passes.
         */
        @JvmStatic
        fun requireLegacyApi() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
            }
        }

        /**
         * For a NullRequestDataException, the request's fallback drawable is used, or its error
         * drawable when no fallback is set. Any other failure uses the error drawable directly.
         * The chosen drawable may be null, and the throwable is kept in the result either way.
         */
        @JvmStatic
        fun createErrorResult(request: LoadRequest, result: Throwable): FailedResult {
            val throwable = result
            var drawable: Drawable?
            if (throwable is NullRequestDataException) {
                drawable = request.fallback
                if (drawable == null) {
                    drawable = request.error
                }
            } else {
                drawable = request.error
            }
            return FailedResult(drawable, request, result)
        }

        /**
         * Only "" becomes null. null stays null, and a blank string such as " " is returned
         * unchanged.
         */
        @JvmStatic
        fun emptyToNull(s: String?): String? {
            return if (s != null && s.length == 0) null else s
        }

        /**
         * A null or non-hardware config is always allowed. A hardware config is refused when the
         * request forbids hardware, or when its target view is attached to a window without
         * hardware acceleration. A view that is not yet attached passes, and so does any target
         * that is not a view.
         */
        @JvmStatic
        fun isConfigAllowed(request: LoadRequest, config: Bitmap.Config?): Boolean {
            if (config == null || !config.isHardware) return true
            if (!request.allowHardware) return false

            val target = request.target
            if (target is ViewHolderTarget<*>) {
                val view = target.view
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }

            return true
        }

        // Rejection sampling of coefficients in [-eta, eta] from the given byte stream.
        @JvmStatic
        fun decodeEtaBytes(poly: SurveyHelper, offset: Int, coeffMax: Int, buff: ByteArray, buffPos: Int, eta: Int): Int {
            // Each byte yields two 4-bit candidates, low nibble first. coeffMax caps how many are
            // written starting at offset, and buffPos is the number of bytes to read. The return
            // value is how many were written, which is below coeffMax when the bytes run out
            // first.
            var coeffPos = 0
            var buffIdx = 0
            while (coeffPos < coeffMax && buffIdx < buffPos) {
                val b0 = buff[buffIdx].toInt() and 0xFF
                buffIdx++
                val t0 = b0 and 0x0F
                val t1 = b0 shr 4
                if (eta == 2) {
                    if (t0 < 15) {
                        // (205 * t) shr 10 equals t / 5 for every t below 15, so t0a is t mod 5.
                        // For t = 14: 2870 shr 10 = 2, t0a = 4, and 2 - 4 = -2 is stored. Nibble
                        // 15 is rejected, so each of the five residues comes from exactly three
                        // nibble values.
                        val t0a = t0 - ((205 * t0) shr 10) * 5
                        (poly.first as IntArray)[offset + coeffPos] = 2 - t0a
                        coeffPos++
                    }
                    // The second nibble checks coeffMax again, because the first nibble may have
                    // just filled the last slot.
                    if (t1 < 15 && coeffPos < coeffMax) {
                        val t1a = t1 - ((205 * t1) shr 10) * 5
                        (poly.first as IntArray)[offset + coeffPos] = 2 - t1a
                        coeffPos++
                    }
                } else if (eta == 4) {
                    // With eta 4, nibbles 0 to 8 map to 4 down to -4, and 9 to 15 are skipped. Any
                    // eta other than 2 or 4 consumes every byte without writing anything and
                    // returns 0.
                    if (t0 < 9) {
                        (poly.first as IntArray)[offset + coeffPos] = 4 - t0
                        coeffPos++
                    }
                    if (t1 < 9 && coeffPos < coeffMax) {
                        (poly.first as IntArray)[offset + coeffPos] = 4 - t1
                        coeffPos++
                    }
                }
            }

            return coeffPos
        }

        // Rejection sampling of 23-bit coefficients below the modulus 8380417.
        @JvmStatic
        fun sampleUniformPoly(poly: SurveyHelper, offset: Int, coeffMax: Int, stream: ByteArray, streamLen: Int): Int {
            // Accepted values are written at offset plus their position. The return value is the
            // count accepted, which is below coeffMax when the stream runs out.
            var coeffPos = 0
            var streamPos = 0
            while (coeffPos < coeffMax) {
                // The loop stops unless a full three-byte group remains. With streamLen 5, the
                // first group is read and the last two bytes are left unread.
                if (streamPos + 2 >= streamLen) {
                    break
                }

                // Bytes are read little-endian. For example, 0x01, 0x00, 0x80 give 0x800001, and
                // the mask below drops bit 23 to leave 1, which is accepted.
                val t0 =
                    ((stream[streamPos++].toInt() and 0xFF) or ((stream[streamPos++].toInt() and 0xFF) shl 8) or ((stream[streamPos++].toInt() and 0xFF) shl 16))
                val t1 = t0 and 0x7FFFFF
                // Values from 8380417 up to 0x7FFFFF are rejected rather than reduced, so every
                // accepted value in range is equally likely.
                if (t1 < 8380417) {
                    (poly.first as IntArray)[offset + coeffPos++] = t1
                }
            }

            return coeffPos
        }
    }

    /**
     * Needs the preferences in first and the serializer in second. A missing key, or stored text
     * that fails with an IO or JSON data error, gives an empty list. A corrupt entry is ignored
     * and left in the preferences.
     */
    fun loadSurveySeenEvents(): List<*> {
        val preferences = first as SharedPreferences
        if (!preferences.contains("surveySeenEventsToSend")) {
            return ArrayList<Any?>()
        }
        return try {
            (second as TalsanoSerializer).deserializeSurveySeenEvents(preferences.getString("surveySeenEventsToSend", ""))
        } catch (e: IOException) {
            ArrayList<Any?>()
        } catch (e: JsonDataException) {
            ArrayList<Any?>()
        }
    }

    /**
     * Copies the widget's current behaviours and size into the reused spec in second and asks the
     * measurer to fill in the measured fields. The measured width, height and baseline are then
     * written back to the widget. Because the spec is shared between calls, its strategy is reset
     * to 0 at the end. Returns whether the measurer asked for a solver pass.
     */
    fun measureWidget(strategy: Int, widget: ConstraintWidget, measurer: Measurer): Boolean {
        val behaviours = widget.mListDimensionBehaviors
        val measure = second as MeasureSpec
        measure.horizontalBehavior = behaviours[0]
        measure.verticalBehavior = behaviours[1]
        measure.horizontalDimension = widget.width
        measure.verticalDimension = widget.height
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = strategy
        val horizontalMatch = measure.horizontalBehavior == SizeBehaviour.MATCH_CONSTRAINT
        val verticalMatch = measure.verticalBehavior == SizeBehaviour.MATCH_CONSTRAINT
        val horizontalRatio = horizontalMatch && widget.mDimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.mDimensionRatio > 0.0f
        val matchDefaults = widget.mResolvedMatchConstraintDefault
        // A match-constraint side with a positive dimension ratio and a resolved default of 4 is
        // measured as fixed, using the widget's current size on that side.
        if (horizontalRatio && matchDefaults[0] == 4) {
            measure.horizontalBehavior = SizeBehaviour.FIXED
        }
        if (verticalRatio && matchDefaults[1] == 4) {
            measure.verticalBehavior = SizeBehaviour.FIXED
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.setHasBaseline(measure.measuredHasBaseline)
        widget.setBaselineDistance(measure.measuredBaseline)
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }

    /**
     * Kind 27 only. Calls onEndApplyChanges on the root node's owner; with no owner attached,
     * nothing happens.
     */
    fun invalidateOwner() {
        (first as TreeNode).owner?.onEndApplyChanges()
    }

    /**
     * If first already holds a result, the handler runs at once with its exception, and not at all
     * when the result is a success. If no result is present yet, the handler is kept in second and
     * replaces any earlier one.
     */
    fun onFailure(handler: (Throwable) -> Unit) {
        val result = first as Result<*>?
        if (result != null) {
            val error = result.exceptionOrNull()
            if (error != null) {
                handler(error)
            }
        } else {
            second = handler
        }
    }

    /**
     * For a successful result, the handler runs at once with the value, which may be null; a
     * failed result skips it. With no result yet, the handler is kept in third and replaces any
     * earlier one.
     */
    fun onSuccess(handler: (Any?) -> Unit) {
        val result = first as Result<*>?
        if (result != null) {
            if (result.isSuccess) {
                handler(result.getOrNull())
            }
        } else {
            third = handler
        }
    }

    fun buildOptions(request: LoadRequest, size: TargetSize): DecodeOptions {
        // Transformations need a config from the allowed set, so any other config falls back to
        // ARGB_8888. Otherwise a hardware config survives only if isConfigAllowed agrees and the
        // service in third allows hardware at this size. For example, HARDWARE with no
        // transformations, targeting an attached view without acceleration, becomes ARGB_8888.
        val config = if (request.transformations.isNotEmpty() &&
            request.bitmapConfig !in VALID_TRANSFORMATION_CONFIGS
        ) {
            Bitmap.Config.ARGB_8888
        } else if (!request.bitmapConfig.isHardware ||
            isConfigAllowed(request, request.bitmapConfig) && (third as HardwareService).allowHardwareMainThread(size)
        ) {
            request.bitmapConfig
        } else {
            Bitmap.Config.ARGB_8888
        }
        // When the device is offline, network caching is disabled whatever the request asked for.
        val networkPolicy = if ((second as SystemCallbacks).isOnline) request.networkCachePolicy else CacheMode.DISABLED
        val undefined = Extent.Undefined
        // The request's scale is kept only when both dimensions are defined; otherwise FIT is
        // used.
        val scale = if (size.width != undefined && size.height != undefined) request.scale else ScaleMode.FIT
        // RGB_565 stays allowed only if the request allows it, there are no transformations and
        // the chosen config is not ALPHA_8.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        return DecodeOptions(
            request.context, config, null, size, scale, request.allowInexactSize, allowRgb565,
            request.premultipliedAlpha, null, request.headers, request.tags, request.parameters,
            request.memoryCachePolicy, request.diskCachePolicy, networkPolicy
        )
    }

    // Packs the coefficients (eta - c) into 3 bits (eta 2) or 4 bits (eta 4) each.
    fun packEta(output: ByteArray, offset: Int) {
        // Writes 96 bytes for eta 2 (32 groups of 8 coefficients in 3 bytes each) or 128 bytes for
        // eta 4, starting at offset. Every coefficient must lie in [-eta, eta] so that eta - c
        // fits its field; for example, c = -2 with eta 2 gives 4, binary 100.
        val t = ByteArray(8)
        val eta = (second as EngineParams).eta
        if (eta == 2) {
            for (i in 0 until 32) {
                val base = i * 8
                val coeffs = first as IntArray
                t[0] = (eta - coeffs[base]).toByte()
                t[1] = (eta - coeffs[base + 1]).toByte()
                t[2] = (eta - coeffs[base + 2]).toByte()
                t[3] = (eta - coeffs[base + 3]).toByte()
                t[4] = (eta - coeffs[base + 4]).toByte()
                t[5] = (eta - coeffs[base + 5]).toByte()
                t[6] = (eta - coeffs[base + 6]).toByte()
                t[7] = (eta - coeffs[base + 7]).toByte()
                val pos = i * 3 + offset
                // Byte 0 holds t0 in bits 0-2, t1 in bits 3-5 and the low two bits of t2. Byte 1
                // holds t2's top bit, then t3, t4 and the low bit of t5. Byte 2 holds t5's upper
                // two bits, then t6 and t7.
                output[pos] = (t[0].toInt() or (t[1].toInt() shl 3) or (t[2].toInt() shl 6)).toByte()
                output[pos + 1] = ((t[2].toInt() shr 2) or (t[3].toInt() shl 1) or (t[4].toInt() shl 4) or (t[5].toInt() shl 7)).toByte()
                val low = (t[5].toInt() shr 1) or (t[6].toInt() shl 2)
                output[pos + 2] = ((t[7].toInt() shl 5) or low).toByte()
            }
        } else {
            // Any eta other than 2 or 4 throws before a byte is written.
            if (eta != 4) {
                throw RuntimeException("Eta needs to be 2 or 4!")
            }
            for (i in 0 until 128) {
                val base = i * 2
                val coeffs = first as IntArray
                t[0] = (eta - coeffs[base]).toByte()
                t[1] = (eta - coeffs[base + 1]).toByte()
                // The low nibble holds the first coefficient. For example, c0 = -4 and c1 = 3 give
                // t0 = 8 and t1 = 1, which pack into 0x18.
                output[offset + i] = ((t[1].toInt() shl 4) or t[0].toInt()).toByte()
            }
        }
    }

    /**
     * Each setter writes straight into the draw scope's params, so later drawing through that
     * scope sees the new value; kind 13 only.
     */
    fun setCanvas(canvas: DrawCanvas) {
        (third as DrawScopeImpl).drawParams.canvas = canvas
    }

    fun setDensity(density: ScreenDensity) {
        (third as DrawScopeImpl).drawParams.density = density
    }

    /**
     * The graphics layer is kept in second, not in the draw scope, and getGraphicsLayer reads it
     * back from there.
     */
    fun setGraphicsLayer(layer: GraphicsLayer?) {
        second = layer
    }

    fun setLayoutDirection(direction: Direction) {
        (third as DrawScopeImpl).drawParams.layoutDirection = direction
    }

    /**
     * The size arrives packed in a Long and is wrapped as a Size before it is stored.
     */
    fun setSize(size: Long) {
        (third as DrawScopeImpl).drawParams.size = Size(size)
    }

    /**
     * Resizes the container with its minimums zeroed, restores the old minimums with negative ones
     * clamped to 0, and then lays out the root container in third for the given pass. For example,
     * a minWidth of -5 comes back as 0, while 120 stays 120.
     */
    fun solveLinearSystem(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        val root = third as WidgetContainer
        root.setPass(pass)
        root.layout()
    }

    /**
     * A primitive component maps to the built-in primitive array type, with the Java annotations
     * merged in. Outside annotation arguments that type becomes flexible, up to its nullable form.
     * Any other component is translated first and then wrapped as Array: a single type in
     * annotation arguments, out-variant for varargs, or elsewhere flexible from invariant Array to
     * nullable out-variant Array.
     */
    fun transformArrayType(arrayType: ReflectArrayType, attributes: TypeAttributes, isVararg: Boolean): UnwrappedType {
        val componentType = arrayType.componentType
        val primitive = componentType as? ReflectPrimitiveType
        val primitiveType: Primitive? = primitive?.type
        val context = first as JavaResolverContext
        val annotations = LazyAnnotations(context, arrayType, true)
        val components = context.components as Components
        val forAnnotation = attributes.isForAnnotationParameter
        if (primitiveType != null) {
            val type = components.module.builtIns.getPrimitiveArrayKotlinType(primitiveType)
            // The built-in type's own annotations come first in the merged set, followed by the
            // lazily loaded Java ones.
            val sets = arrayOf<AnnotationSet>(type.annotations, annotations)
            val replaced = TypeUtils.replaceAnnotations(type, CompositeAnnotationSet(*sets))
            val simple = replaced as SimpleTypeRef
            return if (!forAnnotation) TypeFactory.flexibleType(simple, simple.makeNullableAsSpecified(true)) else simple
        }
        // The component is translated with common-usage attributes, and only the
        // annotation-parameter flag is carried over.
        val component = transformJavaType(componentType, JavaTypeAttributesUtil.toAttributes(TypeUsage.COMMON, forAnnotation, false, null))
        if (forAnnotation) {
            val variance = if (isVararg) Variance.OUT_VARIANCE else Variance.INVARIANT
            return components.module.builtIns.getArrayType(variance, component, annotations)
        }
        return TypeFactory.flexibleType(
            components.module.builtIns.getArrayType(Variance.INVARIANT, component, annotations),
            components.module.builtIns.getArrayType(Variance.OUT_VARIANCE, component, annotations).makeNullableAsSpecified(true)
        )
    }

    /**
     * Dispatches on the reflected Java type. Primitives map to Kotlin primitives, and one whose
     * type is null maps to Unit. Classifiers go through transformClassifierType and arrays through
     * transformArrayType. Wildcards become their bound or Any?, and null becomes Any?. Any other
     * non-null kind throws UnsupportedOperationException.
     */
    fun transformJavaType(javaType: JavaTypeModel?, attributes: TypeAttributes): TypeRef {
        val context = first as JavaResolverContext
        val components = context.components as Components
        val result: TypeRef
        if (javaType is ReflectPrimitiveType) {
            val primitive: Primitive? = javaType.type
            result = if (primitive != null) {
                components.module.builtIns.getPrimitiveKotlinType(primitive)
            } else {
                components.module.builtIns.unitType
            }
        } else if (javaType is ReflectClassifierType) {
            // Flexible bounds are used unless the type is read for an annotation or as a supertype.
            val useFlexible = !attributes.isForAnnotationParameter && attributes.howThisTypeIsUsed != TypeUsage.SUPERTYPE
            val isRaw = javaType.isRaw
            val reflectType = javaType.reflectType
            // A non-raw type that needs no flexibility becomes one plain type. An unresolved
            // classifier becomes an error type named after the reflected type.
            result = if (!isRaw && !useFlexible) {
                transformClassifierType(javaType, attributes, null)
                    ?: ErrorTypes.createErrorType(ErrorKind.UNRESOLVED_JAVA_CLASS, reflectType.toString())
            } else {
                // The lower bound is built first because the upper-bound call receives it. If
                // either bound is null the result is an error type. Raw classifiers pair the two
                // bounds as a raw type; others form an ordinary flexible type.
                val lower = transformClassifierType(javaType, attributes.withFlexibility(Flexibility.FLEXIBLE_LOWER_BOUND), null)
                if (lower == null) {
                    ErrorTypes.createErrorType(ErrorKind.UNRESOLVED_JAVA_CLASS, reflectType.toString())
                } else {
                    val upper = transformClassifierType(javaType, attributes.withFlexibility(Flexibility.FLEXIBLE_UPPER_BOUND), lower)
                    if (upper == null) {
                        ErrorTypes.createErrorType(ErrorKind.UNRESOLVED_JAVA_CLASS, reflectType.toString())
                    } else if (isRaw) {
                        RawType(lower, upper)
                    } else {
                        TypeFactory.flexibleType(lower, upper)
                    }
                }
            }
        } else if (javaType is ReflectArrayType) {
            result = transformArrayType(javaType, attributes, false)
        } else if (javaType is ReflectWildcardType) {
            // A wildcard becomes its bound whether it is extends or super; an unbounded wildcard
            // becomes Any?.
            val bound = javaType.bound
            result = if (bound != null) {
                transformJavaType(bound, attributes)
            } else {
                components.module.builtIns.nullableAnyType
            }
        } else {
            if (javaType != null) {
                throw UnsupportedOperationException("Unsupported type: $javaType")
            }
            result = components.module.builtIns.nullableAnyType
        }
        return result
    }

    /**
     * Fills this polynomial's 256 coefficients with values in [-eta, eta] drawn from SHAKE over
     * the seed and nonce. It first squeezes one block for eta 2 or two for eta 4 and decodes them,
     * then squeezes 136 more bytes at a time until all 256 coefficients are set.
     */
    fun uniformEta(seed: ByteArray, nonce: Short) {
        val eta = (second as EngineParams).eta
        val symmetric = third as SymmetricPrimitives
        val blocks: Int
        if (eta == 2) {
            blocks = 1
        } else {
            if (eta != 4) {
                throw RuntimeException("Wrong Dilithium Eta!")
            }
            blocks = 2
        }
        // For example, eta 4 gives a bufLen of 2 * 136 = 272 bytes.
        val bufLen = blocks * 136
        val buf = ByteArray(bufLen)
        val shake = symmetric.shake as ShakeDigest
        // The digest object in third is reused from call to call, so it is reset before absorbing,
        // or earlier input would change the output.
        shake.reset()
        // The nonce is absorbed little-endian: 0x0102 becomes the bytes 0x02, 0x01.
        val nonceBytes = byteArrayOf(nonce.toByte(), (nonce.toInt() shr 8).toByte())
        shake.update(seed, 0, seed.size)
        shake.update(nonceBytes, 0, 2)
        shake.squeeze(buf, 0, bufLen)
        var count = decodeEtaBytes(this, 0, 256, buf, bufLen, eta)
        // Each later squeeze continues the same output stream, and decoding resumes at index count
        // with only 256 - count slots left to fill.
        while (count < 256) {
            shake.squeeze(buf, 0, 136)
            count += decodeEtaBytes(this, count, 256 - count, buf, 136, eta)
        }
    }

    /**
     * Removes this entry from the list stored under the key, and puts the list back only if
     * entries remain, so an emptied list leaves no key behind. A key with no list does nothing.
     */
    fun unregister() {
        val registry = first as Registry
        val key = second as String
        val entries = registry.entries.remove(key) as MutableList<Any?>?
        entries?.remove(third as Entry)
        if (entries != null && !entries.isEmpty()) {
            registry.entries.put(key, entries)
        }
    }

    fun popStack() {
        val stack = second as ArrayList<Any?>
        // Popping an empty stack throws IllegalStateException("empty stack").
        if (stack.isEmpty()) {
            throwIllegalStateException("empty stack")
            throw NullPointerException()
        }
        // Makes the node saved by the matching push current again; calls must pair with push in
        // last-in, first-out order.
        third = stack.removeAt(stack.size - 1)
    }

    /**
     * Clears the list in first and refills it with the children that match constraints on either
     * axis, so it reflects only the latest call. Then calls invalidateGraph on the container.
     */
    fun updateHierarchy(container: WidgetContainer) {
        val candidates = first as ArrayList<Any?>
        candidates.clear()
        val size = container.children.size
        for (i in 0 until size) {
            val widget = container.children.get(i)
            val behaviours = widget.mListDimensionBehaviors
            val behaviour = behaviours[0]
            if (behaviour == SizeBehaviour.MATCH_CONSTRAINT || behaviours[1] == SizeBehaviour.MATCH_CONSTRAINT) {
                candidates.add(widget)
            }
        }
        container.invalidateGraph()
    }

    /**
     * Adds one pointer's hit path, outermost node first, to the tree under the root in second.
     * While the path matches existing children, those nodes are reused and marked as in. From the
     * first miss on, new nodes are created and chained. For example, with an existing A→B, the
     * path A, B, C reuses A and B and creates C under B.
     */
    fun addHitPath(pointerId: Long, pointerInputNodes: List<*>, prune: Boolean) {
        val root = second as NodeParent
        val table = third as LongObjectTable<NodeList<HitNode>>
        // The table is emptied but its storage is kept, so lists from an earlier call cannot be
        // reached through stale slots.
        table.clear()
        val size = pointerInputNodes.size
        var parent: NodeParent = root
        var merging = true
        for (i in 0 until size) {
            val target = pointerInputNodes[i] as PointerTarget
            if (merging) {
                val children = parent.children
                val count = children.size
                var found: Any? = null
                if (count > 0) {
                    val items = children.content
                    var j = 0
                    // A linear search for a child wrapping the same modifier node. The count check
                    // above keeps this do-while from reading an empty list.
                    do {
                        val candidate = items[j]
                        if ((candidate as HitNode).modifierNode == target) {
                            found = candidate
                            break
                        }
                        j++
                    } while (j < count)
                }
                val node = found as HitNode?
                if (node != null) {
                    node.markIsIn()
                    node.pointerIds.add(pointerId)
                    var ids = table.get(pointerId)
                    if (ids == null) {
                        val list = NodeList<HitNode>()
                        ids = list
                        table.put(pointerId, list)
                    }
                    ids.add(node)
                    parent = node
                    continue
                }
                // After the first miss, merging stays off for the rest of the path, since a node
                // created here has no children to match.
                merging = false
            }
            val created = HitNode(target)
            created.pointerIds.add(pointerId)
            var ids = table.get(pointerId)
            if (ids == null) {
                val list = NodeList<HitNode>()
                ids = list
                table.put(pointerId, list)
            }
            ids.add(created)
            parent.children.add(created)
            parent = created
        }
        // The table was cleared on entry, so it holds only this call's pointer id. Pruning
        // therefore runs once for each root child, with this path's node list.
        if (prune) {
            table.forEach { key, nodes ->
                val children = root.children
                val childCount = children.size
                if (childCount > 0) {
                    val items = children.content
                    var k = 0
                    do {
                        (items[k] as HitNode).removeInvalidPointerIdsAndChanges(key, nodes)
                        k++
                    } while (k < childCount)
                }
            }
        }
    }

    /**
     * For example, "#0045A5" and "0045a5" both pass and are returned exactly as given. "#FFF" has
     * only three digits, so it is logged through the logger in first and replaced by the default.
     */
    fun validateColor(name: String, color: String, defaultColor: String): String {
        // One leading '#' is optional. The color is accepted when exactly six hex digits remain,
        // and the original text, with its '#', is returned unchanged.
        val hex = if (color.startsWith('#')) {
            color.substring(1)
        } else {
            color
        }
        if (hex.length == 0 || hex.length != 6 || !hex.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }) {
            val message = "Configured color ($color) for '$name' should be a valid hexadecimal, default color will be used $defaultColor"
            (first as ConsentLogger).log(message, null)
            return defaultColor
        }
        return color
    }

    /**
     * Same as buildConfiguration, and needs a kind-15 instance.
     */
    fun build(): Configuration {
        return buildConfiguration()
    }

    /**
     * Wraps the event in a kind-26 deferred task that receives this instance. The task is
     * submitted to the executor in second under the name "Data writing", with the logger in third
     * passed along.
     */
    fun writeData(event: BatchEvent) {
        val task = DeferredTask(26, this, event)
        Executions.submitSafely(second as TaskExecutor, "Data writing", third as InternalLogger, task)
    }

    /**
     * Encodes the value to a string with the format held in third and the serializer in second,
     * then wraps it as a request body with the content type in first. Instances come from the
     * four-slot constructor with the values in that order.
     */
    override fun convert(value: Any?): Any? {
        val holder = third as FormatHolder
        val contentType = first as ContentType
        val serializer = second as KSerializer<Any?>
        return (holder.format as StringFormat).encodeToString(serializer, value).toRequestBody(contentType)
    }

    /**
     * Creates the checkout configuration from the environment and key checked in the constructor,
     * with the map in third as its last argument. Nothing in this class adds entries to that map.
     */
    fun buildConfiguration(): Configuration {
        val params = third as HashMap<*, *>
        val clientKey = second as String
        val environment = first as CheckoutEnvironment
        return CheckoutConfig(null, environment, clientKey, null, null, params)
    }

    /**
     * Empties the saved stack, makes the root node in first current again and removes all of the
     * root's children.
     */
    fun clear() {
        (second as ArrayList<*>).clear()
        third = first as TreeNode
        (first as TreeNode).removeAll()
    }

    /**
     * Builds one bound of a classifier type. It resolves the class or type parameter to a type
     * constructor, decides nullability from the flexibility and usage, and then builds the type
     * arguments. Returns null when a type parameter cannot be resolved; an unresolvable class
     * throws instead.
     */
    fun transformClassifierType(
        javaType: ReflectClassifierType,
        attributes: TypeAttributes,
        lowerResult: SimpleTypeRef?
    ): SimpleTypeRef? {
        val context = first as JavaResolverContext
        val components = context.components as Components
        // The upper bound reuses the lower bound's attributes, so both bounds carry the same
        // annotations.
        val typeAttributes = lowerResult?.attributes
            ?: TypeAttributesKt.toDefaultAttributes(LazyAnnotations(context, javaType, false))
        val classifier = javaType.classifier
            ?: throw UnsupportedOperationException("Type not found: " + javaType.reflectType)
        val usage = attributes.howThisTypeIsUsed
        val flexibility = attributes.flexibility
        val forAnnotation = attributes.isForAnnotationParameter
        val constructor = if (classifier is ReflectClass) {
            val fqName = classifier.fqName
                ?: throw AssertionError("Class type should have a FQ name: $classifier")
            var descriptor: ClassDescriptor?
            if (forAnnotation && fqName == QualifiedName("java.lang.Class")) {
                // KClass from kotlin.reflect, or a not-found class with one type parameter.
                descriptor = components.reflectionTypes.kClass
            } else {
                // A read-only collection becomes mutable in the flexible lower bound and in
                // supertypes. Elsewhere it stays read-only unless its last argument is a bounded
                // super wildcard and the mutable class's last parameter is not out. For example, a
                // Java List<? super String> maps to the mutable list.
                descriptor = JavaToKotlinMap.INSTANCE.mapJavaToKotlin(fqName, components.module.builtIns, null)
                if (descriptor != null) {
                    val unsafeName = Descriptors.getFqName(descriptor)
                    if (ClassMaps.INSTANCE.isReadOnly(unsafeName)) {
                        if (flexibility != Flexibility.FLEXIBLE_LOWER_BOUND && usage != TypeUsage.SUPERTYPE) {
                            val wildcard = javaType.typeArguments.lastOrNull() as? ReflectWildcardType
                            if (wildcard != null && wildcard.bound != null) {
                                if (!wildcard.isExtends) {
                                    val mutableName = ClassMaps.INSTANCE.readOnlyToMutable(Descriptors.getFqName(descriptor))
                                        ?: throw IllegalArgumentException("Given class $descriptor is not a read-only collection")
                                    val parameters = BuiltInsAccess.getBuiltIns(descriptor).getBuiltInClassByFqName(mutableName)
                                        .typeConstructor.parameters
                                    val parameter = parameters.lastOrNull()
                                    if (parameter != null) {
                                        val variance = parameter.variance
                                        if (variance != null && variance != Variance.OUT_VARIANCE) {
                                            descriptor = JavaToKotlinMap.INSTANCE.convertReadOnlyToMutable(descriptor)
                                        }
                                    }
                                }
                            }
                        } else {
                            descriptor = JavaToKotlinMap.INSTANCE.convertReadOnlyToMutable(descriptor)
                        }
                    }
                }
            }
            // Classes the built-in mapping does not cover are resolved through the module class
            // resolver, and a miss there throws.
            if (descriptor == null) {
                val holder = components.moduleClassResolver as SingleModuleClassResolver
                descriptor = holder.resolver.resolveClass(classifier)
            }
            descriptor?.typeConstructor
                ?: throw UnsupportedOperationException("Type not found: " + javaType.reflectType)
        } else {
            if (classifier !is ReflectTypeParameter) {
                throw IllegalStateException("Unknown classifier kind: $classifier")
            }
            (second as TypeParameterResolver).resolveTypeParameter(classifier)?.typeConstructor
        }
        if (constructor == null) {
            return null
        }
        // The lower bound is never nullable. Any other bound is nullable unless it is used for an
        // annotation parameter or as a supertype.
        val nullable = if (flexibility == Flexibility.FLEXIBLE_LOWER_BOUND) {
            false
        } else {
            !forAnnotation && usage != TypeUsage.SUPERTYPE
        }
        // When the upper bound has the same constructor as the lower one, it is simply the lower
        // bound made nullable, and no second set of arguments is built.
        if (lowerResult != null && lowerResult.constructor == constructor && !javaType.isRaw && nullable) {
            return lowerResult.makeNullableAsSpecified(true)
        }
        // Raw types and missing type arguments get erased projections for every parameter.
        val eraseArguments = javaType.isRaw ||
            (javaType.typeArguments.isEmpty() && constructor.parameters.isNotEmpty())
        val parameters = constructor.parameters
        val arguments = if (eraseArguments) {
            parameters.map { parameter ->
                if (TypeUtils.hasTypeParameterRecursiveBounds(parameter, null, attributes.visitedTypeParameters)) {
                    Projections.makeStarProjection(parameter, attributes)
                } else {
                    val storage = components.storageManager
                    val lazyType = LazyType(storage) {
                        (third as UpperBoundEraser).getErasedUpperBound(parameter, attributes.markIsRaw(javaType.isRaw))
                    }
                    RawProjections().computeProjection(
                        parameter,
                        attributes.markIsRaw(javaType.isRaw),
                        third as UpperBoundEraser,
                        lazyType
                    )
                }
            }
        } else if (parameters.size == javaType.typeArguments.size) {
            javaType.typeArguments.withIndex().map { (index, argument) ->
                val parameter = parameters[index]
                val argumentAttributes = JavaTypeAttributesUtil.toAttributes(TypeUsage.COMMON, false, false, null)
                if (argument is ReflectWildcardType) {
                    val bound = argument.bound
                    val variance = if (argument.isExtends) {
                        Variance.OUT_VARIANCE
                    } else {
                        Variance.IN_VARIANCE
                    }
                    // A bounded wildcard keeps its variance only when the parameter is invariant
                    // or already has that variance; otherwise, or when unbounded, it becomes a
                    // star projection. For example, ? extends T on an in parameter gives *.
                    if (bound != null && (parameter.variance == Variance.INVARIANT || variance == parameter.variance)) {
                        if (argument.bound == null) {
                            throw IllegalArgumentException("Nullability annotations on unbounded wildcards aren't supported")
                        }
                        // Only the first nullability annotation found on the wildcard is carried
                        // over onto the bound type.
                        val nullabilityAnnotation = LazyAnnotations(context, argument, false).firstOrNull { annotation ->
                            (NullabilityNames.getNULLABLE_ANNOTATIONS() + NullabilityNames.getNOT_NULL_ANNOTATIONS()).any { annotation.fqName == it }
                        }
                        var boundType = transformJavaType(bound, JavaTypeAttributesUtil.toAttributes(TypeUsage.COMMON, false, false, null))
                        if (nullabilityAnnotation != null) {
                            val annotations = boundType.annotations + nullabilityAnnotation
                            boundType = TypeUtils.replaceAnnotations(
                                boundType,
                                if (annotations.isEmpty()) CompositeAnnotationSet(emptyList()) else AnnotationsImpl(annotations)
                            )
                        }
                        TypeUtils.createProjection(boundType, variance, parameter)
                    } else {
                        Projections.makeStarProjection(parameter, argumentAttributes)
                    }
                } else {
                    // Non-wildcard arguments are always projected as invariant.
                    val variance = Variance.INVARIANT
                    val type = transformJavaType(argument, argumentAttributes)
                    ProjectionImpl(variance, type)
                }
            }.toList()
        } else {
            parameters.map { parameter ->
                val errorType = ErrorTypes.createErrorType(ErrorKind.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER, parameter.name.asString())
                ProjectionImpl(errorType)
            }.toList()
        }
        return TypeFactory.simpleType(typeAttributes, constructor, arguments, nullable)
    }

    /**
     * Deletes each blob by id inside one transaction, using the statement from third. The
     * statement is released and the transaction ended in finally blocks. If a delete throws,
     * setTransactionSuccessful is skipped, so the deletes from this call are rolled back.
     */
    fun deleteBlobs(blobs: ArrayList<*>) {
        val database: RoomDatabase = first as AnalyticsDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val statement: SharedSQLiteStatement = third as BlobDeleteStatement
            val compiled = statement.acquire()
            try {
                for (blob in blobs as ArrayList<AnalyticsBlob>) {
                    compiled.bindLong(1, blob.id)
                    compiled.executeUpdateDelete()
                }
            } finally {
                statement.release(compiled)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Caches the event's changes along the hit tree and returns false when the cache reports no
     * change. Otherwise every root child gets the main pass first, then every root child gets the
     * final pass, and the hits are cleaned up afterwards. Returns true if either pass dispatched
     * anywhere.
     */
    internal fun dispatchChanges(event: PointerEvent, isInBounds: Boolean): Boolean {
        val root = second as NodeParent
        val changed = root.buildCache(event.changes, first as RootCoordinates, event, isInBounds)
        if (!changed) {
            return false
        }
        val children = root.children
        var dispatchedMain = false
        val count = children.size
        if (count > 0) {
            val items = children.content
            var i = 0
            do {
                // The dispatch call comes before ||, so every child is still visited after one of
                // them returns true.
                dispatchedMain = (items[i] as HitNode).dispatchMainEventPass(event.changes, first as RootCoordinates, event, isInBounds) || dispatchedMain
            } while (++i < count)
        }
        var dispatchedFinal = false
        val finalCount = children.size
        if (finalCount > 0) {
            val items = children.content
            var i = 0
            do {
                dispatchedFinal = (items[i] as HitNode).dispatchFinalEventPass(event) || dispatchedFinal
            } while (++i < finalCount)
        }
        root.cleanUpHits(event)
        return if (dispatchedFinal || dispatchedMain) true else false
    }

    /**
     * Forwards to the nearest ancestor nested-scroll node and returns its velocity. With no node
     * in first, a detached node or no ancestor, it returns zero velocity.
     */
    suspend fun dispatchPostFling(consumed: Long, available: Long): FlingVelocity {
        val node = first as NestedScrollNode?
        var parent: NestedScrollNode? = null
        if (node != null && node.isAttached) {
            parent = node.findNearestAncestor()
        }
        val velocity = if (parent == null) {
            0L
        } else {
            parent.onPostFling(FlingVelocity(consumed), FlingVelocity(available)).packedValue
        }
        return FlingVelocity(velocity)
    }

    /**
     * Same lookup as dispatchPostFling, but asks the ancestor before the fling and passes only the
     * available velocity.
     */
    suspend fun dispatchPreFling(available: Long): FlingVelocity {
        val node = first as NestedScrollNode?
        var parent: NestedScrollNode? = null
        if (node != null && node.isAttached) {
            parent = node.findNearestAncestor()
        }
        val velocity = if (parent == null) {
            0L
        } else {
            parent.onPreFling(FlingVelocity(available)).packedValue
        }
        return FlingVelocity(velocity)
    }

    /**
     * On completion, whatever the task's outcome, removes the key from the scheduler's pending map
     * under that map's lock. Then cancels the scheduled future without interrupting it if it is
     * already running.
     */
    override fun onComplete(task: TaskResult<Any?>) {
        val scheduler = first as Scheduler
        val key = second as String
        val future: Future<*> = third as ScheduledFuture<*>
        synchronized(scheduler.pending) {
            scheduler.pending.remove(key)
        }
        future.cancel(false)
    }

    /**
     * Saves the current node on the stack in second and makes node current; popStack undoes one
     * push.
     */
    fun push(node: Any?) {
        (second as ArrayList<Any?>).add(third)
        third = node
    }

    /**
     * Reads every row of the blob table into a list. The cursor is closed and the query released
     * in finally, even if a read throws.
     */
    fun getAllBlobs(): ArrayList<AnalyticsBlob> {
        // The query has no bind arguments, hence the count of 0.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM analytics_event_blob", 0)
        val database: RoomDatabase = first as AnalyticsDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = queryDatabase(database, query, false, null)
        val list: ArrayList<AnalyticsBlob>
        try {
            val jsonIndex = getColumnIndexOrThrow(cursor, "json_string")
            val idIndex = getColumnIndexOrThrow(cursor, "_id")
            // The list is presized to the row count. The id column is read as a long; a null json
            // column fails here, as a blob's text can't be null.
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val json = if (cursor.isNull(jsonIndex)) null else cursor.getString(jsonIndex)
                val id = cursor.getLong(idIndex)
                list.add(AnalyticsBlob(json!!, id))
            }
        } finally {
            cursor.close()
            query.release()
        }
        return list
    }

    /**
     * These getters read the values the setters above stored in the draw scope's params; kind 13
     * only.
     */
    fun getCanvas(): DrawCanvas {
        return (third as DrawScopeImpl).drawParams.canvas
    }

    /**
     * Returns the current node of the kind-27 stack, which is the root until push is called.
     */
    fun getCurrent(): Any? {
        return third
    }

    fun getDensity(): ScreenDensity {
        return (third as DrawScopeImpl).drawParams.density
    }

    /**
     * Joins base and path, then replaces every {workspaceKey} placeholder with the key. For
     * example, "surveys/{workspaceKey}/list" with key k1 becomes "surveys/k1/list". The key is
     * loaded from manifest metadata on first use and checked again inside the lock. A missing
     * value throws IllegalStateException.
     */
    fun buildUrl(base: String, path: String): String {
        val url = UrlJoin.join(base, path)
        val holder = first as WorkspaceKeyHolder
        if (holder.key == null) {
            synchronized(holder) {
                if (holder.key == null) {
                    val key = PlatformHelpers.readMetaData(holder.appRef.get() as Application, "com.talsano.surveys.workspaceKey")
                        ?: throw IllegalStateException("You need to provide Workspace Key in AndroidManifest.xml meta-data or by setWorkspaceKey method")
                    holder.key = key
                }
            }
        }
        return url.replace("{workspaceKey}", holder.key!!)
    }

    fun getGraphicsLayer(): GraphicsLayer? {
        return second as GraphicsLayer?
    }

    fun getLayoutDirection(): Direction {
        return (third as DrawScopeImpl).drawParams.layoutDirection
    }

    /**
     * Returns the size packed as a Long, the reverse of setSize.
     */
    fun getSize(): Long {
        return (third as DrawScopeImpl).drawParams.size.packedValue
    }

    /**
     * Lists each version's toString in the set's iteration order, which for an EnumSet is the
     * enum's declaration order.
     */
    fun tlsVersionNames(): Array<String> {
        val versions = first as EnumSet<*>
        val names = arrayOfNulls<String>(versions.size)
        var i = 0
        for (version in versions) {
            names[i] = version.toString()
            i++
        }
        return names as Array<String>
    }

    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
        val store = first as ViewModelStore
        // A key with no stored model, or one holding a model of another class, falls through to
        // creating a new model.
        val viewModel = store.get(key)
        val factory = second as ViewModelProvider.Factory
        // A stored model of the requested class is returned as is, after being passed to
        // onRequery when the factory is an OnRequeryFactory.
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel as ViewModel)
            }
            return viewModel as T
        }
        // A new model gets a copy of the stored extras with the key added. The KClass create is
        // tried first, then the Class create with extras, then the plain Class create; each later
        // overload is tried only when the one before throws AbstractMethodError.
        val extras = MutableCreationExtras(third as CreationExtras)
        extras[ViewModelProvider.VIEW_MODEL_KEY] = key
        val created: T = try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (e2: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        // put clears the model stored before under this key.
        store.put(key, created)
        return created
    }

    /**
     * Works like loadSurveySeenEvents, but for the answers key. A missing key or a parse failure
     * gives an empty list.
     */
    fun loadAnswers(): List<*> {
        val preferences = first as SharedPreferences
        if (!preferences.contains("answersToSend")) {
            return ArrayList<Any?>()
        }
        return try {
            (second as TalsanoSerializer).deserializeAnsweredSurveyPoints(preferences.getString("answersToSend", ""))
        } catch (e: IOException) {
            ArrayList<Any?>()
        } catch (e: JsonDataException) {
            ArrayList<Any?>()
        }
    }
}
