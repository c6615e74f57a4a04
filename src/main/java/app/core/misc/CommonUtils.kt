/*
 * Gathers stateless helpers under a companion object so that Java callers can reach them as static
 * methods; the file-level suppression lets the file reference internal declarations of other
 * modules, such as MinLinesConstrainer. The helpers cover several areas: theme attribute lookup,
 * tooltips, mapping network station and order data, date formatting, Compose form and snackbar
 * widgets, DataStore migrations, JSON parsing of telemetry payloads, payment authorization
 * classification, step alignment and logger forwarding. Only a few call each other:
 * getThemeBoolean and requireThemeAttribute build on resolveThemeAttribute, parseDdRoot delegates
 * to parseDdSession, and every logger wrapper ends in one of the two
 * InternalLogger.logWithDefaults extensions, which turn a default-argument bit mask into explicit
 * arguments. The abstract class itself adds accepts, which passes every candidate unless
 * overridden, and handle, which each subclass must supply.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core.misc

import analytics.ScreenKey
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.text.modifiers.MinLinesConstrainer
import androidx.datastore.core.DataMigration
import androidx.datastore.core.InitializerApi
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkRequest
import coil.size.Dimension
import coil.size.Scale
import com.braintreepayments.api.Authorization
import com.braintreepayments.api.ClientToken
import com.braintreepayments.api.InvalidArgumentException
import com.braintreepayments.api.InvalidAuthorization
import com.braintreepayments.api.TokenizationKey
import com.datadog.android.api.InternalLogger
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.errors.NotInitializedException
import com.usercentrics.sdk.errors.NotReadyException
import common.R as CommonR
import components.IconText
import app.country.Country
import de.braberio.network.entity.order.RemoteOrderTrip
import de.braberio.network.entity.station.RemoteAutoCompleteStation
import filtering.Candidate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlinx.coroutines.launch
import app.location3.Location
import app.trips.mapper.mapOrderTrip
import logging.AppLog
import app.orders.model.OrderTrip
import payment.PaymentOption as Payment
import app.payment5.PaymentMethod3 as PaymentMethod
import payment.PaymentMethodDto
import seat.R as SeatR
import snackbar.SnackbarMessageHandler
import places.Airport
import places.AutoCompleteStation
import places.AutoCompleteStationCity
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import theme.LocalSpacing
import app.util.mappers.ModelMappers as ConfigurationParsers
import X7.K0_2
import X7.O3_2
import X7.Q0_2
import app.telemetry.ContainerView as U2_2
import X7.Y1_2
import X7.Z1_2
import X7.k1_2
import X7.m0_2
import app.telemetry.Device as x_2
import app.telemetry.DeviceTypeParser

abstract class CommonUtils {

    companion object {

        /**
         * Passes resolveRefs as true, so a reference attribute is followed to its final value.
         * Returns null when the theme has no value for the attribute, which leaves each caller to
         * choose between a fallback and an exception.
         */
        @JvmStatic
        fun resolveThemeAttribute(context: Context, resId: Int): TypedValue? {
            val typedValue = TypedValue()
            val attribute = context.theme.resolveAttribute(resId, typedValue, true)
            return if (attribute) typedValue else null
        }

        /**
         * Falls back to default in two cases: when the attribute is unresolved, and when it
         * resolves to a type other than boolean, such as a color. A boolean counts as true for any
         * nonzero data.
         */
        @JvmStatic
        fun getThemeBoolean(context: Context, attr: Int, default: Boolean): Boolean {
            val value = resolveThemeAttribute(context, attr)
            return if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) value.data != 0 else default
        }

        /**
         * The attribute comes first here, unlike resolveThemeAttribute. On failure the message
         * names the caller-supplied component and the attribute's resource name; getResourceName
         * can itself throw if attr is not a valid resource id.
         */
        @JvmStatic
        fun requireThemeAttribute(attr: Int, context: Context, name: String): TypedValue {
            return resolveThemeAttribute(context, attr)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the " +
                                "attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        name,
                        context.resources.getResourceName(attr)
                    )
                )
        }

        /**
         * From API 26 the platform View.tooltipText is set directly; older devices go through
         * TooltipCompat. Passing null clears the tooltip.
         */
        @JvmStatic
        fun setTooltipText(view: View, tooltipText: CharSequence?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                view.tooltipText = tooltipText
            } else {
                TooltipCompat.setTooltipText(view, tooltipText)
            }
        }

        /**
         * The list is presized to the input and keeps the input order, one AutoCompleteStation for
         * each remote station. The airport is the only nested value handled as optional: a missing
         * airport yields null, while city, country and location are always mapped.
         */
        @JvmStatic
        fun mapAutoCompleteStations(stations: List<RemoteAutoCompleteStation>): ArrayList<AutoCompleteStation> {
            val autoCompleteStationDtoList = ArrayList<AutoCompleteStation>(stations.size)

            for (s in stations) {
                val city = s.city.let { AutoCompleteStationCity(it.id, it.legacyId, it.name, it.slug) }
                val country = s.country.let { Country(it.name, it.code) }
                val location = s.location.let { Location(it.latitude, it.longitude) }
                autoCompleteStationDtoList.add(
                    AutoCompleteStation(
                        s.name,
                        s.slug,
                        s.id,
                        s.importanceOrder,
                        s.distance,
                        s.address,
                        s.zipCode,
                        city,
                        country,
                        location,
                        s.airport?.let { Airport(it.iataCode) }
                    )
                )
            }

            return autoCompleteStationDtoList
        }

        /**
         * A fresh formatter is built on each call, so no SimpleDateFormat instance is shared
         * between threads. The pattern's Z field gives the device's default offset without a
         * colon.
         */
        @JvmStatic
        fun formatDateWithOffset(date: Date): String {
            val tz = TimeZone.getDefault()
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            df.timeZone = tz
            val timeZone = df.format(date)
            // "+0100" becomes "+01:00"
            val colonToRemove = timeZone.dropLast(2)
            val correctedTimeZone = timeZone.takeLast(2)
            return "$colonToRemove:$correctedTimeZone"
        }

        /**
         * A static wrapper that lets Java call the mapOrderTrip extension.
         */
        @JvmStatic
        fun mapOrderTrip(trip: RemoteOrderTrip): OrderTrip = trip.mapOrderTrip()

        /**
         * Pixel dimensions return their px value. Any other dimension maps to an extreme that
         * depends on scale: FILL gives Int.MIN_VALUE and FIT gives Int.MAX_VALUE. The when covers
         * both Scale values, so adding a new value would stop this from compiling.
         */
        @JvmStatic
        fun Dimension.toIntBound(scale: Scale): Int = if (this is Dimension.Pixels) {
            px
        } else {
            when (scale) {
                Scale.FILL -> Int.MIN_VALUE
                Scale.FIT -> Int.MAX_VALUE
            }
        }

        /**
         * A Spacer has no content of its own, so its size comes only from the modifier; without a
         * size modifier the draw scope has zero size.
         */
        @Composable
        @JvmStatic
        fun DrawingCanvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
            Spacer(modifier.drawBehind(onDraw))
        }

        /**
         * Error visuals, error semantics and the caption below the field all depend on the same
         * pair of checks, isError and a non-empty errorText. The default trailing icon shows a
         * warning only when isError is true, and it has no content description because the error
         * reaches accessibility services through the semantics set on the field.
         */
        @Composable
        @JvmStatic
        fun FormTextField(
            value: String,
            onValueChange: (String) -> Unit,
            modifier: Modifier,
            enabled: Boolean = true,
            textStyle: TextStyle,
            label: String?,
            placeholder: (@Composable () -> Unit)? = null,
            errorText: String?,
            isError: Boolean,
            isRequired: Boolean,
            accessibilityLabel: String,
            trailingIcon: (@Composable () -> Unit)? = {
                if (isError) {
                    Icon(Icons.Filled.Warning, contentDescription = null)
                }
            },
            keyboardOptions: KeyboardOptions,
            keyboardActions: KeyboardActions = KeyboardActions.Default,
            visualTransformation: VisualTransformation = VisualTransformation.None,
            singleLine: Boolean = true,
            maxLines: Int = Int.MAX_VALUE,
        ) {
            // This is read during composition, outside the semantics block, because stringResource
            // is composable and the semantics lambda is not.
            val requiredHelperText = stringResource(CommonR.string.required_helper_text)
            Column {
                OutlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = modifier.semantics(mergeDescendants = false) {
                        // With accessibilityLabel "Email" and isRequired true, the description
                        // becomes "Email, " followed by the required helper text; when the field
                        // is not required it is just "Email".
                        contentDescription = if (isRequired) "$accessibilityLabel, $requiredHelperText" else accessibilityLabel
                        // An error that is set but has an empty message adds no error semantics,
                        // although the field still draws in its error state.
                        if (isError && !errorText.isNullOrEmpty()) {
                            error(errorText)
                        }
                    },
                    enabled = enabled,
                    readOnly = false,
                    textStyle = textStyle,
                    label = label?.let { labelText -> @Composable { Text(labelText) } },
                    placeholder = placeholder,
                    leadingIcon = null,
                    trailingIcon = trailingIcon,
                    isError = isError,
                    visualTransformation = visualTransformation,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        unfocusedLabelColor = if (isError) {
                            // Only the unfocused label color is overridden; every other color
                            // keeps the outlined defaults.
                            LocalAppColors.current.palette.danger
                        } else {
                            LocalAppColors.current.palette.neutral
                        }
                    ),
                )
                // Because the caption sits inside the Column, it appears under the field. It uses
                // the same condition as the error semantics, so what is shown and what is
                // announced stay in step.
                if (isError && !errorText.isNullOrEmpty()) {
                    val spacing = LocalSpacing.current
                    Text(
                        errorText,
                        Modifier.padding(
                            start = spacing.large,
                            top = spacing.extraSmall,
                            end = spacing.small,
                            bottom = spacing.small,
                        ),
                        color = LocalAppColors.current.palette.danger,
                        style = LocalAppTypography.current.material.caption,
                    )
                }
            }
        }

        @Composable
        @JvmStatic
        fun SeatLabel(text: String, modifier: Modifier) {
            // Only the literal "-" gets a description, and it is formatted with "1"; any other
            // text passes null to IconText.
            val contentDescription = if (text == "-") {
                LocalContext.current.getString(CommonR.string.accessibility_free_seat, "1")
            } else {
                null
            }
            IconText(
                text,
                modifier,
                SeatR.drawable.ic_seat_chair,
                contentDescription,
                tint = LocalAppColors.current.palette.primary,
            )
        }

        /**
         * showSnackbar suspends until the snackbar is dismissed, so collection pauses and messages
         * are shown one at a time, each result reaching onResult in order. The effect restarts
         * only when the snackbar host state or the messages flow instance changes. duration,
         * onResult and context are captured when the effect starts, so changing only one of them
         * does not restart collection.
         */
        @Composable
        @JvmStatic
        fun SnackbarMessageEffect(
            scaffoldState: ScaffoldState,
            snackbarMessageHandler: SnackbarMessageHandler,
            duration: SnackbarDuration,
            onResult: ((SnackbarResult) -> Unit)? = null,
        ) {
            // This scope is tied to the composition, so the collecting job also ends when the
            // caller leaves the composition.
            val coroutineScope = rememberCoroutineScope()
            val context = LocalContext.current
            DisposableEffect(scaffoldState.snackbarHostState, snackbarMessageHandler.messages) {
                val job = coroutineScope.launch {
                    snackbarMessageHandler.messages.collect { message ->
                        val result = scaffoldState.snackbarHostState.showSnackbar(
                            message = message.text(context),
                            duration = duration,
                        )
                        onResult?.invoke(result)
                    }
                }
                // Cancelling here stops the old collector before a restarted effect launches a new
                // one, so two collectors never run for the same key change.
                onDispose { job.cancel() }
            }
        }

        /**
         * Every migration runs inside a single updateData call, in list order, and each one sees
         * the output of the ones before it. Only migrations whose shouldMigrate returned true have
         * a cleanUp queued. For example, with migrations A, B and C where only B declines, the
         * data becomes C(A(start)) and the clean ups run A then C. Clean ups start only after
         * updateData returns; if the update throws, none of them run.
         */
        @JvmStatic
        internal suspend fun <T> runMigrations(migrations: List<DataMigration<T>>, initializerApi: InitializerApi<T>) {
            val cleanUps = mutableListOf<suspend () -> Unit>()
            initializerApi.updateData { startingData ->
                var data = startingData
                for (migration in migrations) {
                    if (migration.shouldMigrate(data)) {
                        cleanUps.add { migration.cleanUp() }
                        data = migration.migrate(data)
                    }
                }
                data
            }

            // every clean up runs; the first failure is thrown with the later ones suppressed
            var cleanUpFailure: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (exception: Throwable) {
                    val failure = cleanUpFailure
                    if (failure == null) {
                        cleanUpFailure = exception
                    } else {
                        // If both A and C fail, A's exception is thrown and C's is attached to it
                        // as suppressed.
                        failure.addSuppressed(exception)
                    }
                }
            }
            cleanUpFailure?.let { throw it }
        }

        /**
         * Only on API level 31 exactly is the builder marked expedited, with
         * RUN_AS_NON_EXPEDITED_WORK_REQUEST as the out-of-quota fallback; every other level leaves
         * the builder unchanged and only logs. The builder is mutated in place and nothing is
         * returned, so this cannot be chained.
         */
        @JvmStatic
        fun WorkRequest.Builder<*, *>.shouldExpeditedBeSet() {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt == Build.VERSION_CODES.S) {
                val message = "Expedited Request: $sdkInt"
                AppLog.logger.tag("WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest>.shouldExpeditedBeSet()")
                AppLog.logger.debug(message)
                setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            } else {
                val message = "UnExpedited Request. $sdkInt"
                AppLog.logger.tag("WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest>.shouldExpeditedBeSet()")
                AppLog.logger.debug(message)
            }
        }

        /**
         * The arguments are positional, so their order must follow the PaymentMethodDto
         * constructor. Cash selection survives only when the option allows it and useExclusively
         * is true: showCashSelection true with useExclusively false gives false.
         */
        @JvmStatic
        fun Payment.toResultModel(
            paymentMethod: PaymentMethod,
            pspTechnicalName: String,
            pspSystemName: String,
            useExclusively: Boolean,
        ) = PaymentMethodDto(
            paymentMethod,
            pspTechnicalName,
            pspSystemName,
            this.surchargeType,
            this.title,
            this.description,
            this.showCashSelection && useExclusively,
            this.showVouchers,
            this.selectionLabelUrl,
            this.descriptionLines,
            this.infoItems,
            this.infoUrl,
            this.requiredFields,
        )

        /**
         * An Activity key with a component name takes the first branch. Every other key, or an
         * Activity whose componentName is null, builds its three strings from the key's own type.
         */
        @JvmStatic
        fun buildAnalyticsKey(name: String?, key: Any): ScreenKey {
            val activityComponent = when (key) {
                is Activity -> key.componentName
                else -> null
            }
            return if (activityComponent != null) {
                // The identity hash separates two live instances of the same activity class: both
                // share className but get different first values.
                val factoryKey = with(activityComponent) { "$className@${System.identityHashCode(key)}" }
                val packageName = with(activityComponent) {
                    // With package "a.b" and class "Main" the result is "a.b.Main". A class that
                    // is already "a.b.Main", or any class name containing a dot such as "x.Main",
                    // is kept as it is, and an empty package also keeps the class name.
                    when {
                        packageName.isEmpty() -> className
                        className.startsWith("$packageName.") -> className
                        className.contains('.') -> className
                        else -> "${packageName}.$className"
                    }
                }
                // An explicit name wins; otherwise the screen name is the component's class name.
                val screenName = name ?: with(activityComponent) { className }
                ScreenKey(
                    factoryKey,
                    packageName,
                    screenName,
                )
            } else {
                // For an enum constant Tab.HOME this gives "<Tab class name>@HOME", "<Tab class
                // name>.HOME" and "HOME". Strings and numbers use their text for all three values.
                // Any other object uses its toString, then its canonical name (or the simple name
                // when there is no canonical name), then its class name; name, when given,
                // replaces only the third value.
                ScreenKey(
                    when (key) {
                        is String -> key
                        is Number -> key.toString()
                        is Enum<*> -> "${key::class.java.name}@${key.name}"
                        else -> key.toString()
                    },
                    when (key) {
                        is String -> key
                        is Number -> key.toString()
                        is Enum<*> -> "${key::class.java.name}.${key.name}"
                        else -> key::class.java.canonicalName ?: key::class.java.simpleName
                    },
                    name ?: when (key) {
                        is String -> key
                        is Number -> key.toString()
                        is Enum<*> -> key.name
                        else -> key::class.java.name
                    },
                )
            }
        }

        // the last created instance is kept and reused while its parameters still match: the caller's
        // previous instance first, then the shared last-created one; the font family resolver must
        // be the same instance, not just an equal one
        @JvmStatic
        internal fun obtainTextParams(
            previous: MinLinesConstrainer?,
            layoutDirection: LayoutDirection,
            style: TextStyle,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver,
        ): MinLinesConstrainer = MinLinesConstrainer.from(previous, layoutDirection, style, density, fontFamilyResolver)

        /**
         * A missing "type" makes get return null, so asString throws a NullPointerException that
         * is rethrown as JsonParseException. The four optional fields use safe calls, so a missing
         * key stays null. Each of the three caught kinds is wrapped with the original as its
         * cause.
         */
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseDevice(jsonObject: JsonObject): x_2 {
            return try {
                x_2(
                    DeviceTypeParser.fromJsonValue(jsonObject.get("type").asString),
                    jsonObject.get("name")?.asString,
                    jsonObject.get("model")?.asString,
                    jsonObject.get("brand")?.asString,
                    jsonObject.get("architecture")?.asString
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Device", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Device", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Device", e)
            }
        }

        /**
         * Both fields are optional. A present string is passed to K0_2.a or Q0_2.a, and any
         * exception of the three caught kinds raised there is wrapped as well.
         */
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseDdSession(jsonObject: JsonObject): m0_2 {
            return try {
                m0_2(
                    jsonObject.get("plan")?.asString?.let { K0_2.a(it) },
                    jsonObject.get("session_precondition")?.asString?.let { Q0_2.a(it) }
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type DdSession", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type DdSession", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type DdSession", e)
            }
        }

        /**
         * format_version is required and is read first, but the check that it equals 2 runs only
         * after the nested values are parsed. A failed check throws IllegalStateException, which
         * is caught and rethrown as "Unable to parse json into type Dd". A JsonParseException
         * raised by parseDdSession is none of the three caught kinds, so it passes through
         * unwrapped with its own message.
         */
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseDdRoot(jsonObject: JsonObject): k1_2 {
            return try {
                val formatVersion = jsonObject.get("format_version").asLong
                val session = jsonObject.get("session")?.let { parseDdSession(it.asJsonObject) }
                val configuration = jsonObject.get("configuration")?.let { ConfigurationParsers.parseConfiguration(it.asJsonObject) }
                val browserSdkVersion = jsonObject.get("browser_sdk_version")?.asString
                val discarded = jsonObject.get("discarded")?.asBoolean
                check(formatVersion == 2L)
                k1_2(session, configuration, browserSdkVersion, discarded)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Dd", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Dd", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Dd", e)
            }
        }

        /**
         * This has the same shape as parseDevice, but the type string goes through Z1_2.a and the
         * result is a Y1_2; it uses the same "Device" message.
         */
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseDeviceInfo(jsonObject: JsonObject): Y1_2 {
            return try {
                Y1_2(
                    Z1_2.a(jsonObject.get("type").asString),
                    jsonObject.get("name")?.asString,
                    jsonObject.get("model")?.asString,
                    jsonObject.get("brand")?.asString,
                    jsonObject.get("architecture")?.asString
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Device", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Device", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Device", e)
            }
        }

        /**
         * "id" is required; a missing key surfaces as a NullPointerException that is wrapped.
         */
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseContainerView(jsonObject: JsonObject): U2_2 {
            return try {
                U2_2(
                    jsonObject.get("id").asString
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type ContainerView", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type ContainerView", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type ContainerView", e)
            }
        }

        /**
         * Both dimensions are required and kept as Number, without conversion to a specific
         * numeric type.
         */
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseViewport(jsonObject: JsonObject): O3_2 {
            return try {
                O3_2(
                    jsonObject.get("width").asNumber,
                    jsonObject.get("height").asNumber
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Viewport", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Viewport", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Viewport", e)
            }
        }

        /**
         * The trim removes every character up to and including the space, which covers control
         * characters too. A null input yields an InvalidAuthorization holding the text "null".
         */
        @JvmStatic
        fun parseAuthorization(authorization: String?): Authorization {
            val trimmedAuthorization = authorization?.trim { it <= ' ' }

            if (trimmedAuthorization == null || TextUtils.isEmpty(authorization)) {
                return InvalidAuthorization(
                    trimmedAuthorization ?: "null",
                    "Authorization provided is invalid: $trimmedAuthorization"
                )
            }

            // The tokenization key pattern is tried first: three alphanumeric segments joined by
            // underscores, where the last segment may contain further underscores, for example
            // "ab_cd_ef_1". Otherwise the text must have base64 form, whole four-character groups
            // with optional "=" padding, to become a ClientToken. Any InvalidArgumentException
            // thrown while building a result becomes an InvalidAuthorization carrying that
            // exception's message.
            return try {
                val accessToken =
                    Pattern.compile("^[a-zA-Z0-9]+_[a-zA-Z0-9]+_[a-zA-Z0-9_]+$")
                when {
                    accessToken.matcher(trimmedAuthorization).matches() -> TokenizationKey(
                        trimmedAuthorization
                    )
                    // A whitespace-only input such as "   " passes the earlier check because the
                    // untrimmed string is not empty. It trims to "", and since this pattern needs
                    // at least one group, the empty text matches neither pattern and falls through
                    // to InvalidAuthorization.
                    Pattern.compile("([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)")
                        .matcher(trimmedAuthorization).matches() -> {
                        ClientToken(trimmedAuthorization)
                    }
                    else -> {
                        InvalidAuthorization(
                            trimmedAuthorization,
                            "Authorization provided is invalid: $trimmedAuthorization"
                        )
                    }
                }
            } catch (exception: InvalidArgumentException) {
                InvalidAuthorization(trimmedAuthorization, exception.message!!)
            }
        }

        // bit 0 of the mask selects the default kind filter
        @JvmStatic
        fun MemberScope.getContributedDescriptors(
            kindFilter: DescriptorKindFilter?,
            mask: Int,
        ): Collection<DeclarationDescriptor> {
            // When bit 0 is clear, kindFilter must be non-null. The name filter passed on accepts
            // every name.
            val filter = if ((mask and 1) != 0) DescriptorKindFilter.ALL else kindFilter!!
            return getContributedDescriptors(filter) { true }
        }

        /**
         * Parsing and formatting share one UTC formatter, so the day is never shifted and the
         * output is normalized to the yyyy-MM-dd form. parse reads from the start of the string
         * and ignores any trailing text, such as a time part. With the default lenient parsing,
         * out-of-range fields roll over instead of failing; only a ParseException yields null.
         */
        @JvmStatic
        fun dateToGtm(s: String): String? = try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            inputFormat.parse(s)?.let { date -> inputFormat.format(date) }
        } catch (e: ParseException) {
            null
        }

        @JvmStatic
        fun requireInstance(): Ld.U_2 {
            val instance = Ld.N.e
            val initResult = Ld.N.b.b as Result<*>?
            val failure = initResult?.exceptionOrNull()
            // The checks run in priority order: a stored failure is reported even when no instance
            // exists. Next, no instance gives NotInitializedException. An instance with a
            // successful result is returned. Anything else, including an instance whose result is
            // not yet present, gives NotReadyException.
            val state: Ld.I_2 = when {
                failure != null -> Ld.G_2(failure)
                instance == null -> Ld.G_2(NotInitializedException())
                initResult != null && !initResult.isFailure -> Ld.H_2(instance)
                else -> Ld.G_2(NotReadyException())
            }
            // The state's payload is either thrown or returned, so this function never returns
            // without an instance.
            return when (state) {
                is Ld.G_2 -> throw state.a
                is Ld.H_2 -> state.a
            }
        }

        // last element of the progression from f towards l with step s
        @JvmStatic
        fun alignToStep(
            f: Int,
            l: Int,
            s: Int
        ) = when {
            // If f is already at or past l, the result is l. Otherwise, with f=0, l=10 and s=3, 10
            // mod 3 is 1 and 0 mod 3 is 0, so d is 1 and the result is 9, the last of 0, 3, 6, 9.
            // With f=1 the remainders match, d is 0 and the result is 10.
            s > 0 -> {
                if (f >= l) l
                else {
                    // This remainder is never negative for a positive divisor: -7 % 3 is -1, which
                    // becomes 2. Both remainders are below s, so their difference stays between -s
                    // and s.
                    val mod: Int.(Int) -> Int = fun Int.(y: Int): Int {
                        val r = this % y
                        return if (r >= 0) r else r + y
                    }

                    val d = (l.mod(s) - f.mod(s)).mod(s)
                    l - d
                }
            }

            // This mirrors the positive case with the operands swapped. With f=10, l=0 and s=-3,
            // absStep is 3 and d is (1 - 0) mod 3, which is 1, so the result is 1, the last of 10,
            // 7, 4, 1.
            s < 0 -> {
                if (f <= l) l
                else {
                    val absStep = -s
                    val mod: Int.(Int) -> Int = fun Int.(y: Int): Int {
                        val r = this % y
                        return if (r >= 0) r else r + y
                    }

                    val d = (f.mod(absStep) - l.mod(absStep)).mod(absStep)
                    l + d
                }
            }

            else -> throw IllegalArgumentException("Step is zero.")
        }

        /**
         * Only the application context is passed on, even when an Activity is given. When Ld.N.c
         * is true, the call is stored in Ld.N.d as a lambda instead of being made now.
         */
        @JvmStatic
        fun initializeUsercentrics(context: Context, usercentricsOptions: UsercentricsOptions) {
            val application = context.applicationContext
            when {
                Ld.N.c -> Ld.N.d = { Ld.N.b(application, usercentricsOptions) }
                else -> Ld.N.b(application, usercentricsOptions)
            }
        }

        /**
         * A null receiver gives false. The API check short-circuits before the HARDWARE constant,
         * which exists only from API 26, is compared.
         */
        @JvmStatic
        fun Bitmap.Config?.isHardwareConfig(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this == Bitmap.Config.HARDWARE
        }

        // bit 3 of the mask drops the throwable, bit 4 resets onlyOnce
        @JvmStatic
        fun InternalLogger.logWithDefaults(
            level: InternalLogger.Level,
            target: InternalLogger.Target,
            messageBuilder: () -> String,
            throwable: Throwable?,
            onlyOnce: Boolean,
            mask: Int
        ) {
            // For example, mask 0x18 drops the throwable and forces onlyOnce to false, while mask
            // 8 drops only the throwable and keeps onlyOnce. The final log argument is always
            // null.
            val resolvedThrowable = if ((mask and 8) != 0) null else throwable
            val resolvedOnlyOnce = if ((mask and 0x10) != 0) false else onlyOnce
            this.log(level, target, messageBuilder, resolvedThrowable, resolvedOnlyOnce, null)
        }

        // bit 3 of the mask drops the throwable
        @JvmStatic
        fun InternalLogger.logWithDefaults(
            level: InternalLogger.Level,
            targets: List<InternalLogger.Target>,
            messageBuilder: () -> String,
            throwable: Throwable?,
            mask: Int
        ) {
            // This list form always passes onlyOnce as false; unlike the single-target form, the
            // mask has no onlyOnce bit.
            val resolvedThrowable = if ((mask and 8) != 0) null else throwable
            this.log(level, targets, messageBuilder, resolvedThrowable, false, null)
        }

        // the list overload called with the logger as its first argument, onlyOnce false
        @JvmStatic
        fun logListWithDefaults(
            logger: InternalLogger,
            level: InternalLogger.Level,
            targets: List<InternalLogger.Target>,
            messageBuilder: () -> String,
            throwable: Throwable?
        ) {
            // Unlike the mask variants, the throwable is always forwarded as given.
            logger.log(level, targets, messageBuilder, throwable, false, null)
        }

        // the same with the default-argument mask: bit 3 drops the throwable
        @JvmStatic
        fun logListWithDefaults(
            logger: InternalLogger,
            level: InternalLogger.Level,
            targets: List<InternalLogger.Target>,
            messageBuilder: () -> String,
            throwable: Throwable?,
            mask: Int
        ) {
            // It forwards to the list extension, which drops the throwable only when bit 3 of the
            // mask is set.
            logger.logWithDefaults(level, targets, messageBuilder, throwable, mask)
        }

        // the single-target overload called with the logger as its first argument: bit 3 of the
        // mask drops the throwable, bit 4 resets onlyOnce
        @JvmStatic
        @JvmName("logToTarget")
        fun logWithDefaults(
            logger: InternalLogger,
            level: InternalLogger.Level,
            target: InternalLogger.Target,
            messageBuilder: () -> String,
            throwable: Throwable?,
            onlyOnce: Boolean,
            mask: Int
        ) = logger.logWithDefaults(level, target, messageBuilder, throwable, onlyOnce, mask)

        /**
         * This is the same forwarding as logToTarget under another name; both end in the
         * single-target extension, so the same mask bits apply.
         */
        @JvmStatic
        fun log(
            logger: InternalLogger,
            level: InternalLogger.Level,
            target: InternalLogger.Target,
            messageBuilder: () -> String,
            throwable: Throwable?,
            onlyOnce: Boolean,
            mask: Int
        ) = logger.logWithDefaults(level, target, messageBuilder, throwable, onlyOnce, mask)
    }

    /**
     * Every candidate is accepted unless a subclass overrides this to filter.
     */
    open fun accepts(candidate: Candidate): Boolean = true

    abstract fun handle(value: String)
}
