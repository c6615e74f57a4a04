// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.card.internal.ui.view


import android.content.Context
import android.util.AttributeSet

/** A plain empty view: the SDK's payment form is not available, so it shows nothing and takes no input. */
open class CardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.widget.LinearLayout(context, attrs, defStyleAttr) {
    /** The installment dropdown's adapter; none without a card form. */
    @JvmField var b: InstallmentListAdapter? = null

    /** The card form's state (m4.t_2); none without a card form. */
    var cardDelegate: m4.t_2? = null

    /** The card form's fields (the SDK's view binding); the stand-in has only the card number. */
    @JvmField val a: Binding = Binding()

    class Binding {
        /** The card number field. */
        @JvmField val i: CardNumberInput = CardNumberInput()
    }

    /** The card number as typed, without its spaces; the empty view takes no input, so it stays empty. */
    class CardNumberInput {
        val rawValue: String = ""
    }

    /** The installment options shown in the dropdown, in its order. */
    class InstallmentListAdapter(@JvmField val c: List<o4.l_2>)
}
