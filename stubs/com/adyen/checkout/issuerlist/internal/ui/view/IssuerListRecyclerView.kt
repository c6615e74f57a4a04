// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.issuerlist.internal.ui.view


import android.content.Context
import android.util.AttributeSet

/** A plain empty view: the SDK's payment form is not available, so it shows nothing and takes no input. */
open class IssuerListRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.widget.LinearLayout(context, attrs, defStyleAttr) {
    /** The component's state that a pick in the list updates; set when the component binds the view. */
    lateinit var issuerListDelegate: com.adyen.checkout.issuerlist.internal.ui.IssuerListDelegate
}
