// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.ui.core


import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import com.adyen.checkout.ui.core.internal.ui.ViewableComponent

/**
 * Shows the form of the component attached to it (a [ViewableComponent], such as the card component);
 * a component without a form of its own leaves it empty.
 */
open class AdyenComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.widget.LinearLayout(context, attrs, defStyleAttr) {
    /** The attached component delegate; none is ever attached, so it stays null. */
    var c: Refreshable? = null

    /** The component whose form this view shows. */
    var component: Any? = null

    fun attach(component: Any, lifecycleOwner: LifecycleOwner) {
        this.component = component
        removeAllViews()
        if (component is ViewableComponent) {
            addView(component.createView(context, lifecycleOwner), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    interface Refreshable {
        fun refresh()
    }
}
