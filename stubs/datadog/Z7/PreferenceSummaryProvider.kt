// Stands in for the Datadog Android SDK's tracking strategy (no registry serves the SDK), under the name the
// sources give it: a strategy is registered with an SDK core and the app's context, and unregistered from the
// context. app.mapping.PaymentModelAdapter is a no-op one; only the members it implements.
package Z7

import android.content.Context

interface PreferenceSummaryProvider {
    fun initWithCore(sdkCore: N6.a_2, context: Context)

    fun initialize(context: Context)
}
