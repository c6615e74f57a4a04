/*
 * Bundles many unrelated services into one class, TaggedHolder, whose constructors each pick a tag
 * and fill two untyped slots, primary and secondary, that the role's methods later cast back to
 * concrete types. The roles include a kotlin-reflect type system context that mostly forwards to
 * SimpleClassicTypeSystemContext, an OkHttp cookie jar mirrored into SharedPreferences, a JSON
 * installation record written through a temp file, a protobuf extension writer that walks a primed
 * iterator, a per-class serializer cache, WorkManager preference reads and writes on Room, and
 * member injection for several fragments. Each method assumes its slots were filled by the
 * matching constructor, so calling it on an instance built for another role fails with a
 * ClassCastException. Some roles change their slots after construction: getInstallationFile and
 * getBackendFactory fill them lazily, and writeExtensionsUntil advances secondary through the
 * entries held in primary.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core.misc

import app.consent.flow2.ConsentRunner
import app.events2.MultiTypeHolder as SelectionEvent
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.BaseBundle
import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Preference as PreferenceEntry
import androidx.compose.animation.core.AnimationEndReason as EndReason
import androidx.compose.animation.core.AnimationState as EndState
import com.airbnb.lottie.value.LottieFrameInfo
import com.google.firebase.FirebaseApp as AppInstance
import formatting.BookingDateConstants as BookingFormatters
import builders.EntryBuilder
import org.threeten.bp.LocalDate as CalendarDate
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedType as CapturedKType
import com.airbnb.lottie.SimpleColorFilter
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.measurement.A_2
import cookiestore.PersistentCookie
import daoadapters.PreferenceInsertAdapter
import dateevents.DateSelectedEvent
import search.navigation.DatePickerType as DateField
import app.ui.date.DateSelectionListener
import androidx.room.RoomSQLiteQuery
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassClassifier
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as TypeParam
import tickets.TicketOverviewFragment as DetailFragment
import detail.DetailPresenter
import app.wiring.AppComponent
import app.country.ui.DiffCallback as ItemDiffer
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes as ErasureAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeParameterErasureOptions as ErasureOptions
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType as ErrorKType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind as ErrorKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ErrorTypes
import extensions.HostMatching
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import modulescope.ProviderScope as FeatureComponent
import okhttp3.CookieJar as CookieStore
import coil.memory.RealWeakMemoryCache as EntryStore
import okhttp3.Cookie as HttpCookie
import okhttp3.HttpUrl as RequestUrl
import injection.MembersInjector
import installationstore.PersistedEntry
import installationstore.RegistrationStatus
import records.KeyResolver
import keyed.KeyedSink
import kotlinx.serialization.KSerializer
import kotlin.reflect.jvm.internal.impl.types.KotlinType as BaseKType
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser.DataToEraseUpperBound as ErasureKey
import kotlin.reflect.jvm.internal.impl.types.FlexibleType as FlexibleKType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor as KTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor as KTypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.SimpleType as SimpleKType
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl as StarArgument
import kotlin.reflect.jvm.internal.impl.types.TypeProjection as TypeArgumentProjection
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as UnwrappedKType
import kotlin.reflect.jvm.internal.impl.types.Variance as VarianceKind
import lambdas.FunctionLambda
import lambdas.ThunkLambda
import layoutvalues.LayoutValue
import app.provider3.AppSettingsOpener as LinkOpener
import app.adapters.ViewTypeAdapter as ListingAdapter
import app.adapters.PassengerFragment as ListingFragment
import app.adapters.ActivityHolder as ListingPresenter
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import mappers.ModelMapper
import coil.memory.RealStrongMemoryCache as StrongCache
import navigation.Navigator
import org.json.JSONException
import org.json.JSONObject
import app.city.CityPickerFragment as OverviewFragment
import app.core.misc.MultiTypeHolder as SubcomponentHolder
import app.location.LocationPermissionChecker
import checkout.CheckoutComponentAdapter as InteractionScreenName
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener as InsetsCallback
import com.google.android.material.internal.ViewUtils.RelativePadding as Padding
import com.google.protobuf.CodedOutputStream as CodedOutput
import java.util.AbstractSet as EntrySetView
import com.google.protobuf.GeneratedMessageLite.ExtendableMessage as ExtensibleMessage
import com.google.protobuf.GeneratedMessageLite.ExtensionDescriptor
import com.google.protobuf.FieldSet
import com.google.protobuf.MessageLite as SerializableMessage
import com.google.protobuf.WireFormat.FieldType as WireFieldType
import dagger.internal.DoubleCheck as CachedProvider
import kotlin.reflect.jvm.internal.impl.types.RawType as RawKType
import records.Record
import kotlin.reflect.KClass
import reflection.DeclarationReference
import kotlin.reflect.KType as TypeReference
import app.text.EmojiInitializer as ResourceHelper
import analytics.events.ScreenName
import app.payment4.PaymentSupport as ScreenTracker
import kotlinx.serialization.internal.MutableSoftReference as CacheSlot
import kotlinx.serialization.internal.ClassValueReferences as ClassValueStore
import kotlinx.serialization.internal.ParametrizedSerializerCache as ParametrizedCache
import kotlinx.serialization.internal.ParametrizedCacheEntry
import kotlinx.serialization.internal.KTypeWrapper as TypeKey
import com.google.firebase.messaging.y_2 as SessionOwner
import sharing.ShareHandler
import sharingintents.ShareIntentFactory
import androidx.compose.runtime.State as ObservableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import stacktrace.StackTraceTrimmer
import statehost.StateHost
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager as LockingStorageManager
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNotNull as MemoizedFunction
import app.payment.satispay.SatispayPayFragment as SummaryFragment
import app.payments.satispay.SatispayActivityHolder as SummaryPresenter
import com.google.android.gms.tasks.TaskCompletionSource
import tokens.TokenSource
import android.content.Context as BackendSource
import trimming.FrameLimitTrimmer
import home.HomeFragment as TripSearchFragment
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker.TypeConstructorEquality as EqualityAxioms
import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector as Intersector
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState.SupertypesPolicy as SupertypePolicy
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext as TypeCheckerContext
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.ArgumentList
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.DynamicTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeSubstitutorMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariableTypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import app.checkout5.CheckoutUtils as ValueFormatter
import androidx.core.view.OnApplyWindowInsetsListener as WindowInsetsListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/** Shared holder; [tag] selects which role an instance plays, each constructor sets up one role. */
class TaggedHolder : KeyedSink, ParametrizedCache<Any?>, TypeCheckerContext, StackTraceTrimmer, WindowInsetsListener,
    A_2, DateSelectionListener, CookieStore, MembersInjector {

    /**
     * Fixed at construction; injectMembers and toString branch on it, while most other methods
     * ignore it and rely on the runtime types of the slots instead.
     */
    val tag: Int
    /**
     * First state slot; its runtime type depends on the role (a cookie set, an extension iterator,
     * a WorkDatabase, a serializer factory, a lazily created installation File and so on), and a
     * wrong type only shows up when a method casts it.
     */
    var primary: Any? = null
    /**
     * Second state slot, paired with primary: SharedPreferences for cookies, the current pending
     * extension entry, the backend map, a memoized function and so on; writeExtensionsUntil and
     * getBackendFactory reassign it.
     */
    var secondary: Any? = null

    /**
     * Stores both slots exactly as given, with no check that they suit the tag, so a mismatch only
     * surfaces when a role method casts them.
     */
    constructor(tag: Int, primary: Any?, secondary: Any?) {
        this.tag = tag
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * True only for a flexible type whose bounds have different constructors; a rigid type yields
     * the same constructor from both calls. Example: (Mutable)List<String>! has lower bound
     * MutableList and upper bound List, so true; String! has String on both sides, so false.
     */
    override fun isFlexibleWithDifferentTypeConstructors(type: KotlinTypeMarker): Boolean {
        return typeConstructor(lowerBoundIfFlexible(type)) != typeConstructor(upperBoundIfFlexible(type))
    }

    /**
     * Reads the Compose state made by the tag 14 constructor; reading value inside a composition
     * or snapshot observer subscribes the reader to later changes.
     */
    fun getLazyValue(): LayoutValue {
        return (secondary as ObservableState<*>).value as LayoutValue
    }

    override fun createFlexibleType(lower: RigidTypeMarker, upper: RigidTypeMarker): KotlinTypeMarker {
        return SimpleClassicTypeSystemContext.INSTANCE.createFlexibleType(lower, upper)
    }

    /**
     * Ignores the frame info and returns the filter given to the tag 16 colorFilter constructor,
     * so the color stays the same on every frame of the animation.
     */
    fun getColorFilter(frameInfo: LottieFrameInfo<Any?>): Any? {
        return secondary as SimpleColorFilter
    }

    override fun captureStatus(type: CapturedTypeMarker): CaptureStatus {
        return SimpleClassicTypeSystemContext.INSTANCE.captureStatus(type)
    }

    /**
     * Fills the reusable LottieFrameInfo held in primary with the current frame data and hands it
     * to getColorFilter.
     */
    fun updateAndGetColorFilter(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        @Suppress("UNCHECKED_CAST")
        val state = primary as LottieFrameInfo<Any?>

        // The same LottieFrameInfo object is overwritten on each call, so a caller must not keep
        // it from one frame to the next.
        state.set(startFrame, endFrame, startValue, endValue, linearProgress, interpolatedProgress, overallProgress)

        return getColorFilter(state)
    }

    /**
     * Peels a definitely-not-null wrapper: for T & Any it returns T, and for any other type, or
     * when no original is found, it returns the input unchanged; the final cast expects a
     * SimpleTypeMarker.
     */
    override fun originalIfDefinitelyNotNullable(type: RigidTypeMarker): SimpleTypeMarker {
        var result = type
        val notNull = asDefinitelyNotNullType(type)
        if (notNull != null) {
            val original = original(notNull)
            if (original != null) {
                result = original
            }
        }
        return result as SimpleTypeMarker
    }

    /**
     * Writes every field of the entry as JSON, with the status stored as its enum ordinal, so
     * reordering RegistrationStatus changes how existing files are read back by
     * readPersistedInstallation.
     */
    fun persistInstallation(entry: PersistedEntry) {
        try {
            val json = JSONObject()
                .put("Fid", entry.fid)
                .put("Status", entry.status.ordinal)
                .put("AuthToken", entry.authToken)
                .put("RefreshToken", entry.refreshToken)
                .put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
                .put("ExpiresInSecs", entry.expiresInSecs)
                .put("FisError", entry.fisError)

            // Whatever ensureActive throws is not caught here, since only JSONException and
            // IOException are handled, so it reaches the caller before any file is touched.
            val app = secondary as AppInstance
            app.ensureActive()

            // The temp file lives in the same files directory as the target, so the rename below
            // stays within one directory and swaps in the whole record in one step.
            val tmpFile = File.createTempFile("PersistedInstallation", "tmp", app.context.filesDir)

            val fos = FileOutputStream(tmpFile)

            try {
                // Writes the UTF-8 bytes of the JSON text; use closes the stream even when write
                // throws, and the catch then deletes the partial temp file before rethrowing.
                fos.use { it.write(json.toString().toByteArray(Charset.forName("UTF-8"))) }
            } catch (io: IOException) {
                tmpFile.delete()
                throw io
            }

            // A false result from renameTo becomes an IOException, which the outer catch swallows
            // like every other IO or JSON failure, so the caller gets no signal when nothing was
            // persisted.
            if (!tmpFile.renameTo(getInstallationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (j: JSONException) {
        } catch (io: IOException) {}
    }

    override fun captureFromArguments(type: RigidTypeMarker, status: CaptureStatus): RigidTypeMarker? {
        return SimpleClassicTypeSystemContext.INSTANCE.captureFromArguments(type, status)
    }

    /**
     * Wraps one insert in a Room transaction: if insert throws, setTransactionSuccessful is
     * skipped and endTransaction in finally rolls the work back. assertNotSuspendingTransaction
     * first rejects a call made from inside a suspending transaction.
     */
    fun insertInTransaction(preference: PreferenceEntry) {
        val db = primary as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (secondary as PreferenceInsertAdapter).insert(preference)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun hasRecursiveBounds(parameter: TypeParameterMarker, selfConstructor: TypeConstructorMarker?): Boolean {
        return SimpleClassicTypeSystemContext.INSTANCE.hasRecursiveBounds(parameter, selfConstructor)
    }

    /**
     * Reads the whole file into memory in 16384-byte chunks; a missing file, a read error or
     * malformed JSON all fall back to an empty object, which yields an entry with null strings,
     * zero times and status ATTEMPT_MIGRATION.
     */
    fun readPersistedInstallation(): PersistedEntry {
        val json = ByteArrayOutputStream()
        val buffer = ByteArray(16384)
        val stored: JSONObject = try {
            FileInputStream(getInstallationFile()).use { inputStream ->
                while (true) {
                    val read = inputStream.read(buffer, 0, 16384)
                    // read returns -1 at end of stream; a read of zero bytes just goes round the
                    // loop again.
                    if (read < 0) break
                    json.write(buffer, 0, read)
                }
                // The JSON is parsed only after the file has been read to the end, and use closes
                // the stream on every path, including a parse failure.
                JSONObject(json.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }

        // optString with a null fallback gives null for a missing key, so absent strings stay null
        // rather than becoming empty text.
        val fid = stored.optString("Fid", null)
        val defaultStatus = RegistrationStatus.ATTEMPT_MIGRATION
        // The status is stored as an ordinal; a number outside the range of
        // RegistrationStatus.values() makes the lookup below throw ArrayIndexOutOfBoundsException.
        val status = stored.optInt("Status", defaultStatus.ordinal)
        val authToken = stored.optString("AuthToken", null)
        val refreshToken = stored.optString("RefreshToken", null)
        val tokenCreation = stored.optLong("TokenCreationEpochInSecs", 0L)
        val expiresIn = stored.optLong("ExpiresInSecs", 0L)
        val fisError = stored.optString("FisError", null)

        // The builder is first given defaults (zero times, ATTEMPT_MIGRATION) and then overwritten
        // with the stored values, so every field of the result comes from the file or from the opt
        // fallbacks above.
        val builder = EntryBuilder(0)
        builder.tokenCreation = 0L
        builder.setStatus(defaultStatus)
        builder.expiresIn = 0L
        builder.fid = fid
        builder.setStatus(RegistrationStatus.values()[status])
        builder.authToken = authToken
        builder.refreshToken = refreshToken
        builder.tokenCreation = tokenCreation
        builder.expiresIn = expiresIn
        builder.fisError = fisError
        return builder.build()
    }

    override fun argumentsCount(type: KotlinTypeMarker): Int {
        return SimpleClassicTypeSystemContext.INSTANCE.argumentsCount(type)
    }

    /**
     * Builds the erased forms of a type parameter's bounds. Only the first element of upperBounds
     * is examined, and an empty list gives an empty set. A class bound keeps each argument only
     * when it exists, its parameter has not been visited and the substitutor's substitution maps
     * its type; otherwise the argument becomes a star projection, and the rebuilt type is
     * substituted with OUT variance. A type-parameter bound either ends at a fixed type, when that
     * parameter was already visited, or recurses into that parameter's own bounds.
     */
    fun eraseUpperBounds(
        substitutor: KTypeSubstitutor,
        upperBounds: List<BaseKType>,
        attributes: ErasureAttributes
    ): Set<BaseKType> = buildSet {
        val iterator = upperBounds.iterator()
        if (iterator.hasNext()) {
            val bound = iterator.next()
            val classifier = bound.constructor.declarationDescriptor
            if (classifier is ClassClassifier) {
                val visited = attributes.visitedTypeParameters
                val unwrapped = bound.unwrap()
                // Flexible bounds have their lower and upper halves rebuilt separately under the
                // same argument rule and then rejoined, so a platform-type bound stays flexible
                // after erasure.
                val erased: UnwrappedKType = when (unwrapped) {
                    is FlexibleKType -> {
                        var lower = unwrapped.lowerBound
                        // A constructor with no parameters, or with no declaration, leaves the
                        // type as it is, since there are no arguments to replace.
                        if (lower.constructor.parameters.isNotEmpty() && lower.constructor.declarationDescriptor != null) {
                            val arguments: List<TypeArgumentProjection> = lower.constructor.parameters.map { parameter ->
                                val argument = bound.arguments.getOrNull(parameter.index)
                                val isVisited = visited != null && visited.contains(parameter)
                                // Example: for Map<K, V> where K is already visited, the K slot
                                // becomes a star projection while V keeps its argument if the
                                // substitution maps it, giving Map<*, V>.
                                if (argument != null && !isVisited && substitutor.substitution.get(argument.type) != null) {
                                    argument
                                } else {
                                    StarArgument(parameter)
                                }
                            }
                            lower = TypeSubstitutionKt.replace(lower, arguments, lower.attributes)
                        }
                        var upper = unwrapped.upperBound
                        if (upper.constructor.parameters.isNotEmpty() && upper.constructor.declarationDescriptor != null) {
                            val arguments: List<TypeArgumentProjection> = upper.constructor.parameters.map { parameter ->
                                val argument = bound.arguments.getOrNull(parameter.index)
                                val isVisited = visited != null && visited.contains(parameter)
                                if (argument != null && !isVisited && substitutor.substitution.get(argument.type) != null) {
                                    argument
                                } else {
                                    StarArgument(parameter)
                                }
                            }
                            upper = TypeSubstitutionKt.replace(upper, arguments, upper.attributes)
                        }
                        KotlinTypeFactory.flexibleType(lower, upper)
                    }
                    is SimpleKType -> {
                        if (unwrapped.constructor.parameters.isNotEmpty() && unwrapped.constructor.declarationDescriptor != null) {
                            val arguments: List<TypeArgumentProjection> = unwrapped.constructor.parameters.map { parameter ->
                                val argument = bound.arguments.getOrNull(parameter.index)
                                val isVisited = visited != null && visited.contains(parameter)
                                if (argument != null && !isVisited && substitutor.substitution.get(argument.type) != null) {
                                    argument
                                } else {
                                    StarArgument(parameter)
                                }
                            }
                            TypeSubstitutionKt.replace(unwrapped, arguments, unwrapped.attributes)
                        } else {
                            unwrapped
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // inheritEnhancement carries any nullability enhancement of the original bound
                // over to the erased type before the substitution runs.
                add(substitutor.safeSubstitute(TypeWithEnhancementKt.inheritEnhancement(erased, unwrapped), VarianceKind.OUT_VARIANCE))
            } else if (classifier is TypeParam) {
                val visited = attributes.visitedTypeParameters
                // Recursing into a parameter already on the visited path would never end, so
                // getCacheTypeface supplies a final type instead.
                if (visited != null && visited.contains(classifier)) {
                    add(getCacheTypeface(attributes))
                } else {
                    addAll(eraseUpperBounds(substitutor, classifier.upperBounds, attributes))
                }
            }
        }
    }

    override fun asArgumentList(type: RigidTypeMarker): TypeArgumentListMarker {
        return SimpleClassicTypeSystemContext.INSTANCE.asArgumentList(type)
    }

    // Writes the pending extension entries whose field number is below the limit.
    fun writeExtensionsUntil(limit: Int, output: CodedOutput) {
        // secondary holds the next unwritten entry and primary the iterator behind it; the loop
        // stops at the first entry whose number is at or above limit and leaves it in secondary
        // for the next call, which relies on the entries arriving in ascending field-number order.
        // Example: entries 5, 9 and 20 with limit 10 write 5 and 9 and leave 20 pending; a later
        // call with limit 100 writes 20 and sets secondary to null.
        while (true) {
            val current = secondary as Map.Entry<*, *>?
            if (current == null || (current.key as ExtensionDescriptor).number >= limit) {
                return
            }
            val descriptor = (secondary as Map.Entry<*, *>).key as ExtensionDescriptor
            val value = (secondary as Map.Entry<*, *>).value
            val fieldType = descriptor.liteType
            val repeated = descriptor.isRepeated
            val number = descriptor.number
            // Repeated extensions are written one tagged element at a time, never as a single
            // packed block.
            if (repeated) {
                for (element in value as List<*>) {
                    if (fieldType == WireFieldType.GROUP) {
                        val message = element as SerializableMessage
                        // Groups are written as a start-group tag (wire type 3), the message body
                        // and an end-group tag (wire type 4) under the same field number, as the
                        // protobuf wire format defines; other types write their own wire type and
                        // then the bare value.
                        output.writeTag(number, 3)
                        message.writeTo(output)
                        output.writeTag(number, 4)
                        continue
                    }
                    output.writeTag(number, fieldType.wireType)
                    FieldSet.writeElementNoTag(output, fieldType, element)
                }
            } else if (fieldType == WireFieldType.GROUP) {
                val message = value as SerializableMessage
                output.writeTag(number, 3)
                message.writeTo(output)
                output.writeTag(number, 4)
            } else {
                output.writeTag(number, fieldType.wireType)
                FieldSet.writeElementNoTag(output, fieldType, value)
            }
            // Advancing only after the write keeps secondary pointing at an entry that has not
            // been written yet; once the iterator runs out it becomes null and every later call
            // returns at once.
            val entries = primary as Iterator<*>
            if (entries.hasNext()) {
                secondary = entries.next() as Map.Entry<*, *>
                continue
            }
            secondary = null
        }
    }

    override fun isNothingConstructor(constructor: TypeConstructorMarker): Boolean {
        return SimpleClassicTypeSystemContext.INSTANCE.isNothingConstructor(constructor)
    }

    // Intentionally does nothing.
    fun noteTypeConstructor(type: RigidTypeMarker, constructor: TypeConstructorMarker) {}

    override fun isCommonFinalClassConstructor(constructor: TypeConstructorMarker): Boolean {
        return SimpleClassicTypeSystemContext.INSTANCE.isCommonFinalClassConstructor(constructor)
    }

    override fun asRigidType(type: KotlinTypeMarker): SimpleTypeMarker? {
        return SimpleClassicTypeSystemContext.INSTANCE.asRigidType(type)
    }

    /**
     * True when exactly one bound is nullable, as with String!, whose bounds are String and
     * String?; a rigid type is compared with itself and gives false.
     */
    override fun hasFlexibleNullability(type: KotlinTypeMarker): Boolean {
        return isMarkedNullable(lowerBoundIfFlexible(type)) != isMarkedNullable(upperBoundIfFlexible(type))
    }

    override fun isAnyConstructor(constructor: TypeConstructorMarker): Boolean {
        return SimpleClassicTypeSystemContext.INSTANCE.isAnyConstructor(constructor)
    }

    override fun makeDefinitelyNotNullOrNotNull(type: KotlinTypeMarker): KotlinTypeMarker {
        return SimpleClassicTypeSystemContext.INSTANCE.makeDefinitelyNotNullOrNotNull(type)
    }

    override fun getVariance(argument: TypeArgumentMarker): TypeVariance {
        return SimpleClassicTypeSystemContext.INSTANCE.getVariance(argument)
    }

    /**
     * The input must not be empty, and a single type is returned as it is. Otherwise any error
     * type makes the result an INTERSECTION_OF_ERROR_TYPES error type, all-rigid inputs are
     * intersected directly, and if any input is flexible the lower bounds and the upper bounds are
     * intersected separately and joined as a flexible type. Example: A! and B give
     * flexible(intersect(A, B), intersect(A?, B)), since a rigid type serves as both its own lower
     * and upper bound.
     */
    override fun intersectTypes(types: Collection<KotlinTypeMarker>): KotlinTypeMarker {
        @Suppress("UNCHECKED_CAST")
        types as Collection<UnwrappedKType>
        val size = types.size
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        val result: UnwrappedKType
        if (size != 1) {
            var hasError = false
            var hasFlexible = false
            // The map both collects lower bounds, with a simple type being its own lower bound,
            // and sets the hasError and hasFlexible flags used below; a type that is neither
            // simple nor flexible throws.
            val lowerBounds = types.map { type ->
                hasError = hasError || KotlinTypeKt.isError(type)
                when (type) {
                    is SimpleKType -> type
                    is FlexibleKType -> {
                        hasFlexible = true
                        type.lowerBound
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            result = if (hasError) {
                ErrorTypes.createErrorType(ErrorKind.INTERSECTION_OF_ERROR_TYPES, types.toString())
            } else if (!hasFlexible) {
                Intersector.INSTANCE.`intersectTypes$descriptors`(lowerBounds)
            } else {
                val upperBounds = types.map { type -> FlexibleTypesKt.upperIfFlexible(type) }
                KotlinTypeFactory.flexibleType(
                    Intersector.INSTANCE.`intersectTypes$descriptors`(lowerBounds),
                    Intersector.INSTANCE.`intersectTypes$descriptors`(upperBounds)
                )
            }
        } else {
            result = types.single()
        }
        return result
    }

    override fun parametersCount(constructor: TypeConstructorMarker): Int {
        return SimpleClassicTypeSystemContext.INSTANCE.parametersCount(constructor)
    }

    override fun upperBound(type: FlexibleTypeMarker): SimpleTypeMarker {
        return SimpleClassicTypeSystemContext.INSTANCE.upperBound(type)
    }

    override fun getParameter(constructor: TypeConstructorMarker, index: Int): TypeParameterMarker {
        return SimpleClassicTypeSystemContext.INSTANCE.getParameter(constructor, index)
    }

    /**
     * Throws IllegalArgumentException, naming the type and its class, for any rigid marker that is
     * not a classic SimpleType; verifySimpleType applies the same rule.
     */
    fun checkSimpleType(type: RigidTypeMarker) {
        require(type is SimpleKType) { "ClassicTypeSystemContext couldn't handle: $type, ${type::class}" }
    }

    override fun isClassType(type: RigidTypeMarker): Boolean {
        return isClassTypeConstructor(typeConstructor(type))
    }

    override fun getVariance(parameter: TypeParameterMarker): TypeVariance {
        return SimpleClassicTypeSystemContext.INSTANCE.getVariance(parameter)
    }

    override fun supertypes(constructor: TypeConstructorMarker): Collection<KotlinTypeMarker> {
        return SimpleClassicTypeSystemContext.INSTANCE.supertypes(constructor)
    }

    /**
     * Only rigid types can count as definitely-not-null here: when asRigidType gives null the
     * answer is false with no further check; isCapturedType follows the same pattern.
     */
    override fun isDefinitelyNotNullType(type: KotlinTypeMarker): Boolean {
        val simple = asRigidType(type)
        return (if (simple != null) asDefinitelyNotNullType(simple) else null) != null
    }

    override fun substitutionSupertypePolicy(type: RigidTypeMarker): SupertypePolicy {
        return SimpleClassicTypeSystemContext.INSTANCE.substitutionSupertypePolicy(type)
    }

    override fun typeConstructor(type: CapturedTypeMarker): CapturedTypeConstructorMarker {
        return SimpleClassicTypeSystemContext.INSTANCE.typeConstructor(type)
    }

    override fun fastCorrespondingSupertypes(type: RigidTypeMarker, constructor: TypeConstructorMarker): List<SimpleTypeMarker>? {
        return SimpleClassicTypeSystemContext.INSTANCE.fastCorrespondingSupertypes(type, constructor)
    }

    override fun isCapturedType(type: KotlinTypeMarker): Boolean {
        val simple = asRigidType(type)
        return (if (simple != null) asCapturedType(simple) else null) != null
    }

    override fun isStarProjection(argument: TypeArgumentMarker): Boolean {
        return SimpleClassicTypeSystemContext.INSTANCE.isStarProjection(argument)
    }

    override fun typeConstructor(type: RigidTypeMarker): TypeConstructorMarker {
        return SimpleClassicTypeSystemContext.INSTANCE.typeConstructor(type)
    }

    /**
     * Two-level cache: the Java class maps to a soft-referenced entry, and inside that entry the
     * list of type arguments, each wrapped in a TypeKey, maps to a Result. The entry is created
     * under the slot's lock with a second check, so concurrent callers share one entry; if the
     * garbage collector clears the soft reference, a new empty entry is made and serializers are
     * computed again.
     */
    override fun get(kClass: KClass<Any>, types: List<TypeReference>): Result<KSerializer<Any?>?> {
        val slot = (secondary as ClassValueStore<*>).get(kClass.java) as CacheSlot<Any?>
        var cached = slot.reference.get()
        if (cached == null) {
            synchronized(slot) {
                cached = slot.reference.get()
                if (cached == null) {
                    cached = ParametrizedCacheEntry<Any?>()
                    slot.reference = SoftReference(cached)
                }
            }
        }
        val entry = cached as ParametrizedCacheEntry<Any?>
        val keys = types.map { type -> TypeKey(type) }
        val serializers = entry.serializers
        var result = serializers[keys]
        if (result == null) {
            // runCatching stores a failure as Result.failure, so a class whose serializer cannot
            // be built fails the same way on later calls without running the factory again.
            @Suppress("UNCHECKED_CAST")
            val computed = runCatching {
                (primary as (KClass<*>, List<TypeReference>) -> KSerializer<Any?>?).invoke(kClass, types)
            }
            // putIfAbsent keeps whichever result was stored first when two threads compute at
            // once, and both then return that same Result.
            result = serializers.putIfAbsent(keys, computed) ?: computed
        }
        @Suppress("UNCHECKED_CAST")
        return result as Result<KSerializer<Any?>?>
    }

    /**
     * Both arguments must be classic TypeConstructors, or require throws. They count as equal if
     * the default context says so, if the EqualityAxioms in secondary accept them, or if the
     * optional map in primary pairs one with the other in either direction; a null map skips that
     * last check.
     */
    override fun areEqualTypeConstructors(c1: TypeConstructorMarker, c2: TypeConstructorMarker): Boolean {
        require(c1 is KTypeConstructor)
        require(c2 is KTypeConstructor)
        if (!SimpleClassicTypeSystemContext.INSTANCE.areEqualTypeConstructors(c1, c2)) {
            if (!(secondary as EqualityAxioms).equals(c1, c2)) {
                val matches = primary as HashMap<*, *>?
                if (matches != null) {
                    // Example: with primary holding A mapped to B, the pairs (A, B) and (B, A)
                    // both match, while (A, C) does not.
                    val firstMatch = matches[c1] as KTypeConstructor?
                    val secondMatch = matches[c2] as KTypeConstructor?
                    if (firstMatch != null && firstMatch == c2 || secondMatch != null && secondMatch == c1) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }

    override fun isIntegerLiteralType(type: RigidTypeMarker): Boolean {
        return isIntegerLiteralTypeConstructor(typeConstructor(type))
    }

    /**
     * A rigid type acts as its own argument list, so its size is its argument count; an
     * ArgumentList reports its length, and any other list kind throws IllegalStateException
     * through error. get below dispatches the same way.
     */
    override fun size(list: TypeArgumentListMarker): Int {
        return when (list) {
            is RigidTypeMarker -> argumentsCount(list)
            is ArgumentList -> list.size
            else -> error("unknown type argument list type: $list, ${list::class}")
        }
    }

    override fun isProjectionNotNull(type: CapturedTypeMarker): Boolean {
        return SimpleClassicTypeSystemContext.INSTANCE.isProjectionNotNull(type)
    }

    /**
     * Formats the picked date once, records the generic selection event for the field and then a
     * field-specific DateSelectedEvent, and shows the same formatted text in the matching booking
     * mask input.
     */
    override fun onDateSelected(selectedDate: CalendarDate) {
        val formatted = BookingFormatters.bookingDateFormatter.format(selectedDate)
        val fragment = primary as TripSearchFragment
        val analytics = fragment.analytics
        val field = secondary as DateField
        analytics.track(SelectionEvent(field, 15))

        // The search mask's origin input is its departure date field, the destination input its
        // return date field (as its FieldListener names them); the dates are picked on the home screen.
        when (field) {
            // The departure event passes an extra false argument that the return event leaves out.
            DateField.DEPARTURE_DATE -> {
                fragment.analytics.track(
                    DateSelectedEvent(formatted, fragment.tripSearchHelper, false, ScreenName.HOME_SCREEN)
                )
                fragment.binding.bookingMask.originInput.selectionText = formatted
            }
            DateField.RETURN_DATE -> {
                fragment.analytics.track(
                    DateSelectedEvent(formatted, fragment.tripSearchHelper, ScreenName.HOME_SCREEN)
                )
                fragment.binding.bookingMask.destinationInput.selectionText = formatted
            }
        }
    }

    /**
     * Each cookie is wrapped and written as a JSON object under its storage key, and all writes go
     * out together in one asynchronous apply at the end.
     */
    override fun saveFromResponse(url: RequestUrl, cookies: List<HttpCookie>) {
        val editor = (secondary as SharedPreferences).edit()
        val persistent = ArrayList<PersistentCookie>(cookies.size)
        for (cookie in cookies) {
            persistent.add(PersistentCookie(cookie))
        }
        for (item in persistent) {
            @Suppress("UNCHECKED_CAST")
            val stored = primary as MutableSet<PersistentCookie>
            // Removing before adding makes the new cookie replace an equal one already in the set,
            // since add on its own would keep the existing element.
            stored.remove(item)
            stored.add(item)
            val key = item.storageKey()
            val values = HashMap<String, Any?>()
            val cookie = item.cookie
            values["name"] = cookie.name
            values["value"] = cookie.value
            values["expiresAt"] = cookie.expiresAt
            values["domain"] = cookie.domain
            values["path"] = cookie.path
            // Only name, value, expiresAt, domain and path go into this JSON; other cookie
            // attributes are not written here.
            val json = JSONObject(values as Map<*, *>).toString()
            editor.putString(key, json)
        }
        editor.apply()
    }

    /**
     * A flexible type yields its upper bound; any other type must be rigid, and the !! throws
     * NullPointerException if asRigidType also gives null. lowerBoundIfFlexible mirrors this for
     * the lower bound.
     */
    override fun upperBoundIfFlexible(type: KotlinTypeMarker): RigidTypeMarker {
        val flexible = asFlexibleType(type)
        if (flexible != null) {
            val upper = upperBound(flexible)
            if (upper != null) {
                return upper
            }
        }
        return asRigidType(type)!!
    }

    override fun isDenotable(constructor: TypeConstructorMarker): Boolean {
        return SimpleClassicTypeSystemContext.INSTANCE.isDenotable(constructor)
    }

    fun unwrapType(type: KotlinTypeMarker): UnwrappedKType {
        require(type is BaseKType) { "ClassicTypeSystemContext couldn't handle: $type, ${type::class}" }
        return type.unwrap()
    }

    override fun withNullability(type: RigidTypeMarker, nullable: Boolean): SimpleTypeMarker {
        return SimpleClassicTypeSystemContext.INSTANCE.withNullability(type, nullable)
    }

    override fun isMarkedNullable(type: KotlinTypeMarker): Boolean {
        return SimpleClassicTypeSystemContext.INSTANCE.isMarkedNullable(type)
    }

    override fun getType(argument: TypeArgumentMarker): KotlinTypeMarker? {
        return SimpleClassicTypeSystemContext.INSTANCE.getType(argument)
    }

    override fun lowerType(type: CapturedTypeMarker): KotlinTypeMarker? {
        return SimpleClassicTypeSystemContext.INSTANCE.lowerType(type)
    }

    override fun original(type: DefinitelyNotNullTypeMarker): SimpleTypeMarker {
        return SimpleClassicTypeSystemContext.INSTANCE.original(type)
    }

    /**
     * Nothing qualifies but Nothing? does not: both share the Nothing constructor, and the
     * nullable check rejects the second.
     */
    override fun isNothing(type: KotlinTypeMarker): Boolean {
        return isNothingConstructor(typeConstructor(type)) && !SimpleClassicTypeSystemContext.INSTANCE.isNullableType(type)
    }

    override fun asTypeArgument(type: KotlinTypeMarker): TypeArgumentMarker {
        return SimpleClassicTypeSystemContext.INSTANCE.asTypeArgument(type)
    }

    override fun isOldCapturedType(type: CapturedTypeMarker): Boolean {
        return type is CapturedKType
    }

    /**
     * The index is checked against argumentsCount, so -1, or 3 on a type with three arguments,
     * gives null instead of throwing.
     */
    override fun getArgumentOrNull(type: RigidTypeMarker, index: Int): TypeArgumentMarker? {
        if (index >= 0 && index < argumentsCount(type)) {
            return getArgument(type, index)
        }
        return null
    }

    override fun get(list: TypeArgumentListMarker, index: Int): TypeArgumentMarker {
        return when (list) {
            is RigidTypeMarker -> getArgument(list, index)
            is ArgumentList -> list[index]
            else -> error("unknown type argument list type: $list, ${list::class}")
        }
    }

    override fun lowerBound(type: FlexibleTypeMarker): SimpleTypeMarker {
        return SimpleClassicTypeSystemContext.INSTANCE.lowerBound(type)
    }

    /**
     * Tags 22–25 each select a fragment type (the search results' cart, the city picker, passenger and Satispay pay screens). Every other tag is treated as DetailFragment, and
     * the cast fails if the instance is anything else.
     */
    override fun injectMembers(instance: Any?) {
        // Each branch casts instance, primary and secondary to the types that branch expects;
        // providers are asked again for each field, so a provider that is not scoped hands out a
        // separate object for each field.
        when (tag) {
            22 -> {
                // The search results' cart (PresenterFactory kind 1); secondary is the results
                // screen's injector, whose map injects the fragments under it.
                val fragment = instance as app.searchcart.SearchResultsCartFragment
                fragment.androidInjector = (secondary as app.injection.SearchResultsInjector).createRegistry()
                fragment.viewModelFactory = (primary as AppComponent).viewModelFactoryProvider.get() as ViewModelProvider.Factory
            }
            23 -> {
                val fragment = instance as OverviewFragment
                // Tags 23 to 25 take the injector map from the app component itself, while tag 22
                // and the default branch take it from the holder in secondary.
                fragment.androidInjector = (primary as AppComponent).provideAndroidInjectorMap()
                val component = primary as AppComponent
                fragment.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                fragment.goToApplicationSettings = LinkOpener(component.contextProvider.get() as Context, component.provideTokenRefresher())
                fragment.keyboardAccessibility = ResourceHelper(component.contextProvider.get() as Context, 0)
                fragment.analytics = component.analyticsProvider.get() as ConsentRunner
                fragment.getInteractionScreenNameForTracking = InteractionScreenName(2)
                fragment.handleLocationPermission = ScreenTracker(
                    AppComponent.preferences(component),
                    component.analyticsProvider.get() as ConsentRunner
                )
            }
            24 -> {
                val fragment = instance as ListingFragment
                val holder = secondary as SubcomponentHolder
                fragment.androidInjector = (primary as AppComponent).provideAndroidInjectorMap()
                val component = primary as AppComponent
                fragment.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                // The passenger activity's navigator; its injector holds the activity (state).
                fragment.passengerNavigator = ListingPresenter(holder.state as PassengerActivity)
                fragment.passengerAdapter = ListingAdapter(ItemDiffer(1), 0)
                fragment.analytics = component.analyticsProvider.get() as ConsentRunner
            }
            25 -> {
                val fragment = instance as SummaryFragment
                val holder = secondary as com.google.firebase.messaging.y_2
                fragment.androidInjector = (primary as AppComponent).provideAndroidInjectorMap()
                val component = primary as AppComponent
                fragment.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                fragment.analytics = component.analyticsProvider.get() as ConsentRunner
                fragment.navigator = (holder.e as CachedProvider<*>).get() as SummaryPresenter
                fragment.paymentExternalNavigator = ValueFormatter(20)
            }
            else -> {
                val fragment = instance as DetailFragment
                val holder = secondary as FeatureComponent
                fragment.androidInjector = holder.androidInjector()
                val component = primary as AppComponent
                fragment.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                fragment.mapper = ModelMapper(14)
                fragment.presenter = (holder.presenterProvider as CachedProvider<*>).get() as DetailPresenter
                fragment.analytics = component.analyticsProvider.get() as ConsentRunner
                fragment.navigator = Navigator(2, component.navigationConfig())
                fragment.shareHandler = ShareHandler(22, ShareIntentFactory(component.contextProvider.get() as Context))
                fragment.linkOpener = LinkOpener(component.contextProvider.get() as Context, component.provideTokenRefresher())
                fragment.preferences = AppComponent.preferences(component)
                fragment.screenTracker = ScreenTracker(
                    AppComponent.preferences(component),
                    component.analyticsProvider.get() as ConsentRunner
                )
            }
        }
    }

    fun verifySimpleType(type: RigidTypeMarker) {
        require(type is SimpleKType) { "ClassicTypeSystemContext couldn't handle: $type, ${type::class}" }
    }

    /**
     * Scans every stored cookie: expired ones are collected for removal, and the others are
     * returned when the domain, path and secure rules all hold. Removal from the set and from
     * SharedPreferences waits until the scan ends and is skipped entirely when nothing has
     * expired.
     */
    override fun loadForRequest(url: RequestUrl): List<HttpCookie> {
        val expired = ArrayList<PersistentCookie>()
        val matching = ArrayList<HttpCookie>()
        @Suppress("UNCHECKED_CAST")
        val stored = primary as MutableSet<PersistentCookie>
        for (item in stored) {
            // A cookie is expired only when expiresAt is strictly before the current time, which
            // is read again for each cookie.
            if (item.cookie.expiresAt < System.currentTimeMillis()) {
                expired.add(item)
                continue
            }
            val cookie = item.cookie
            val domain = cookie.domain
            val hostOnly = cookie.hostOnly
            val host = url.host
            // Host-only cookies need an exact host match; the others are decided by
            // HostMatching.domainMatches.
            val domainMatches = if (hostOnly) {
                host == domain
            } else {
                HostMatching.domainMatches(host, domain)
            }
            if (!domainMatches) {
                continue
            }
            val path = url.encodedPath
            val cookiePath = cookie.path
            // The path must match exactly or be a prefix that ends at a slash: with cookie path
            // /api, the paths /api and /api/v1 match but /apix does not, and with cookie path
            // /api/ the path /api/x matches. Secure cookies are returned only for https URLs.
            if ((path == cookiePath || path.startsWith(cookiePath) && (cookiePath.endsWith("/") || path[cookiePath.length] == '/'))
                && (!cookie.secure || url.isHttps)
            ) {
                matching.add(cookie)
            }
        }
        if (expired.isNotEmpty()) {
            val editor = (secondary as SharedPreferences).edit()
            for (item in expired) {
                stored.remove(item)
                editor.remove(item.storageKey())
            }
            editor.apply()
        }
        return matching
    }

    override fun isIntegerLiteralTypeConstructor(constructor: TypeConstructorMarker): Boolean {
        return SimpleClassicTypeSystemContext.INSTANCE.isIntegerLiteralTypeConstructor(constructor)
    }

    /**
     * A fresh copy of the initial padding in secondary is passed on each call, so the callback may
     * change it freely while the stored values stay the same for the next inset pass.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val padding = Padding(0, 0, 0, 0)
        val initial = secondary as Padding
        padding.start = initial.start
        padding.top = initial.top
        padding.end = initial.end
        padding.bottom = initial.bottom
        return (primary as InsetsCallback).onApplyWindowInsets(view, insets, padding)
    }

    override fun isStubType(type: RigidTypeMarker): Boolean {
        return SimpleClassicTypeSystemContext.INSTANCE.isStubType(type)
    }

    override fun asCapturedType(type: SimpleTypeMarker): CapturedTypeMarker? {
        return SimpleClassicTypeSystemContext.INSTANCE.asCapturedType(type)
    }

    /**
     * A rigid type gives its own constructor, while a flexible type is represented by the
     * constructor of its lower bound.
     */
    override fun typeConstructor(type: KotlinTypeMarker): TypeConstructorMarker {
        val simple = asRigidType(type)
        return typeConstructor(simple ?: lowerBoundIfFlexible(type))
    }

    override fun lowerBoundIfFlexible(type: KotlinTypeMarker): RigidTypeMarker {
        val flexible = asFlexibleType(type)
        if (flexible != null) {
            val lower = lowerBound(flexible)
            if (lower != null) {
                return lower
            }
        }
        return asRigidType(type)!!
    }

    override fun isClassTypeConstructor(constructor: TypeConstructorMarker): Boolean {
        return SimpleClassicTypeSystemContext.INSTANCE.isClassTypeConstructor(constructor)
    }

    override fun isIntersection(constructor: TypeConstructorMarker): Boolean {
        return SimpleClassicTypeSystemContext.INSTANCE.isIntersection(constructor)
    }

    override fun getArgument(type: KotlinTypeMarker, index: Int): TypeArgumentMarker {
        return SimpleClassicTypeSystemContext.INSTANCE.getArgument(type, index)
    }

    fun inspectFlexibleType(type: KotlinTypeMarker) {
        asFlexibleType(type)
    }

    override fun isRawType(type: KotlinTypeMarker): Boolean {
        return type is RawKType
    }

    /**
     * Stores the record under the key the resolver derives, so a later record with the same key
     * replaces the earlier one; ConcurrentHashMap rejects null keys and values with
     * NullPointerException.
     */
    fun register(record: Record) {
        @Suppress("UNCHECKED_CAST")
        (primary as ConcurrentHashMap<Any?, Any?>).put((secondary as KeyResolver).keyOf(record), record)
    }

    /**
     * Only tag 10 gets the AnimationResult text, with the end reason from secondary and the end
     * state from primary; every other role falls back to the default toString.
     */
    override fun toString(): String {
        return when (tag) {
            10 -> "AnimationResult(endReason=" + (secondary as EndReason) + ", endState=" + (primary as EndState<*, *>) + ")"
            else -> super.toString()
        }
    }

    override fun asFlexibleType(type: KotlinTypeMarker): FlexibleTypeMarker? {
        return SimpleClassicTypeSystemContext.INSTANCE.asFlexibleType(type)
    }

    /**
     * The directory comes from the builder's authToken cast to File, and primary supplies the file
     * name. An IOException is only logged, and createNewFile returning false because the marker
     * already exists is not treated as an error.
     */
    fun createMarkerFile() {
        val markerName = primary as String
        try {
            val builder = secondary as EntryBuilder
            File(builder.authToken as File, markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $markerName", e)
        }
    }

    override fun projection(constructor: CapturedTypeConstructorMarker): TypeArgumentMarker {
        return SimpleClassicTypeSystemContext.INSTANCE.projection(constructor)
    }

    /**
     * On first use, while secondary is null, reads the metadata of the TransportBackendDiscovery
     * service entry and caches in secondary a map from backend name to factory class name, or an
     * empty map when no metadata is found. Each call then looks the name up and builds a new
     * factory by reflection, returning null for an unknown name or for any logged class-loading or
     * construction failure.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        if (secondary as Map<*, *>? == null) {
            val context = primary as Context
            val bundle: BaseBundle? = try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    android.util.Log.w("BackendRegistry", "Context has no PackageManager.")
                    null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        serviceInfo.metaData
                    } else {
                        android.util.Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                android.util.Log.w("BackendRegistry", "Application info not found.")
                null
            }
            secondary = if (bundle == null) {
                android.util.Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                Collections.emptyMap<Any, Any>()
            } else {
                val hashMap = HashMap<String, String>()
                for (str in bundle.keySet()) {
                    val obj = bundle.get(str)
                    // Only String values under keys starting with backend: are used, and
                    // substring(8) drops that eight-character prefix to leave the class name.
                    // Example: backend:a.B mapped to "cct, alt ," gives cct and alt both mapped to
                    // a.B, and the empty piece after the last comma is skipped.
                    if (obj is String && str.startsWith("backend:")) {
                        for (str2 in obj.split(",")) {
                            val trim = str2.trim()
                            if (trim.isNotEmpty()) {
                                hashMap[trim] = str.substring(8)
                            }
                        }
                    }
                }
                hashMap
            }
        }
        val className = (secondary as Map<*, *>)[name] as String? ?: return null
        try {
            // getDeclaredConstructor needs a no-argument constructor, and a new instance is
            // created on every call; nothing is cached.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor()
                .newInstance()
        } catch (e2: ClassNotFoundException) {
            android.util.Log.w("BackendRegistry", "Class $className is not found.", e2)
        } catch (e3: IllegalAccessException) {
            android.util.Log.w("BackendRegistry", "Could not instantiate $className.", e3)
        } catch (e4: InstantiationException) {
            android.util.Log.w("BackendRegistry", "Could not instantiate $className.", e4)
        } catch (e5: NoSuchMethodException) {
            android.util.Log.w("BackendRegistry", "Could not instantiate $className", e5)
        } catch (e6: InvocationTargetException) {
            android.util.Log.w("BackendRegistry", "Could not instantiate $className", e6)
        }
        return null
    }

    /**
     * Passes the stored name from secondary and the given value to the owner in primary and
     * returns that owner, so calls can be chained.
     */
    override fun w(value: com.google.android.gms.internal.measurement.n_2): com.google.firebase.messaging.y_2 {
        val key = secondary as String
        val target = primary as com.google.firebase.messaging.y_2
        target.t(key, value)
        return target
    }

    /**
     * Double-checked lazy creation of the File, cached in primary and locked on this instance. The
     * file name embeds the app's persistence key, so each app instance gets its own file in its
     * files directory.
     */
    fun getInstallationFile(): File {
        if (primary as File? == null) {
            synchronized(this) {
                if (primary as File? == null) {
                    val app = secondary as AppInstance
                    app.ensureActive()
                    val filesDir = app.context.filesDir
                    val fileName = "PersistedInstallation." + (secondary as AppInstance).persistenceKey() + ".json"
                    primary = File(filesDir, fileName)
                }
            }
        }
        return primary as File
    }

    override fun asDefinitelyNotNullType(type: RigidTypeMarker): DefinitelyNotNullTypeMarker? {
        return SimpleClassicTypeSystemContext.INSTANCE.asDefinitelyNotNullType(type)
    }

    /**
     * Prefers the attributes' default type with every argument replaced by a star projection;
     * without a default it falls back to the error type that the tag 17 constructor creates lazily
     * in primary.
     */
    fun getCacheTypeface(attributes: ErasureAttributes): UnwrappedKType {
        val defaultType = attributes.defaultType
        if (defaultType != null) {
            val replaced = TypeUtilsKt.replaceArgumentsWithStarProjections(defaultType).unwrap()
            if (replaced != null) {
                return replaced
            }
        }
        return (primary as Lazy<*>).value as ErrorKType
    }

    override fun identicalArguments(first: RigidTypeMarker, second: RigidTypeMarker): Boolean {
        return SimpleClassicTypeSystemContext.INSTANCE.identicalArguments(first, second)
    }

    /**
     * Goes through the memoized function made by the tag 17 constructor, so each pair of type
     * parameter and attributes is computed once by the storage manager and then reused for equal
     * keys.
     */
    fun getErasedUpperBound(typeParameter: TypeParam, typeAttr: ErasureAttributes): BaseKType {
        val key = ErasureKey(typeParameter, typeAttr)
        @Suppress("UNCHECKED_CAST")
        return (secondary as MemoizedFunction<Any?, Any?>).invoke(key) as BaseKType
    }

    /**
     * Arrays of 1024 frames or fewer are returned untouched. Longer ones go through the first
     * strategy in primary only, since the loop runs a single time, and if the result still has
     * more than 1024 frames the FrameLimitTrimmer in secondary cuts it further. Example: 3000
     * frames that the first strategy cuts to 1500 are then passed to the frame limit trimmer.
     */
    override fun resolveFile(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) return elements
        @Suppress("UNCHECKED_CAST")
        val strategies = primary as Array<StackTraceTrimmer>
        var array = elements
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (array.size <= 1024) break
            array = strategy.resolveFile(elements)
        }
        return if (array.size > 1024) (secondary as FrameLimitTrimmer).resolveFile(array) else array
    }

    /**
     * Returns null both when no row has the key and when its long_value column is NULL; the cursor
     * is closed and the pooled RoomSQLiteQuery released in finally, even when reading throws.
     */
    fun getLongPreference(key: String): Long? {
        val query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        query.bindString(1, key)
        val db = primary as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = androidx.room.util.query(db, query, false, null)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) {
                cursor.getLong(0)
            } else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Tag 9 role: the name goes in secondary and the reference in primary.
     */
    constructor(name: String, reference: DeclarationReference, tokenSource: TokenSource) {
        this.tag = 9
        this.secondary = name
        this.primary = reference
    }

    /** The parameter setter w(): the bundle the value goes on, and the key it goes under. */
    constructor(owner: SessionOwner, name: String) {
        this.tag = 29
        this.primary = owner
        this.secondary = name
    }

    /**
     * Tag 8 role for areEqualTypeConstructors; the map of matching constructors may be null, in
     * which case only the default check and the axioms decide.
     */
    constructor(matchingConstructors: HashMap<*, *>?, equalityAxioms: EqualityAxioms) {
        this.tag = 8
        this.primary = matchingConstructors
        this.secondary = equalityAxioms
    }

    /**
     * Tag 17 role for type parameter erasure: primary becomes a lazily built error type used by
     * getCacheTypeface, and secondary a memoized function used by getErasedUpperBound; both
     * lambdas receive this, so they can call back into the instance.
     */
    constructor(options: ErasureOptions) {
        this.tag = 17
        val storageManager = LockingStorageManager("Type parameter upper bound erasure results")
        this.primary = lazy(ThunkLambda(16, this))
        this.secondary = storageManager.createMemoizedFunction(FunctionLambda(18, this))
    }

    /**
     * Tag 28 keeps the completion source in primary and the IO dispatcher in secondary.
     */
    constructor(source: TaskCompletionSource<*>) {
        this.tag = 28
        val dispatcher = kotlinx.coroutines.Dispatchers.IO
        this.primary = source
        this.secondary = dispatcher
    }

    /**
     * Tag 11 role for resolveFile: the given strategies go in primary and a FrameLimitTrimmer
     * fallback goes in secondary.
     */
    constructor(strategies: Array<StackTraceTrimmer>) {
        this.tag = 11
        this.primary = strategies
        this.secondary = FrameLimitTrimmer(2)
    }

    /**
     * Tag 0 role for insertInTransaction and getLongPreference; the insert adapter is built over
     * the same database, so its inserts run inside that database's transactions.
     */
    constructor(database: WorkDatabase_Impl) {
        this.tag = 0
        this.primary = database
        this.secondary = PreferenceInsertAdapter(database, 9)
    }

    /**
     * With structuralEqualityPolicy, assigning a value equal to the current one does not count as
     * a change and notifies no readers.
     */
    constructor(host: StateHost, value: LayoutValue) {
        this.tag = 14
        this.primary = host
        this.secondary = mutableStateOf(value, structuralEqualityPolicy())
    }

    /**
     * Only tag 16 gets any setup here, a new LottieFrameInfo in primary; every other tag leaves
     * both slots null.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            16 -> {
                this.primary = LottieFrameInfo<Any?>()
                this.secondary = null
            }
            else -> {}
        }
    }

    /**
     * Tag 16 with a fixed color filter; this instance gets its own reusable LottieFrameInfo in
     * primary.
     */
    constructor(colorFilter: SimpleColorFilter) {
        this.tag = 16
        this.primary = LottieFrameInfo<Any?>()
        this.secondary = colorFilter
    }

    /**
     * Tag 27 starts with an empty synchronized map in secondary and the context in primary.
     */
    constructor(source: BackendSource) {
        this.tag = 27
        this.secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        this.primary = source
    }

    /**
     * Tag 4 role for register: the map is a ConcurrentHashMap, so records may be added from
     * several threads.
     */
    constructor(resolver: KeyResolver) {
        this.tag = 4
        this.primary = ConcurrentHashMap<Any?, Any?>()
        this.secondary = resolver
    }

    /**
     * Tag 19 leaves primary null so that getInstallationFile creates the File on first use.
     */
    constructor(app: AppInstance) {
        this.tag = 19
        this.secondary = app
    }

    constructor(context: Context, tag: Int) {
        this.tag = tag
        when (tag) {
            3 -> {
                this.primary = EntryStore()
                // Fallback size, kept when the ActivityManager lookup or the sizing below throws,
                // since the catch ignores every exception.
                var maxSize = 53687091
                try {
                    val manager = context.getSystemService("activity") as ActivityManager
                    // The cache gets 15 percent of the memory class on low-RAM devices and 20
                    // percent otherwise; the memory class is in megabytes, hence the two factors
                    // of 1024. Example: a memory class of 192 on a normal device gives 0.2 * 192 *
                    // 1024 * 1024 = 40265318 bytes after truncation to Int.
                    val fraction = if (manager.isLowRamDevice) 0.15 else 0.2
                    // When the application info flag bit tested here is set, the larger memory
                    // class is used instead of the normal one.
                    val memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) {
                        manager.largeMemoryClass
                    } else {
                        manager.memoryClass
                    }
                    val bytesPerKilobyte = 1024.0
                    maxSize = (fraction * memoryClass * bytesPerKilobyte * bytesPerKilobyte).toInt()
                } catch (e: Exception) {}
                this.secondary = StrongCache(maxSize, this.primary as EntryStore)
            }
            22 -> {
                // Tag 22 cookie role: a concurrent set backed by a ConcurrentHashMap, filled at
                // construction from the cookie_persistance preferences file.
                val stored = Collections.newSetFromMap(ConcurrentHashMap<PersistentCookie, Boolean>())
                this.primary = stored
                val sharedPreferences = context.getSharedPreferences("cookie_persistance", Context.MODE_PRIVATE)
                this.secondary = sharedPreferences
                val invalidKeys = ArrayList<String>()
                for ((key, value) in sharedPreferences.all) {
                    // Non-string values are skipped and left in the file, while strings that fail
                    // to parse as a cookie are collected and deleted below so they are not read
                    // again on the next start.
                    val json = value as? String ?: continue
                    try {
                        val cookie = PersistentCookie(json)
                        @Suppress("UNCHECKED_CAST")
                        (this.primary as MutableSet<PersistentCookie>).add(cookie)
                    } catch (e: JSONException) {
                        invalidKeys.add(key)
                    }
                }
                if (invalidKeys.isNotEmpty()) {
                    val editor = sharedPreferences.edit()
                    for (key in invalidKeys) {
                        editor.remove(key)
                    }
                    editor.apply()
                }
            }
            else -> {
                // Any other tag keeps only the context in primary and sets secondary to null,
                // which is the state getBackendFactory needs for its first lookup.
                this.secondary = null
                this.primary = context
            }
        }
    }

    /**
     * Tag 5 role for the serializer cache get: primary is the factory called on a miss and
     * secondary the per-class store of soft-referenced entries.
     */
    constructor(serializerFactory: (KClass<*>, List<TypeReference>) -> KSerializer<Any?>?) {
        this.tag = 5
        this.primary = serializerFactory
        this.secondary = ClassValueStore<ParametrizedCacheEntry<Any?>>()
    }

    /**
     * Tag 7 role for writeExtensionsUntil: secondary is primed with the first entry so the writer
     * can peek at its number; with no extensions secondary stays null and every write call returns
     * at once.
     */
    constructor(message: ExtensibleMessage<*, *>) {
        this.tag = 7
        val extensions = message.extensions
        val iterator = (extensions.fields.entries as EntrySetView<*>).iterator()
        this.primary = iterator
        if (iterator.hasNext()) {
            this.secondary = iterator.next() as Map.Entry<*, *>
        }
    }

    // The rest of the type system context answers as kotlin-reflect's own classic context does.
    override fun arrayType(p0: KotlinTypeMarker): SimpleTypeMarker = SimpleClassicTypeSystemContext.INSTANCE.arrayType(p0)
    override fun asCapturedTypeUnwrappingDnn(p0: RigidTypeMarker): CapturedTypeMarker? = SimpleClassicTypeSystemContext.INSTANCE.asCapturedTypeUnwrappingDnn(p0)
    override fun asDynamicType(p0: FlexibleTypeMarker): DynamicTypeMarker? = SimpleClassicTypeSystemContext.INSTANCE.asDynamicType(p0)
    override fun getArguments(p0: KotlinTypeMarker): List<TypeArgumentMarker> = SimpleClassicTypeSystemContext.INSTANCE.getArguments(p0)
    override fun getBuiltIns(): KotlinBuiltIns = SimpleClassicTypeSystemContext.INSTANCE.getBuiltIns()
    override fun getClassFqNameUnsafe(p0: TypeConstructorMarker): FqNameUnsafe? = SimpleClassicTypeSystemContext.INSTANCE.getClassFqNameUnsafe(p0)
    override fun getParameters(p0: TypeConstructorMarker): List<TypeParameterMarker> = SimpleClassicTypeSystemContext.INSTANCE.getParameters(p0)
    override fun getPrimitiveArrayType(p0: TypeConstructorMarker): PrimitiveType? = SimpleClassicTypeSystemContext.INSTANCE.getPrimitiveArrayType(p0)
    override fun getPrimitiveType(p0: TypeConstructorMarker): PrimitiveType? = SimpleClassicTypeSystemContext.INSTANCE.getPrimitiveType(p0)
    override fun getRepresentativeUpperBound(p0: TypeParameterMarker): KotlinTypeMarker = SimpleClassicTypeSystemContext.INSTANCE.getRepresentativeUpperBound(p0)
    override fun getTypeConstructor(p0: TypeParameterMarker): TypeConstructorMarker = SimpleClassicTypeSystemContext.INSTANCE.getTypeConstructor(p0)
    override fun getTypeParameter(p0: TypeVariableTypeConstructorMarker): TypeParameterMarker? = SimpleClassicTypeSystemContext.INSTANCE.getTypeParameter(p0)
    override fun getTypeParameterClassifier(p0: TypeConstructorMarker): TypeParameterMarker? = SimpleClassicTypeSystemContext.INSTANCE.getTypeParameterClassifier(p0)
    override fun getUnsubstitutedUnderlyingType(p0: KotlinTypeMarker): KotlinTypeMarker? = SimpleClassicTypeSystemContext.INSTANCE.getUnsubstitutedUnderlyingType(p0)
    override fun getUpperBounds(p0: TypeParameterMarker): List<KotlinTypeMarker> = SimpleClassicTypeSystemContext.INSTANCE.getUpperBounds(p0)
    override fun hasAnnotation(p0: KotlinTypeMarker, p1: FqName): Boolean = SimpleClassicTypeSystemContext.INSTANCE.hasAnnotation(p0, p1)
    override fun isArrayOrNullableArray(p0: KotlinTypeMarker): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isArrayOrNullableArray(p0)
    override fun isDefinitelyNotNullType(p0: RigidTypeMarker): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isDefinitelyNotNullType(p0)
    override fun isDynamic(p0: KotlinTypeMarker): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isDynamic(p0)
    override fun isError(p0: KotlinTypeMarker): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isError(p0)
    override fun isFlexible(p0: KotlinTypeMarker): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isFlexible(p0)
    override fun isInlineClass(p0: TypeConstructorMarker): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isInlineClass(p0)
    override fun isK2(): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isK2()
    override fun isNotNullTypeParameter(p0: KotlinTypeMarker): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isNotNullTypeParameter(p0)
    override fun isNullableType(p0: KotlinTypeMarker): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isNullableType(p0)
    override fun isPrimitiveType(p0: SimpleTypeMarker): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isPrimitiveType(p0)
    override fun isSingleClassifierType(p0: RigidTypeMarker): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isSingleClassifierType(p0)
    override fun isStubTypeForBuilderInference(p0: RigidTypeMarker): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isStubTypeForBuilderInference(p0)
    override fun isTypeVariableType(p0: KotlinTypeMarker): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isTypeVariableType(p0)
    override fun isUnderKotlinPackage(p0: TypeConstructorMarker): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isUnderKotlinPackage(p0)
    override fun makeDefinitelyNotNullOrNotNull(p0: KotlinTypeMarker, p1: Boolean): KotlinTypeMarker = SimpleClassicTypeSystemContext.INSTANCE.makeDefinitelyNotNullOrNotNull(p0, p1)
    override fun makeNullable(p0: KotlinTypeMarker): KotlinTypeMarker = SimpleClassicTypeSystemContext.INSTANCE.makeNullable(p0)
    override fun newTypeCheckerState(p0: Boolean, p1: Boolean, p2: Boolean): TypeCheckerState = SimpleClassicTypeSystemContext.INSTANCE.newTypeCheckerState(p0, p1, p2)
    override fun nullableAnyType(): SimpleTypeMarker = SimpleClassicTypeSystemContext.INSTANCE.nullableAnyType()
    override fun possibleIntegerTypes(p0: RigidTypeMarker): Collection<KotlinTypeMarker> = SimpleClassicTypeSystemContext.INSTANCE.possibleIntegerTypes(p0)
    override fun safeSubstitute(p0: TypeSubstitutorMarker, p1: KotlinTypeMarker): KotlinTypeMarker = SimpleClassicTypeSystemContext.INSTANCE.safeSubstitute(p0, p1)
    override fun typeSubstitutorForUnderlyingType(p0: Map<TypeConstructorMarker, out KotlinTypeMarker>): TypeSubstitutorMarker = SimpleClassicTypeSystemContext.INSTANCE.typeSubstitutorForUnderlyingType(p0)
    override fun withNullability(p0: KotlinTypeMarker, p1: Boolean): KotlinTypeMarker = SimpleClassicTypeSystemContext.INSTANCE.withNullability(p0, p1)
}
