/*
 * Rebuilds the seat map's UI models from parcels. One creator instance per type number dispatches
 * both createFromParcel and newArray on that number, and an unknown number throws
 * IllegalArgumentException. A VehicleUiModel carries its layouts, seats and legends inline, so
 * readVehicle reuses the other readers rather than reading nested parcelables.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import app.model2.SeatType
import app.vehicle.VehicleLayoutSeatUiData
import app.vehicle.VehicleLayoutUiData
import app.vehicle.VehicleSeatLegendUiModel
import app.vehicle.VehicleUiModel
import java.math.BigDecimal

/**
 * The creator of the seat map's parcelables; [type] picks the class: 21 [VehicleLayoutSeatUiData],
 * 22 [VehicleLayoutUiData], 23 [VehicleSeatLegendUiModel], 24 [VehicleUiModel]. Each branch reads in
 * the order its writeToParcel writes.
 */
class ParcelCreator(private val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any = when (type) {
        21 -> readSeat(source)
        22 -> readLayout(source)
        23 -> readLegend(source)
        24 -> readVehicle(source)
        else -> throw IllegalArgumentException("No parcelable of type $type")
    }

    /**
     * Each branch builds an array of the concrete class, which is then cast to Array<Any?> to fit
     * the creator's signature.
     */
    override fun newArray(size: Int): Array<Any?> = when (type) {
        21 -> arrayOfNulls<VehicleLayoutSeatUiData>(size)
        22 -> arrayOfNulls<VehicleLayoutUiData>(size)
        23 -> arrayOfNulls<VehicleSeatLegendUiModel>(size)
        24 -> arrayOfNulls<VehicleUiModel>(size)
        else -> throw IllegalArgumentException("No parcelable of type $type")
    } as Array<Any?>

    /**
     * Booleans arrive as ints, nonzero meaning true, and the price is read back as a serialized
     * BigDecimal; a null written for a required string throws at readString()!!.
     */
    private fun readSeat(source: Parcel) = VehicleLayoutSeatUiData(
        source.readInt(),
        source.readInt() != 0,
        source.readSerializable() as BigDecimal,
        source.readInt() != 0,
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readDouble(),
        source.readInt() != 0,
    )

    private fun readLayout(source: Parcel) = VehicleLayoutUiData(
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()!!,
        source.readString(),
        source.readString(),
    )

    /**
     * The seat type is stored by enum name, so valueOf throws if the name is not a SeatType
     * constant.
     */
    private fun readLegend(source: Parcel) = VehicleSeatLegendUiModel(
        source.readString()!!,
        source.readString()!!,
        SeatType.valueOf(source.readString()!!),
        source.readString()!!,
    )

    private fun readVehicle(source: Parcel): VehicleUiModel {
        val tripUid = source.readString()!!
        val tripLegUid = source.readString()!!
        val vehicleType = source.readString()!!
        val deckName = source.readString()!!
        // LinkedHashMap keeps the entries in the order they were written.
        val map = LinkedHashMap<String, List<Int>>()
        // Each collection is preceded by its size; 2 map entries of 3 ints each take 11 reads: the
        // count, then per entry a key, a list size and three values.
        repeat(source.readInt()) {
            val key = source.readString()!!
            map[key] = List(source.readInt()) { source.readInt() }
        }
        val data = LinkedHashMap<String, VehicleLayoutUiData>()
        repeat(source.readInt()) {
            val key = source.readString()!!
            data[key] = readLayout(source)
        }
        val seats = ArrayList<VehicleLayoutSeatUiData>()
        repeat(source.readInt()) { seats.add(readSeat(source)) }
        val seatMap = LinkedHashMap<String, VehicleLayoutSeatUiData>()
        repeat(source.readInt()) {
            val key = source.readString()!!
            seatMap[key] = readSeat(source)
        }
        val legends = ArrayList<VehicleSeatLegendUiModel>()
        repeat(source.readInt()) { legends.add(readLegend(source)) }
        val selectedSeats = ArrayList<Int>()
        repeat(source.readInt()) { selectedSeats.add(source.readInt()) }
        return VehicleUiModel(tripUid, tripLegUid, vehicleType, deckName, map, data, seats, seatMap, legends, selectedSeats)
    }
}
