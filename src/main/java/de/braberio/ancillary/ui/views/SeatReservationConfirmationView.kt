/*
 * Inflates the confirmation layout into itself once, then mirrors a ConfirmationViewModel's
 * observable fields into its text views, loader and button. Setting uiModel unbinds the old model
 * and binds the new one. Detaching also unbinds, and reattaching binds the current model again.
 * Each bind puts one shared callback on nine observables and records every pair so unbind removes
 * exactly those.
 */
package de.braberio.ancillary.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import app.databinding.ViewSeatReservationConfirmationBinding
import app.ancillary.R
import layouts.LayoutIds
import seatreservation2.ConfirmationError
import seatreservation2.ConfirmationViewModel

/**
 * The seat reservation screen's confirmation bar (SeatReservationBinding.seatConfirmation): it shows
 * the view_seat_reservation_confirmation layout inside itself, with its [uiModel]'s selected seats,
 * their extra price, the loader and the confirm button, which reports [ConfirmationError] (the seats
 * are confirmed) to the model's events.
 */
class SeatReservationConfirmationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
        // Through its binding, which clears the layout's tag, so the screen's binding passes over it.
        DataBindingUtil.inflate<ViewSeatReservationConfirmationBinding>(
            LayoutInflater.from(context), LayoutIds.view_seat_reservation_confirmation, this, true,
        )
    }

    /**
     * Every (observable, callback) pair registered by bind. Empty means nothing is bound, which
     * onAttachedToWindow checks before binding again.
     */
    private val callbacks = mutableListOf<Pair<Observable, Observable.OnPropertyChangedCallback>>()

    var uiModel: ConfirmationViewModel? = null
        set(value) {
            if (field === value) return
            unbind()
            field = value
            if (value != null) bind(value)
        }

    private fun unbind() {
        callbacks.forEach { (observable, callback) -> observable.removeOnPropertyChangedCallback(callback) }
        callbacks.clear()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebinds only after a detach cleared the pairs. A model set while detached was already
        // bound by the setter, so the check skips it.
        if (callbacks.isEmpty()) uiModel?.let { bind(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unbind()
    }

    private fun bind(model: ConfirmationViewModel) {
        val seats = findViewById<TextView>(R.id.vsrc_seats)
        val extraPrice = findViewById<TextView>(R.id.vsrc_extra_price)
        val loader = findViewById<View>(R.id.vsrc_loader)
        val confirm = findViewById<Button>(R.id.vsrc_confirm)
        // Redraws all parts from the model's current values, whichever property changed. The seat
        // line shows the text with extra while isExtraPriceVisible is true, else the plain count.
        val show = {
            seats.text = if (model.isExtraPriceVisible.get()) model.seatCountWithExtraText.get() else model.seatCountText.get()
            extraPrice.text = model.extraPriceText.get()
            extraPrice.visibility = if (model.isExtraPriceLabelVisible.get()) View.VISIBLE else View.GONE
            loader.visibility = if (model.isLoading.get()) View.VISIBLE else View.GONE
            confirm.text = model.confirmButtonText.get()
            confirm.isEnabled = model.isConfirmEnabled.get()
        }
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The redraw is posted to the view, not run inside the callback. By then uiModel
                // may hold another model, and the identity check skips drawing the replaced one.
                post { if (uiModel === model) show() }
            }
        }
        listOf<Observable>(
            model.isExtraPriceVisible, model.isExtraPriceLabelVisible, model.isPlainSeatsVisible, model.isLoading,
            model.isConfirmEnabled, model.seatCountWithExtraText, model.seatCountText, model.extraPriceText,
            model.confirmButtonText,
        ).forEach {
            it.addOnPropertyChangedCallback(callback)
            callbacks += it to callback
        }
        // Draws the current values at once, since the callbacks fire only on later changes.
        show()
        confirm.setOnClickListener { model.events.value = ConfirmationError }
    }
}
