// Stands in for the Datadog Android SDK's provider registration (no registry serves the SDK), under the name
// the sources give it: a provider is registered with and unregistered from the app's context.
// app.mapping.PaymentConfigAdapter is the no-op one; only the members it implements.
package app.core2

import android.content.Context

interface CoreModule {
    fun initialize(context: Context)

    fun setupWithContext(context: Context)
}
