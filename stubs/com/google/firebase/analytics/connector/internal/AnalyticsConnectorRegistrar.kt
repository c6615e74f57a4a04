// Stands in for Firebase (com.google.firebase), which no registry serves at the versions tried: the
// factory of the analytics connector component, under the name the sources call.
package com.google.firebase.analytics.connector.internal

import android.content.Context
import com.google.firebase.components.ComponentContainer
import connector.AnalyticsConnectorImpl

object AnalyticsConnectorRegistrar {
    /** The connector over the container's application context. */
    @JvmStatic
    fun `_lambda$getComponents$0`(container: ComponentContainer): AnalyticsConnectorImpl =
        AnalyticsConnectorImpl.getInstance(container.get(Context::class.java))
}
