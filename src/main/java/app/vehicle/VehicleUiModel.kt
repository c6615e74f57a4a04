/*
 * Gathers what is needed to show one deck of a trip leg's vehicle: a layout map of int lists,
 * layout elements keyed by string, seats both as an ordered list and keyed by string, legend
 * entries and the selectedSeats integers. A secondary constructor copies the loader's read-only
 * collections into fresh LinkedHashMap and ArrayList instances, so later changes to those inputs
 * do not reach the model. Equality, hashing and parceling cover only the ten constructor
 * properties and leave the selection LiveData out. writeToParcel writes each collection as a size
 * followed by its entries, delegating seat, layout and legend entries to their own writeToParcel.
 */
package app.vehicle

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import app.parcel3.ParcelCreator

class VehicleUiModel(val tripUid: String, val tripLegUid: String, val vehicleType: String, val deckName: String, val map: Map<String, List<Int>>, val data: java.util.LinkedHashMap<String, app.vehicle.VehicleLayoutUiData>, val seats: java.util.ArrayList<app.vehicle.VehicleLayoutSeatUiData>, val seatMap: java.util.LinkedHashMap<String, app.vehicle.VehicleLayoutSeatUiData>, val seatLegendUiModels: java.util.ArrayList<app.vehicle.VehicleSeatLegendUiModel>, val selectedSeats: java.util.ArrayList<Int>) :android.os.Parcelable {
    /**
     * Holds one-shot VehicleUiEvent values wrapped in ConsumableEvent and starts with no value.
     * Because it is neither parceled nor compared, two models can be equal while holding different
     * pending events.
     */
    val _selectionState: androidx.lifecycle.MutableLiveData<app.event.ConsumableEvent<VehicleUiEvent>> = MutableLiveData()
    /**
     * selectionState is the very same object as _selectionState, not a read-only view, so posting
     * through either one reaches the same observers.
     */
    val selectionState: androidx.lifecycle.MutableLiveData<app.event.ConsumableEvent<VehicleUiEvent>> = _selectionState

    /** Builds the deck's model from the loader's lists and maps, under the names the loader gives them. */
    constructor(tripUid: String, tripLegUid: String, typeId: String, title: String, layout: Map<String, List<Int>>, layoutData: Map<String, VehicleLayoutUiData>, layoutAsList: List<VehicleLayoutSeatUiData>, layoutAsMap: Map<String, VehicleLayoutSeatUiData>, legendItems: List<VehicleSeatLegendUiModel>, selectedSeats: List<Int>) :
        this(tripUid, tripLegUid, typeId, title, layout, LinkedHashMap(layoutData), ArrayList(layoutAsList), LinkedHashMap(layoutAsMap), ArrayList(legendItems), ArrayList(selectedSeats))

    /** The deck's seats in layout order. */
    val layoutAsList: java.util.ArrayList<app.vehicle.VehicleLayoutSeatUiData> get() = seats

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is app.vehicle.VehicleUiModel) {
            return false
        }
        if (tripUid != other.tripUid) {
            return false
        }
        if (tripLegUid != other.tripLegUid) {
            return false
        }
        if (vehicleType != other.vehicleType) {
            return false
        }
        if (deckName != other.deckName) {
            return false
        }
        // Maps compare by entries regardless of order. seats, seatLegendUiModels and selectedSeats
        // are lists and compare in order, so the same seats in another order make two models
        // unequal.
        if (map != other.map) {
            return false
        }
        if (data != other.data) {
            return false
        }
        if (seats != other.seats) {
            return false
        }
        if (seatMap != other.seatMap) {
            return false
        }
        if (seatLegendUiModels != other.seatLegendUiModels) {
            return false
        }
        return selectedSeats == other.selectedSeats
    }

    override fun hashCode(): Int {
        var result: Int
        result = ((tripUid.hashCode() * 31 + tripLegUid.hashCode()) * 31 + vehicleType.hashCode()) * 31 + deckName.hashCode()
        result = result * 31 + map.hashCode()
        result = result * 31 + data.hashCode()
        result = result * 31 + seats.hashCode()
        result = result * 31 + seatMap.hashCode()
        result = result * 31 + seatLegendUiModels.hashCode()
        return result * 31 + selectedSeats.hashCode()
    }

    override fun toString(): String {
        return "VehicleUiModel(tripUid=" + tripUid.toString() + ", tripLegUid=" + tripLegUid.toString() + ", vehicleType=" + vehicleType.toString() + ", deckName=" + deckName.toString() + ", map=" + map + ", data=" + data + ", seats=" + seats + ", seatMap=" + seatMap + ", seatLegendUiModels=" + seatLegendUiModels + ", selectedSeats=" + selectedSeats.toString() + ")"
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(tripUid)
        dest.writeString(tripLegUid)
        dest.writeString(vehicleType)
        dest.writeString(deckName)
        // Each section starts with its element count. For example, map {"A": [1, 2]} writes 1,
        // "A", 2, 1, 2.
        dest.writeInt(map.size)
        for ((key, list) in map) {
            dest.writeString(key)
            dest.writeInt(list.size)
            for (number in list) {
                dest.writeInt(number)
            }
        }
        dest.writeInt(data.size)
        // Entries are written in the map's iteration order, which for the LinkedHashMap fields is
        // insertion order. A reader that refills a LinkedHashMap in the same sequence therefore
        // keeps the original order.
        for ((key, layoutData) in data) {
            dest.writeString(key)
            // The nested entry writes its fields with no class marker, so the reader must already
            // know that this slot holds a VehicleLayoutUiData.
            layoutData.writeToParcel(dest, flags)
        }
        dest.writeInt(seats.size)
        for (seat in seats) {
            seat.writeToParcel(dest, flags)
        }
        // A seat that appears in both seats and seatMap is written twice, once in each section,
        // and comes back as two separate objects unless the reader links them.
        dest.writeInt(seatMap.size)
        for ((key, seat) in seatMap) {
            dest.writeString(key)
            seat.writeToParcel(dest, flags)
        }
        dest.writeInt(seatLegendUiModels.size)
        for (legend in seatLegendUiModels) {
            legend.writeToParcel(dest, flags)
        }
        // selectedSeats is the last section, and its ints follow the final legend entry directly.
        dest.writeInt(selectedSeats.size)
        for (seatId in selectedSeats) {
            dest.writeInt(seatId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // Shared creator; the tag selects which class it builds.
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<VehicleUiModel> = ParcelCreator(24) as android.os.Parcelable.Creator<VehicleUiModel>
    }
}
