/*
 * Builds visitor data from a visitor UUID, which is created and saved on first use, and from the
 * user traits that are missing from the stored attributes or differ from them.
 */
package app.yc

import com.talsano.surveys.infrastructure.network.VisitorData
import app.payment4.PaymentSupport
import java.util.UUID

class VisitorDataLoader(
    val storage: PaymentSupport
) {
    fun run(): VisitorData {
        var loadVisitorDataTask = storage.target as TalsanoStorage
        val sharedStateHolder = loadVisitorDataTask.sharedState

        var visitorUuid: String? = null
        val prefs = sharedStateHolder.primary
        try {
            if (prefs.contains("visitorUuid")) {
                visitorUuid = prefs.getString("visitorUuid", null)
            }
        } catch (e: ClassCastException) {
            sharedStateHolder.tertiary.javaClass
        }

        loadVisitorDataTask = storage.target as TalsanoStorage
        if (visitorUuid == null) {
            visitorUuid = UUID.randomUUID().toString()
            loadVisitorDataTask.sharedState.primary.edit().putString("visitorUuid", visitorUuid).apply()
        }
        val fromAttributes = loadVisitorDataTask.sharedState.loadAttributesMap()
        val userTraitsList = loadVisitorDataTask.sharedState.loadUserTraits()
        storage.listener!!.javaClass
        val fromTraits = userTraitsList
            .filter { it.value != null }
            .associate { it.key to it.value!! }

        val data = (fromAttributes + fromTraits).toMutableMap()
        // Only traits that are new or differ from the stored attributes are sent
        for (el in fromAttributes.entries) {
            val key = el.key
            val value = el.value
            // Example: with attributes {a=1, b=2} and traits {b=3, c=4}, a is removed because it
            // has no trait and b stays as 3 because it differs. c was never an attribute, so it
            // stays, giving {b=3, c=4}.
            if (fromTraits[key] != value && fromTraits[key] != null) {
                continue
            }
            data.remove(key)
        }
        return VisitorData(visitorUuid, data)
    }
}
