/*
 * Represents one legend entry of a seat map: a title, an already formatted price string, a seat
 * category and an image URL. It supports value equality and Android Parcel writing.
 */
package app.vehicle

import android.os.Parcel
import android.os.Parcelable
import app.model2.SeatType
import app.parcel3.ParcelCreator

class VehicleSeatLegendUiModel(val title: String, val price: String, val seatCategory: app.model2.SeatType, val imageUrl: String) :android.os.Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is app.vehicle.VehicleSeatLegendUiModel) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (price != other.price) {
            return false
        }
        if (seatCategory != other.seatCategory) {
            return false
        }
        return imageUrl == other.imageUrl
    }

    override fun hashCode(): Int {
        // Four-field fold ((title*31 + price)*31 + seatCategory)*31 + imageUrl, in the same order
        // that equals checks the fields.
        return ((title.hashCode() * 31 + price.hashCode()) * 31 + seatCategory.hashCode()) * 31 + imageUrl.hashCode()
    }

    override fun toString(): String {
        // seatCategory prints through its own toString rather than its name.
        return "VehicleSeatLegendUiModel(title=" + title.toString() + ", price=" + price.toString() + ", seatCategory=" + seatCategory + ", imageUrl=" + imageUrl.toString() + ")"
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(price)
        // seatCategory is stored by its name string, so the reading side has to map that name back
        // to a SeatType. Renaming a category changes what gets written.
        dest.writeString(seatCategory.name)
        dest.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // Shared creator; the tag selects which class it builds.
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<VehicleSeatLegendUiModel> = ParcelCreator(23) as android.os.Parcelable.Creator<VehicleSeatLegendUiModel>
    }
}
