/*
 * Top-level helpers for the map and checkout code. The suppression lets this file use internal
 * Kotlin reflection declarations. getBuiltinName, getBuiltinOverride and getBuiltinWithFallback
 * map Kotlin built-in members to their JVM names, and hasCorrespondingSupertype searches a class's
 * superclasses for a given container type. newLatLngZoom needs cameraUpdateFactory to be assigned
 * first. It sends the position and zoom in a parcel and wraps the binder it gets back.
 * createConfiguration reads checkout settings into modules and passes them to a TrackingManager.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package maps

import analyticsapi.AnalyticsRemoteSource
import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import camera.CameraUpdateWrapper
import checkout.CheckoutSettings
import checks.Guards
import com.google.android.gms.internal.measurement.D_2
import com.google.android.gms.internal.measurement.T1_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import components.ComponentProvider
import dynamic.ObjectWrapperStub
import geometry.Anchor
import http.ApiClient
import http.HttpDefaults
import mapsinternal.CameraUpdateFactoryDelegate
import app.marker.ParcelHelper
import providers.ValueProvider
import setup.ComponentSetup
import tracking.TrackingCallback
import tracking.TrackingManager
import wiring.DependencyBundle
import java.util.ArrayDeque
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor as CallableMember
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor as MemberFunction
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassDecl
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor as PropertyAccessor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor as PropertyMember
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor as SimpleFunction
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithDifferentJvmName
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures.Companion as SpecialSignatures
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor as JavaClassDecl
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeRef
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.Variance as ProjectionVariance
import kotlin.reflect.jvm.internal.impl.types.typesApproximation.CapturedTypeApproximationKt

/**
 * Starts null; newLatLngZoom reads it on every call and passes it to Guards.checkInitialized
 * before using it.
 */
@JvmField
var cameraUpdateFactory: CameraUpdateFactoryDelegate? = null

/**
 * Builds a new Anchor at (1.0f, 1.0f) on every call.
 */
fun getDefaultAnchor(): Anchor = Anchor(1.0f, 1.0f)

/**
 * Writes a presence flag before the value: 1 followed by the parcelable's contents (write flags
 * 0), or a lone 0 for null. A reader must read this int first to know whether any contents follow.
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
 * Returns a name only for built-in members that have a built-in override. For a property or
 * accessor, it is the JVM getter name mapped from the overridden special property's fully
 * qualified name. For a simple function, it is the name mapped from its computed JVM signature.
 * Every other case gives null.
 */
fun getBuiltinName(type: MemberFunction): String? {
    var overridedType = if (KotlinBuiltIns.isBuiltIn(type)) type.getBuiltinOverride() else null
    if (overridedType != null) {
        // An accessor is replaced by its property, so getters and properties take the same branch.
        var subType = DescriptorUtilsKt.getPropertyIfAccessor(overridedType)
        if (subType is PropertyMember) {
            KotlinBuiltIns.isBuiltIn(subType)
            var substitutedArg = DescriptorUtilsKt.firstOverridden(DescriptorUtilsKt.getPropertyIfAccessor(subType), false) {
                ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(it)
            }
            if (substitutedArg != null) {
                var builtinName = BuiltinSpecialProperties.INSTANCE.getPROPERTY_FQ_NAME_TO_JVM_GETTER_NAME_MAP()[DescriptorUtilsKt.getFqNameSafe(substitutedArg)]
                if (builtinName != null) {
                    var typeName = builtinName.asString()
                    return typeName
                }
            }
        } else if (subType is SimpleFunction) {
            // Null when no JVM signature can be computed or when the signature has no entry in the
            // map.
            return MethodSignatureMappingKt.computeJvmSignature(subType)?.let { SpecialSignatures.getSIGNATURE_TO_JVM_REPRESENTATION_NAME()[it] }?.asString()
        }

        return null
    }
    return null
}

/** One step of the supertype walk: a type and the node it was reached from. */
private class SupertypePathNode(val type: TypeRef, val previous: SupertypePathNode?)

/**
 * The short-name check filters out most members cheaply before any walk over overridden members.
 * Properties and accessors then look for an overridden member that is a special built-in property,
 * and simple functions for a built-in whose JVM name differs. Any other kind of member gives null.
 */
fun CallableMember.getBuiltinOverride(): CallableMember? {
    if (SpecialSignatures.getORIGINAL_SHORT_NAMES().contains(name) || BuiltinSpecialProperties.INSTANCE.getSPECIAL_SHORT_NAMES().contains(DescriptorUtilsKt.getPropertyIfAccessor(this).name)) {
        return when (this) {
            is PropertyMember, is PropertyAccessor -> DescriptorUtilsKt.firstOverridden(this, false) { ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(DescriptorUtilsKt.getPropertyIfAccessor(it)) }
            is SimpleFunction -> DescriptorUtilsKt.firstOverridden(this, false) { BuiltinMethodsWithDifferentJvmName.INSTANCE.isBuiltinFunctionWithDifferentNameInJvm(it as SimpleFunction) }
            else -> null
        }
    } else {
        return null
    }
}

/**
 * Tries getBuiltinOverride first. Otherwise, only names listed as same-as-built-in with erased
 * value parameters search for an overridden built-in with special signature info; anything else
 * gives null.
 */
fun CallableMember.getBuiltinWithFallback(): CallableMember? {
    val builtin = getBuiltinOverride()
    if (builtin != null) {
        return builtin
    }
    if (BuiltinMethodsWithSpecialGenericSignature.INSTANCE.getSameAsBuiltinMethodWithErasedValueParameters(name)) {
        return DescriptorUtilsKt.firstOverridden(this, false) {
            KotlinBuiltIns.isBuiltIn(it) && BuiltinMethodsWithSpecialGenericSignature.getSpecialSignatureInfo(it) != null
        }
    }
    return null
}

/**
 * Walks the superclasses upward from the direct superclass and skips Java classes. The first
 * superclass whose type graph reaches the class containing specialCallableDescriptor decides the
 * result: true if that superclass is not a built-in, false if it is. No match in any superclass
 * gives false. The cast throws if the callable's container is not a class.
 */
fun ClassDecl.hasCorrespondingSupertype(specialCallableDescriptor: CallableMember): Boolean {
    val subtypeArguments: TypeRef = (specialCallableDescriptor.containingDeclaration as ClassDecl).defaultType
    var supertype = DescriptorUtils.getSuperClassDescriptor(this)
    while (supertype != null) {
        if (supertype !is JavaClassDecl) {
            val correspondingSubtype: TypeRef = supertype.defaultType
                ?: throw IllegalArgumentException(
                    "Argument for @NotNull parameter 'subtype' of kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure.findCorrespondingSupertype must not be null"
                )
            var result: TypeRef? = null
            // Breadth-first walk over the supertypes until one has the target constructor.
            val queue = ArrayDeque<SupertypePathNode>()
            // The root node has no previous node, which ends the backward walk below.
            queue.add(SupertypePathNode(correspondingSubtype, null))

            val targetConstructor = subtypeArguments.constructor
            while (!queue.isEmpty()) {
                val recentSubtype: SupertypePathNode = queue.poll()
                var substituted: TypeRef = recentSubtype.type
                val subtypeConstructor = substituted.constructor
                if (subtypeConstructor == null) {
                    throw NullPointerException()
                }

                val supertypeConstructor = targetConstructor
                if (supertypeConstructor == null) {
                    throw NullPointerException()
                }

                // A non-matching type adds each of its direct supertypes, each linked back to it,
                // so the path can be rebuilt once a match is found.
                if (subtypeConstructor != supertypeConstructor) {
                    for (immediateSupertype in subtypeConstructor.supertypes) {
                        queue.add(SupertypePathNode(immediateSupertype, recentSubtype))
                    }
                    continue
                }

                // The result becomes nullable if the matched type or any type on the path back is
                // marked nullable.
                var end = substituted.isMarkedNullable
                // Walks back toward the root and substitutes each path type's arguments into the
                // matched type. For example, starting from A whose supertype is B<String>, B's
                // supertype C<T> becomes C<String>.
                var recentSubtypeWithProjections: SupertypePathNode? = recentSubtype.previous
                while (recentSubtypeWithProjections != null) {
                    val pathType = recentSubtypeWithProjections.type
                    val parameterDescriptors = pathType.arguments
                    // If any argument is a non-invariant projection, the arguments are captured,
                    // substituted, and then approximated, and the upper bound is kept.
                    if (parameterDescriptors.any { it.projectionKind != ProjectionVariance.INVARIANT }) {
                        val recentSubstitution = CapturedTypeConstructorKt.wrapWithCapturingSubstitution(
                            TypeConstructorSubstitution.create(pathType.constructor, pathType.arguments),
                            true
                        )
                        substituted = CapturedTypeApproximationKt.approximateCapturedTypes(
                            TypeSubstitutor.create(recentSubstitution).safeSubstitute(substituted, ProjectionVariance.INVARIANT)
                        ).upper
                    } else {
                        val recentSubstitution =
                            TypeConstructorSubstitution.create(
                                pathType.constructor, pathType.arguments
                            )
                        substituted = TypeSubstitutor.create(recentSubstitution).safeSubstitute(
                            substituted, ProjectionVariance.INVARIANT
                        )
                    }

                    end = end || pathType.isMarkedNullable
                    recentSubtypeWithProjections = recentSubtypeWithProjections.previous
                }

                val substitutedConstructor = substituted.constructor
                if (substitutedConstructor == null) {
                    throw NullPointerException()
                }
                // Substitution changes only the arguments, so the constructor must still be the
                // target's.
                if (substitutedConstructor != supertypeConstructor) {
                    throw AssertionError(
                        "Type constructors should be equals!\n" +
                                "substitutedSuperType: " + substitutedConstructor +
                                ", \n\n" +
                                "supertype: " + supertypeConstructor +
                                " \n" +
                                (substitutedConstructor == supertypeConstructor)
                    )
                }

                result = TypeUtils.makeNullableAsSpecified(substituted, end)
                break
            }
            // A null result means this superclass did not reach the target, and the loop moves on
            // to the next superclass up.
            if (result != null) {
                return !KotlinBuiltIns.isBuiltIn(supertype)
            }
        }
        supertype = DescriptorUtils.getSuperClassDescriptor(supertype)
    }
    return false
}

/**
 * Asks the camera update factory for an update that targets [latLng] at the given [zoom].
 */
fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdateWrapper {
    try {
        // The write order (position, then zoom) is the order in which the values are read back
        // from the parcel.
        val factory: D_2? = cameraUpdateFactory
        Guards.checkInitialized("CameraUpdateFactory is not initialized", factory)
        val parcel = factory!!.O()
        ParcelHelper.writeParcelable(parcel, latLng)
        parcel.writeFloat(zoom)
        // The call's reply carries the camera update as a strong binder, which is wrapped through
        // ObjectWrapperStub.
        val obtain = factory.f(parcel, 9)
        val cameraUpdate = ObjectWrapperStub.asInterface(obtain.readStrongBinder())
        // The reply parcel is recycled only after the binder has been read from it.
        obtain.recycle()
        return CameraUpdateWrapper(cameraUpdate)
    } catch (e: RemoteException) {
        // Turns the checked RemoteException into an unchecked RuntimeRemoteException.
        throw RuntimeRemoteException(e)
    }
}

/**
 * Reads all needed values from the settings first, then builds the modules in dependency order.
 * The HTTP client and headers feed ApiClient, ApiClient feeds AnalyticsRemoteSource, and that
 * source together with the client key feeds securityModule. All five modules go into one
 * DependencyBundle, which TrackingManager receives with the analytics parameters.
 */
fun createConfiguration(
    configuration: CheckoutSettings,
    application: Application,
    analytics: TrackingCallback
): TrackingManager {
    val shopperLocale = configuration.shopperLocale()
    val environment = configuration.environment()
    val clientKey = configuration.clientKey()
    val analyticsParams = configuration.analyticsParams()
    val isCreatedByDropIn = configuration.isCreatedByDropIn()
    val amount = configuration.amount()

    val configurationModule = T1_2(29)
    val defaultsModule = ValueProvider(27)
    val httpClient = HttpDefaults.client.value
    // The environment's base URL is passed to ApiClient as a string.
    val baseUrl = environment.baseUrl.toString()
    val headers = HttpDefaults.headers
    val apiClient = ApiClient(httpClient, baseUrl, headers)
    val remoteSource = AnalyticsRemoteSource(apiClient)
    val securityModule = ValueProvider(28, remoteSource, clientKey)
    val networkModule =
        ComponentSetup(application, shopperLocale, isCreatedByDropIn, amount, analytics)
    val analyticsModule = ComponentProvider(21)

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
