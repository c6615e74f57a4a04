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
import analytics.source.ClickSource
import app.event.ConsumableEvent
import app.home.ActionHolder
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
import com.braze.support.BrazeImageUtils
import com.braze.support.IntentUtils
import com.braze.support.WebContentUtils
import com.braze.ui.actions.UriAction
import com.braze.ui.actions.brazeactions.BrazeActionParser
import com.braze.ui.actions.brazeactions.steps.StepData
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer
import com.braze.ui.support.ViewUtils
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
 * Runs one of many actions chosen by selector. first and second are cast to the types the chosen
 * branch expects, so a mismatched pair throws ClassCastException.
 */
class ActionDispatcher(
    val selector: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        // Selectors outside 0 to 28, negatives included, fall to the else branch. Branches that do
        // not return end at the Unit return below.
        when (selector) {
            0 -> {
                val viewModel = first as SearchResultsViewModel
                viewModel.consentRunner.track(TypedTrackingEvent(24))
                // A null date throws NullPointerException here, after the event above has already
                // been tracked.
                val eventDate = (second as DateTime?)!!
                val date = java.time.Instant.ofEpochSecond(eventDate.epochSecond).atZone(java.time.ZoneId.of(eventDate.timeZone)).toLocalDate()
                viewModel.mutableEvents.value = ConsumableEvent(GoToAvailableDepartureDate(date))
            }

            1 -> {
                val root = first as View
                val view = second as ViewGroup
                return ViewUtils.f(root, view)
            }

            2 -> {
                val helper = first as EnumSerializer<*>
                val elementNames = helper.values
                val enumName = second as String
                // The element count given here matches the number of names added below: one
                // element per name, in order.
                val descriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(
                    enumName,
                    elementNames.size
                )
                for (element in elementNames) {
                    // false marks each element as not optional.
                    descriptor.addElement(element.name, false)
                }
                return descriptor
            }

            3 -> {
                val ret = LinkedHashMap<String, Int>()
                val json = second as Json
                val config = json.configuration
                val descriptor = first as SerialDescriptor
                // Keys are lowercased only when config.decodeEnumsCaseInsensitive is set and the
                // descriptor is an enum.
                val alternativeNamesIsMap = config.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                descriptor.namingStrategy(json)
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
                    // The element's own name is added only in the lowercasing case. Otherwise key
                    // stays null and nothing more is added.
                    val key = if (alternativeNamesIsMap) descriptor.getElementName(index).lowercase() else null
                    if (key != null) putOrThrow(ret, descriptor, key, index)
                }
                // Returns an empty map when no names were collected.
                return ret.ifEmpty { emptyMap<String, Int>() }
            }

            4 -> {
                val holder = first as ActionHolder
                val recentPayment = second as RecentPaymentUiModel
                (holder.clickHandler as ActionHandler).invoke(recentPayment)
            }

            5 -> {
                val holder = first as ActionHolder
                val model = second as PaymentTypeUiModel
                (holder.clickHandler as ActionHandler).invoke(model)
            }

            6 -> {
                val activity = first as MainActivity
                activity.flixAnalytics.track(TrackerConfig(ClickSource.CTA))
                // The booking URL is built from the current search criteria before the browser or
                // custom tab is opened.
                val result = activity.webBookingUrlBuilder.buildSearchUrl(activity.searchPreferences.loadState(), false)
                val customTabsLauncher = activity.customTabsLauncher
                val compose = second as ComposeView
                customTabsLauncher.openUrl(compose.context, result, false)
            }

            7 -> {
                // Selectors 7 to 15, 17 to 28 and else only cast both values, pass them to a
                // static helper and return its result.
                return BrazePushReceiver.Companion.x(
                    first as String,
                    second as Intent
                ) as Any?
            }

            8 -> {
                return StepData.e(
                    first as gs.g_2,
                    second as StepData
                ) as Any?
            }

            9 -> {
                return BackgroundInAppMessagePreparer.a(
                    first as IInAppMessageZippedAssetHtml,
                    second as String
                ) as Any?
            }

            10 -> {
                return Braze.I1(first as List<*>, second as Braze) as Any?
            }

            11 -> {
                return Braze.L(first as Braze, second as Context) as Any?
            }

            12 -> {
                return BrazeUser.x(
                    first as String,
                    second as JSONArray
                ) as Any?
            }

            13 -> {
                return DefaultBrazeImageLoader.b(
                    first as String,
                    second as DefaultBrazeImageLoader
                ) as Any?
            }

            14 -> {
                return DefaultBrazeImageLoader.d(
                    first as Map.Entry<*, *>,
                    second as Uri
                ) as Any?
            }

            15 -> {
                return FeatureFlag.a(first as String, second as FeatureFlag) as Any?
            }

            16 -> {
                (first as (String) -> Any?).invoke(second as String)
            }

            17 -> {
                return BrazeImageUtils.t(
                    first as URL,
                    second as BitmapFactory.Options
                ) as Any?
            }

            18 -> {
                return BrazeImageUtils.j(
                    first as String,
                    second as Exception
                ) as Any?
            }

            19 -> {
                val options = second as BitmapFactory.Options
                return BrazeImageUtils.b(
                    first as Uri,
                    options
                ) as Any?
            }

            20 -> {
                return IntentUtils.b(
                    first as ComponentName,
                    second as Intent
                ) as Any?
            }

            21 -> {
                return WebContentUtils.j(
                    first as File,
                    second as String
                ) as Any?
            }

            22 -> {
                return UriAction.g(
                    first as Uri,
                    second as Bundle
                ) as Any?
            }

            23 -> {
                return BrazeActionParser.j(
                    first as Channel,
                    second as Uri
                ) as Any?
            }

            24 -> {
                return a9.a(first, second as hs.x_2) as Any?
            }

            25 -> {
                return b6.a(
                    first as Class<*>,
                    second as HashSet<*>
                ) as Any?
            }

            26 -> {
                return de.a(first as d8, second as kotlin.jvm.internal.C_2) as Any?
            }

            27 -> {
                return f1.a(first as f1, second as String) as Any?
            }

            28 -> {
                return f6.a(
                    first as f6,
                    second as Set<*>
                ) as Any?
            }

            else -> {
                return f6.a(first as f6, second as d7) as Any?
            }
        }
        // Reached only by selectors 0, 4, 5, 6 and 16.
        return Unit
    }

    /** Maps [name] to [index]; a name that already stands for another element is an error. */
    private fun putOrThrow(names: MutableMap<String, Int>, descriptor: SerialDescriptor, name: String, index: Int) {
        if (name in names) {
            throw JsonException(
                "The suggested name '$name' for property ${descriptor.getElementName(index)} is already one of the " +
                    "names for property ${descriptor.getElementName(names.getValue(name))} in $descriptor"
            )
        }
        names[name] = index
    }
}
