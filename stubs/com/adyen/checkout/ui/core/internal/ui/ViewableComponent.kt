// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.ui.core.internal.ui

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner

/** A component with a form of its own, which AdyenComponentView shows when the component is attached. */
interface ViewableComponent {
    fun createView(context: Context, lifecycleOwner: LifecycleOwner): View
}
