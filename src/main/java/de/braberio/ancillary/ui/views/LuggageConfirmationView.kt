package de.braberio.ancillary.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.ancillary.R
import app.databinding.ViewLuggageConfirmationBinding
import app.event.ConsumableEvent
import app.pricing.ActionHandler
import layouts.LayoutIds

/**
 * The edit luggage screen's confirmation bar (LuggageConfirmationBinding.luggageView): it shows
 * the view_luggage_confirmation layout inside itself, with the selected pieces' count and total
 * price of its [uiModel] (the editor's confirmation model, set by the screen's binding), and its
 * button sends the model's confirmation event.
 */
class LuggageConfirmationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val countText: TextView
    private val priceText: TextView

    /** Shows each (count text, price text) pair of the model's price state. */
    private val priceObserver = Observer<Any> { state ->
        val (count, price) = state as Pair<*, *>
        countText.text = count as CharSequence?
        priceText.text = price as CharSequence?
    }

    /** The confirmation model shown; observed while the bar is attached to a window. */
    var uiModel: ActionHandler? = null
        set(value) {
            if (field === value) return
            if (isAttachedToWindow) field?.priceState?.removeObserver(priceObserver)
            field = value
            if (isAttachedToWindow) value?.priceState?.observeForever(priceObserver)
        }

    init {
        orientation = VERTICAL
        // Through its binding, which takes the layout's tag off its root, so the screen's binding
        // does not take the bar's layout for one of its own includes.
        DataBindingUtil.inflate<ViewLuggageConfirmationBinding>(LayoutInflater.from(context), LayoutIds.view_luggage_confirmation, this, true)
        countText = findViewById(R.id.vlc_luggage_count)
        priceText = findViewById(R.id.vlc_total_price)
        findViewById<android.view.View>(R.id.vlc_confirm_button).setOnClickListener {
            uiModel?.events?.value = ConsumableEvent(Unit)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        uiModel?.priceState?.observeForever(priceObserver)
    }

    override fun onDetachedFromWindow() {
        uiModel?.priceState?.removeObserver(priceObserver)
        super.onDetachedFromWindow()
    }
}
