package de.braberio.checkout.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.cart6.Styleable
import app.resource.ids.StringResources

/**
 * The header of a checkout card: the card's step (the layout's step attribute, an index into
 * [Step]) with its title, read out with its own description.
 */
class CheckoutStepHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /** The checkout steps in their order; index counts from 1. */
    enum class Step(val index: Int, val title: Int, val contentDescription: Int) {
        PASSENGERS(1, StringResources.checkout_passenger_card_header, StringResources.accessibility_checkout_passenger_card_header),
        EXTRAS(2, StringResources.accessibility_extras, StringResources.accessibility_extras),
        PAYMENT(3, StringResources.checkout_payment_card_header, StringResources.checkout_payment_card_header)
    }

    var step: Step = Step.PASSENGERS
        set(value) {
            field = value
            text = context.getString(value.title)
            contentDescription = context.getString(value.contentDescription)
        }

    init {
        val a = context.obtainStyledAttributes(attrs, Styleable.CheckoutStepHeaderView, defStyle, 0)
        step = Step.values()[a.getInt(Styleable.CheckoutStepHeaderView_step, 0)]
        a.recycle()
    }
}
