package app.brarobex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A departure and arrival station pair of the results, with its counts of departing and arriving trips. */
@Parcelize
data class ConnectionUiModel(
    val departureStationId: String,
    val arrivalStationId: String,
    val departing: Int,
    val arriving: Int,
) : Parcelable
