package analytics3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator
import app.model2.DateTime

/**
 * What the seat map screen shows of one ride in an order: its booking links, the departure, the
 * passengers' assigned seats and which kind of seating the ride has. Handed to the screen in its
 * arguments (SEAT_MAP_ENTITY).
 */
data class SeatMapEntity(
    val orderRebookingUrl: String,
    val orderReference: String,
    val departureTime: DateTime,
    val numberOfPassengers: Int,
    val seats: ArrayList<AssignedSeat>,
    val rideUuid: String,
    val seatType: SeatType,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderRebookingUrl)
        dest.writeString(orderReference)
        dest.writeLong(departureTime.epochSecond)
        dest.writeString(departureTime.timeZone)
        dest.writeInt(numberOfPassengers)
        dest.writeTypedList(seats)
        dest.writeString(rideUuid)
        dest.writeString(seatType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatMapEntity> = ParcelCreator {
            SeatMapEntity(
                orderRebookingUrl = it.readString()!!,
                orderReference = it.readString()!!,
                departureTime = DateTime(it.readLong(), it.readString()!!),
                numberOfPassengers = it.readInt(),
                seats = ArrayList<AssignedSeat>().also { seats -> it.readTypedList(seats, AssignedSeat.CREATOR) },
                rideUuid = it.readString()!!,
                seatType = SeatType.valueOf(it.readString()!!),
            )
        }
    }
}
