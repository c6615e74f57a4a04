package maps

import analyticsapi.AnalyticsRemoteSource
import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import approximation.CapturedTypes
import builtins.BuiltinFunctions
import builtins.OverridePredicates
import builtins.SpecialMethods
import builtins.SpecialProperties
import camera.CameraUpdateWrapper
import checker.CheckerSupport
import checker.SupertypePathNode
import checkout.CheckoutSettings
import checks.Guards
import com.google.android.gms.internal.measurement.D_2
import com.google.android.gms.internal.measurement.T1_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import components.ComponentProvider
import descriptors.CallableMember
import descriptors.ClassDecl
import descriptors.MemberFunction
import descriptors.PropertyAccessor
import descriptors.PropertyMember
import dynamic.ObjectWrapperStub
import functions.SimpleFunction
import geometry.Anchor
import hierarchy.ClassHierarchy
import http.ApiClient
import http.HttpDefaults
import javamodel.JavaClassDecl
import kbuiltins.BuiltinChecks
import mapsinternal.CameraUpdateFactoryDelegate
import app.marker.ParcelHelper
import providers.ValueProvider
import reflection.ReflectSupport
import resolve.DescriptorSupport
import setup.ComponentSetup
import tracking.TrackingCallback
import tracking.TrackingManager
import types.ConstructorSubstitution
import types.ProjectionVariance
import types.Substitutor
import types.TypeNullability
import types.TypeRef
import types.UnwrappedTypeRef
import wiring.DependencyBundle
import java.util.ArrayDeque

@JvmField
var cameraUpdateFactory: CameraUpdateFactoryDelegate? = null

fun getDefaultAnchor(): Anchor = Anchor(1.0f, 1.0f)

/**
 * Writes a presence flag before the body: 1 and then the parcelable, or just 0 for null. The
 * reader must check the int before it reads anything else.
 */
fun writeParcelable(parcel: Parcel, parcelable: Parcelable?) {
    if (parcelable != null) {
        parcel.writeInt(1)
        parcelable.writeToParcel(parcel, 0)
    } else {
        parcel.writeInt(0)
    }
}

/**
 * Returns the JVM name of a built-in member's special override. It is null when the member is not
 * built-in, has no such override, or the override has no mapped name. Properties are looked up by
 * fully qualified name and functions by signature.
 */
fun getBuiltinName(type: MemberFunction): String? {
    var overridedType = if (BuiltinChecks.isBuiltIn(type)) type.getBuiltinOverride() else null
    if (overridedType != null) {
        var subType = DescriptorSupport.unwrapAccessor(overridedType)
        if (subType is PropertyMember) {
            BuiltinChecks.isBuiltIn(subType)
            var substitutedArg = DescriptorSupport.firstOverridden(
                DescriptorSupport.unwrapAccessor(
                    subType
                ), OverridePredicates.propertyOverride
            )
            if (substitutedArg != null) {
                var builtinName = SpecialProperties.jvmNamesByFqName[DescriptorSupport.fqName(substitutedArg)]
                if (builtinName != null) {
                    var typeName = builtinName.asString()
                    return typeName
                }
            }
        } else if (subType is SimpleFunction) {
            return ReflectSupport.signatureOf(subType)?.let { SpecialMethods.jvmNamesBySignature[it] }?.asString()
        }

        return null
    }
    return null
}

fun CallableMember.getBuiltinOverride(): CallableMember? {
    // The cheap name check runs before any override walk. An accessor is matched by its property's
    // short name through unwrapAccessor.
    if (SpecialMethods.names.contains(getName()) || SpecialProperties.shortNames.contains(DescriptorSupport.unwrapAccessor(this).getName())) {
        return when (this) {
            is PropertyMember, is PropertyAccessor -> DescriptorSupport.firstOverridden(this, OverridePredicates.propertyOrAccessor)
            is SimpleFunction -> DescriptorSupport.firstOverridden(this, OverridePredicates.simpleFunction)
            else -> null
        }
    } else {
        return null
    }
}

/**
 * Used when there is no special override. The member then only counts if its name is a built-in
 * function name.
 */
fun CallableMember.getBuiltinWithFallback(): CallableMember? {
    val builtin = getBuiltinOverride()
    if (builtin != null) {
        return builtin
    }
    val name = getName()
    if (BuiltinFunctions.isBuiltinFunctionName(name)) {
        return DescriptorSupport.firstOverridden(this, OverridePredicates.builtinFunction)
    }
    return null
}

/**
 * Walks up the superclass chain, skipping Java classes. Each other superclass gets a breadth-first
 * search for a supertype whose constructor matches the class that declares the special member. The
 * first superclass where that succeeds decides the answer: true unless that superclass is
 * built-in. With no such superclass the answer is false.
 */
fun ClassDecl.hasCorrespondingSupertype(specialCallableDescriptor: CallableMember): Boolean {
    val subtypeArguments: TypeRef = (specialCallableDescriptor.containingDeclaration() as ClassDecl).defaultType()
    var supertype = ClassHierarchy.superClass(this)
    while (supertype != null) {
        if (supertype !is JavaClassDecl) {
            val correspondingSubtype = supertype.defaultType()
                ?: throw IllegalArgumentException(
                    "Argument for @NotNull parameter 'subtype' of kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure.findCorrespondingSupertype must not be null"
                )
            var result: UnwrappedTypeRef? = null
            // Breadth-first walk over the supertypes until one has the target constructor.
            val queue = ArrayDeque<SupertypePathNode>()
            // The root node has no parent, and the path back from a match ends here.
            queue.add(SupertypePathNode(correspondingSubtype, null))

            val targetConstructor = subtypeArguments.typeConstructor()
            while (!queue.isEmpty()) {
                // The queue is first-in first-out, so the match nearest to the start is found
                // first.
                val recentSubtype: SupertypePathNode = queue.poll()
                var substituted: TypeRef = recentSubtype.type
                val subtypeConstructor = substituted.typeConstructor()
                if (subtypeConstructor == null) {
                    CheckerSupport.reportNull(3)
                    throw NullPointerException()
                }

                val supertypeConstructor = targetConstructor
                if (supertypeConstructor == null) {
                    CheckerSupport.reportNull(4)
                    throw NullPointerException()
                }

                // On a mismatch, each immediate supertype is queued with this node as its parent,
                // so the path can be replayed later.
                if (subtypeConstructor != supertypeConstructor) {
                    for (immediateSupertype in subtypeConstructor.supertypes()) {
                        queue.add(SupertypePathNode(immediateSupertype, recentSubtype))
                    }
                    continue
                }

                // The result is nullable if any type on the path is marked nullable.
                var end = substituted.isMarkedNullable()
                var recentSubtypeWithProjections: SupertypePathNode? = recentSubtype.previous
                // Replays the path from the match back to the root, substituting each level's
                // arguments. For example, with C : B<String> and B<T> : A<List<T>>, the match
                // A<List<T>> becomes A<List<String>>.
                while (recentSubtypeWithProjections != null) {
                    val pathType = recentSubtypeWithProjections.type
                    val parameterDescriptors = pathType.arguments()
                    // Projected arguments are captured first, and the upper bound of the
                    // approximation is kept.
                    if (parameterDescriptors.any { it.projectionKind() != ProjectionVariance.INVARIANT }) {
                        val recentSubstitution = ReflectSupport.withCapturedArguments(
                            ConstructorSubstitution.create(
                                pathType.typeConstructor(),
                                pathType.arguments()
                            )
                        )
                        substituted = CapturedTypes.approximate(
                            Substitutor(recentSubstitution).substitute(substituted, ProjectionVariance.INVARIANT)
                        ).upper
                    } else {
                        val recentSubstitution =
                            ConstructorSubstitution.create(
                                pathType.typeConstructor(), pathType.arguments()
                            )
                        substituted = Substitutor(recentSubstitution).substitute(
                            substituted, ProjectionVariance.INVARIANT
                        )
                    }

                    end = end || pathType.isMarkedNullable()
                    recentSubtypeWithProjections = recentSubtypeWithProjections.previous
                }

                val substitutedConstructor = substituted.typeConstructor()
                if (substitutedConstructor == null) {
                    CheckerSupport.reportNull(3)
                    throw NullPointerException()
                }
                // Substitution must never change the constructor that was matched.
                if (substitutedConstructor != supertypeConstructor) {
                    throw AssertionError(
                        "Type constructors should be equals!\n" +
                                "substitutedSuperType: " + CheckerSupport.describe(substitutedConstructor) +
                                ", \n\n" +
                                "supertype: " + CheckerSupport.describe(supertypeConstructor) +
                                " \n" +
                                (substitutedConstructor == supertypeConstructor)
                    )
                }

                result = TypeNullability.withNullability(substituted, end)
                // Only the first match per superclass is used.
                break
            }
            // With no match, the search moves on to the next superclass.
            if (result != null) {
                return !BuiltinChecks.isBuiltIn(supertype)
            }
        }
        supertype = ClassHierarchy.superClass(supertype)
    }
    return false
}

/**
 * Asks the camera update factory for an update that targets [latLng] at the given [zoom].
 */
fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdateWrapper {
    try {
        val factory: D_2? = cameraUpdateFactory
        // Fails when the factory has not been set before this call.
        Guards.checkInitialized("CameraUpdateFactory is not initialized", factory)
        val parcel = factory!!.O()
        // The remote side reads these arguments in this order: the flagged LatLng, then the zoom
        // float.
        ParcelHelper.writeParcelable(parcel, latLng)
        parcel.writeFloat(zoom)
        val obtain = factory.f(parcel, 9)
        val cameraUpdate = ObjectWrapperStub.asInterface(obtain.readStrongBinder())
        // The reply is recycled only after the binder has been read from it.
        obtain.recycle()
        return CameraUpdateWrapper(cameraUpdate)
    } catch (e: RemoteException) {
        // Callers see an unchecked RuntimeRemoteException instead of RemoteException.
        throw RuntimeRemoteException(e)
    }
}

fun createConfiguration(
    configuration: CheckoutSettings,
    application: Application,
    analytics: TrackingCallback
): TrackingManager {
    // Every settings value is read once here, and the modules below are built from these copies.
    val shopperLocale = configuration.shopperLocale()
    val environment = configuration.environment()
    val clientKey = configuration.clientKey()
    val analyticsParams = configuration.analyticsParams()
    val isCreatedByDropIn = configuration.isCreatedByDropIn()
    val amount = configuration.amount()

    val configurationModule = T1_2(29)
    val defaultsModule = ValueProvider(27)
    val httpClient = HttpDefaults.client.value
    val baseUrl = environment.baseUrl.toString()
    val headers = HttpDefaults.headers
    val apiClient = ApiClient(httpClient, baseUrl, headers)
    val remoteSource = AnalyticsRemoteSource(apiClient)
    val securityModule = ValueProvider(28, remoteSource, clientKey)
    val networkModule =
        ComponentSetup(application, shopperLocale, isCreatedByDropIn, amount, analytics)
    val analyticsModule = ComponentProvider(21)

    // The modules are passed in a fixed order, and the returned manager receives the whole bundle.
    val countryModules = DependencyBundle(
        configurationModule,
        defaultsModule,
        securityModule,
        networkModule,
        analyticsModule,
        18
    )

    return TrackingManager(countryModules, analyticsParams)
}
