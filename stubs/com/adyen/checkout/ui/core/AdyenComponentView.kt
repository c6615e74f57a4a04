// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.ui.core


import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner

/** A plain empty view: the SDK's payment form is not available, so it shows nothing and takes no input. */
open class AdyenComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.widget.LinearLayout(context, attrs, defStyleAttr) {
    /** The attached component delegate; none is ever attached, so it stays null. */
    var c: Refreshable? = null

    /** The component whose form this view shows; the stand-in has no form, so it only keeps it. */
    var component: Any? = null

    fun attach(component: Any, lifecycleOwner: LifecycleOwner) {
        this.component = component
    }

    interface Refreshable {
        fun refresh()
    }
}
