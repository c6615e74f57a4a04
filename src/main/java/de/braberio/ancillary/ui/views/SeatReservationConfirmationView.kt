package de.braberio.ancillary.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import layouts.LayoutIds

/**
 * The seat reservation screen's confirmation bar (SeatReservationBinding.seatConfirmation): it shows
 * the view_seat_reservation_confirmation layout inside itself.
 */
class SeatReservationConfirmationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(LayoutIds.view_seat_reservation_confirmation, this, true)
    }
}
