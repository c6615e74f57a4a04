/*
 * Turns a consent-flow step into an Adjust event. apply resolves the event token from the input's
 * key. When the input is a ConsentContext, it gathers parameters from the context lookup, then
 * merges in the default mfbid callback parameter and sends the event through the instance held by
 * the AdjustInitializer. An entry under Revenue_Key becomes the event's EUR revenue. Every other
 * entry must be an AdjustParameter and is routed by its NumberCodecs type.
 */
package app.analytics.adjust

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyProvider
import com.adjust.sdk.AdjustEvent

class AdjustEventTracker(val initializer: AdjustInitializer, name: String) : ConsentStep {

    val defaultParameters: Map<String, AdjustParameter> = mapOf("mfbid" to AdjustParameter(name, NumberCodecs.Callback))

    fun formatLocalDate(localDate: LocalDate): String {
        return DateTimeFormatter.ISO_LOCAL_DATE.format(localDate)
    }

    override fun apply(input: KeyProvider) {
        val key = input.key.resolve(this)!!
        @Suppress("UNCHECKED_CAST")
        val values = (if (input is ConsentContext) input.getLookup().lookup(this) as Map<String, Any?> else emptyMap()).toMutableMap()
        // Defaults are added last, so they replace any looked-up entry with the same key, such as
        // mfbid.
        values.putAll(defaultParameters)
        val event = AdjustEvent(key)

        for (entry in values.entries) {
            val paramKey = entry.key
            val param = entry.value

            // Revenue is set on the event itself instead of being sent as a parameter
            if (paramKey == "Revenue_Key") {
                event.setRevenue((param as AdjustRevenue).amount, "EUR")
                continue
            }

            if (param !is AdjustParameter) throw IllegalStateException("param must be type of AdjustParameter")

            val str = param.value.toString()

            when (param.type) {
                NumberCodecs.Callback -> event.addCallbackParameter(paramKey, str)
                NumberCodecs.Partner -> event.addPartnerParameter(paramKey, str)
                NumberCodecs.CallbackAndPartner -> {
                    event.addCallbackParameter(paramKey, str)
                    event.addPartnerParameter(paramKey, str)
                }
            }
        }
        // While the initializer holds no instance, the event is dropped without error.
        initializer.adjustInstance?.trackEvent(event)
    }
}
