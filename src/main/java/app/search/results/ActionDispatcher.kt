/*
 * Runs one of many small actions chosen by an integer selector, using two untyped values that each
 * branch casts to the types it needs. Some branches act on the app and return Unit: tracking a
 * click and navigating to a date, sending a payment click, or opening the search in a custom tab.
 * Others build and return a log message string, a result from Braze or another helper, an enum
 * descriptor, or a map from JSON names to element indices. A value of the wrong type for the
 * chosen branch fails at its cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class)

package app.search.results

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import analytics.events.TypedTrackingEvent
import app.eldanor.DialogButton as ClickSource
import app.event.ConsumableEvent
import app.home.PaymentAdapter as ActionHolder
import app.home.PaymentTypeUiModel
import app.home.RecentPaymentUiModel
import app.model2.DateTime
import app.payment.adyen.ActionHandler
import app.trip.seats.TrackerConfig
import bo.app.a9
import bo.app.b6
import bo.app.d7
import bo.app.d8
import bo.app.de
import bo.app.f1
import bo.app.f6
import com.braze.Braze
import com.braze.BrazeUser
import com.braze.enums.Channel
import com.braze.images.DefaultBrazeImageLoader
import com.braze.models.FeatureFlag
import com.braze.models.inappmessage.IInAppMessageZippedAssetHtml
import com.braze.push.BrazePushReceiver
import com.braze.support.getPrettyPrintedString
import com.braze.support.IntentUtils
import com.braze.support.WebContentUtils
import com.braze.ui.actions.UriAction
import com.braze.ui.actions.brazeactions.BrazeActionParser
import com.braze.ui.actions.brazeactions.steps.StepData
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer
import de.braberio.activity.MainActivity
import org.json.JSONArray
import java.io.File
import java.net.URL
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException
import kotlinx.serialization.json.internal.namingStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Because it implements () -> Any?, an instance can be passed wherever a no-argument function is
 * expected. The selector never changes, so every call takes the same branch with the same two
 * values.
 */
class ActionDispatcher(
    val selector: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (selector) {
            0 -> {
                val viewModel = first as SearchResultsViewModel
                viewModel.consentRunner.track(TypedTrackingEvent(24))
                // The tracking event above is already sent by the time a null date makes this !!
                // throw NullPointerException.
                val eventDate = (second as DateTime?)!!
                // The date is taken in the event's own zone, not the device's. For example,
                // epochSecond 0 with zone UTC gives 1970-01-01, and with America/New_York it gives
                // 1969-12-31. An unknown zone id makes ZoneId.of throw.
                val date = java.time.Instant.ofEpochSecond(eventDate.epochSecond).atZone(java.time.ZoneId.of(eventDate.timeZone)).toLocalDate()
                viewModel.mutableEvents.value = ConsumableEvent(GoToAvailableDepartureDate(date))
            }

            1 -> {
                val root = first as View
                val view = second as ViewGroup
                // Braze UI's ViewUtils log message; its own lambda body is private in the served SDK.
                return "Removed view: $root\nfrom parent: $view"
            }

            2 -> {
                val helper = first as EnumSerializer<*>
                val elementNames = helper.values
                val enumName = second as String
                // Builds an enum descriptor named by second, with one element per constant of the
                // serializer in the order of its values, so each element's index is the constant's
                // position: constants A, B give A at 0 and B at 1. Element names are the
                // constants' Kotlin names, and false marks none of them optional.
                val descriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(
                    enumName,
                    elementNames.size
                )
                for (element in elementNames) {
                    descriptor.addElement(element.name, false)
                }
                return descriptor
            }

            3 -> {
                // Alternative names go in before the element's own name, and putOrThrow throws on
                // any repeated key instead of overwriting it. Example: element 0 named Red with
                // @JsonNames("r") gives r→0 and red→0 when enum keys are lowercased; with
                // lowercasing off and no naming strategy it gives only r→0.
                val ret = LinkedHashMap<String, Int>()
                val json = second as Json
                val config = json.configuration
                val descriptor = first as SerialDescriptor
                // Keys are lowercased only when config.decodeEnumsCaseInsensitive is set and the
                // descriptor is an enum.
                val alternativeNamesIsMap = config.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                val strategy = descriptor.namingStrategy(json)
                val elementsCount = descriptor.elementsCount
                for (index in 0 until elementsCount) {
                    // Each alternative name from the element's JsonNames annotation is mapped to
                    // that element's index.
                    val jsonNames = descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().singleOrNull()
                    jsonNames?.names
                        ?.forEach { name ->
                            val key = if (alternativeNamesIsMap) name.lowercase() else name
                            putOrThrow(ret, descriptor, key, index)
                        }
                    // The element's own name is added lowercased in the lowercasing case, or as the
                    // naming strategy transforms it. Otherwise key stays null and nothing more is added.
                    val key = if (alternativeNamesIsMap) descriptor.getElementName(index).lowercase() else strategy?.serialNameForJson(descriptor, index, descriptor.getElementName(index))
                    if (key != null) putOrThrow(ret, descriptor, key, index)
                }
                // An empty result is returned as emptyMap rather than the empty LinkedHashMap
                // built above.
                return ret.ifEmpty { emptyMap<String, Int>() }
            }

            4 -> {
                val holder = first as ActionHolder
                val recentPayment = second as RecentPaymentUiModel
                // The recent payment's stored info goes along with its method; selector 5 below
                // makes the same call with null instead.
                holder.onPaymentClick(recentPayment.paymentMethod, recentPayment.recentPaymentInfo)
            }

            5 -> {
                val holder = first as ActionHolder
                val model = second as PaymentTypeUiModel
                holder.onPaymentClick(model.paymentMethod, null)
            }

            6 -> {
                val activity = first as MainActivity
                // The click is tracked before the URL is built and opened, so it is recorded even
                // if either of those steps throws.
                activity.flixAnalytics.track(TrackerConfig(ClickSource.CTA))
                // The URL comes from the saved search state, and the page opens in a custom tab
                // using the ComposeView's context.
                val result = activity.webBookingUrlBuilder.buildSearchUrl(activity.searchPreferences.loadState(), false)
                val customTabsLauncher = activity.customTabsLauncher
                val compose = second as ComposeView
                customTabsLauncher.openUrl(compose.context, result, false)
            }

            7 -> {
                // Selectors 7 to 15, 17 to 28 and else only cast both values, pass them to a
                // static helper and return its result.
                // Selectors 7 to 23 but 10, 11 and 16 give the served Braze SDK's private log
                // messages, written here in place.
                return "Caught exception while performing the push notification handling work. Action: ${first as String} Intent: ${second as Intent}"
            }

            8 -> {
                // optJSONArray yields null when the step's JSON has no array under StepData.ARGS,
                // so the message then reads "Got: null".
                return "Expected ${first as IntRange} arguments. Got: ${(second as StepData).srcJson.optJSONArray(StepData.ARGS)}"
            }

            9 -> {
                return "Download of html content to local directory failed for remote url: ${(first as IInAppMessageZippedAssetHtml).assetsZipRemoteUrl} . Returned local url is: ${second as String}"
            }

            10 -> {
                // The result of requestBannersRefresh is returned. The cast to List<String> checks
                // only that first is a List, not the types of its elements.
                @Suppress("UNCHECKED_CAST")
                return (second as Braze).requestBannersRefresh(first as List<String>)
            }

            // The instance returned by getInstance is dropped and Unit is returned.
            11 -> {
                // Braze's own setup work for an instance runs when the instance is first had.
                return Braze.getInstance(second as Context).let { Unit }
            }

            12 -> {
                return "Failed to set custom json attribute ${first as String} with value \n${(second as JSONArray).getPrettyPrintedString()}."
            }

            13 -> {
                return "Got bitmap from mem cache for key ${first as String}\nMemory cache stats: ${(second as DefaultBrazeImageLoader).memoryCache}"
            }

            14 -> {
                return "Headers specify that this image should not be cached (${first as Map.Entry<*, *>}). Not caching ${second as Uri}"
            }

            15 -> {
                return "Key ${first as String} does not exist in properties ${(second as FeatureFlag).properties}."
            }

            // The function's result is discarded, and the call returns Unit from the end of
            // invoke.
            16 -> {
                (first as (String) -> Any?).invoke(second as String)
            }

            17 -> {
                val options = second as BitmapFactory.Options
                return "The bitmap metadata with image url ${first as URL} had bounds: (height ${options.outHeight} width ${options.outWidth}). Returning a bitmap with no sampling."
            }

            18 -> {
                return "Exception in image bitmap download for Uri: ${first as String} ${(second as Exception).message}"
            }

            19 -> {
                val options = second as BitmapFactory.Options
                return "The bitmap metadata with image uri ${first as Uri} had bounds: (height ${options.outHeight} width ${options.outWidth}). Returning a bitmap with no sampling."
            }

            20 -> {
                return "Sent intent with component ${first as ComponentName} and explicit intent ${second as Intent}"
            }

            21 -> {
                return "Error during unpack of zip file ${(first as File).absolutePath} to ${second as String}."
            }

            22 -> {
                return "Failed to handle uri ${first as Uri} with extras: ${second as Bundle}"
            }

            23 -> {
                return "Attempting to parse Braze Action with channel ${first as Channel} and uri:\n'${second as Uri}'"
            }

            24 -> {
                return a9.a(first, second as kotlin.reflect.KProperty<*>)
            }

            25 -> {
                return b6.a(
                    first as Class<*>,
                    second as HashSet<*>
                )
            }

            26 -> {
                return de.a(first as d8, second as kotlin.jvm.internal.Ref.ObjectRef<*>)
            }

            27 -> {
                return f1.a(first as f1, second as String)
            }

            28 -> {
                return f6.a(
                    first as f6,
                    second as Set<*>
                )
            }

            else -> {
                // Every selector not matched above lands here, including negative ones and values
                // above 28.
                return f6.a(first as f6, second as d7)
            }
        }
        // Selectors 0, 4, 5, 6 and 16 reach this point, since they have no return of their own.
        return Unit
    }

    /** Maps [name] to [index]; a name that already stands for another element is an error. */
    private fun putOrThrow(names: MutableMap<String, Int>, descriptor: SerialDescriptor, name: String, index: Int) {
        // The check comes before the write, so a name is never moved silently to another index. It
        // also throws when one element offers the same key twice, e.g. @JsonNames("red") on Red
        // with enum keys lowercased, because "red" is then added both as an alias and as the
        // element's own name.
        if (name in names) {
            throw JsonException(
                "The suggested name '$name' for property ${descriptor.getElementName(index)} is already one of the " +
                    "names for property ${descriptor.getElementName(names.getValue(name))} in $descriptor"
            )
        }
        names[name] = index
    }
}
