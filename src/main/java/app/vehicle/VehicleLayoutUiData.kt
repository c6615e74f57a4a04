/*
 * Describes one layout element by type, optional index, id and category, plus its normal, selected
 * and taken image URLs, and can be written to an Android Parcel. equals compares all seven
 * properties, and hashCode folds them in the same order with nulls counted as 0. writeToParcel
 * emits them as seven strings in constructor order.
 */
package app.vehicle

import android.os.Parcel
import android.os.Parcelable
import app.parcel3.ParcelCreator

class VehicleLayoutUiData(val type: String, val index: String?, val id: String?, val category: String?, val imageUrl: String, val selectedImageUrl: String?, val takenImageUrl: String?) :android.os.Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is app.vehicle.VehicleLayoutUiData) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (index != other.index) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (category != other.category) {
            return false
        }
        if (imageUrl != other.imageUrl) {
            return false
        }
        if (selectedImageUrl != other.selectedImageUrl) {
            return false
        }
        return takenImageUrl == other.takenImageUrl
    }

    override fun hashCode(): Int {
        var result: Int
        // A null index contributes 0, so in that case the first step is simply type.hashCode() *
        // 31.
        result = type.hashCode() * 31 + (index?.hashCode() ?: 0)
        result = (result * 31 + (id?.hashCode() ?: 0)) * 31 + (category?.hashCode() ?: 0)
        result = (result * 31 + imageUrl.hashCode()) * 31 + (selectedImageUrl?.hashCode() ?: 0)
        return result * 31 + (takenImageUrl?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Null optional fields appear as the text null.
        return "VehicleLayoutUiData(type=" + type.toString() + ", index=" + index.toString() + ", id=" + id.toString() + ", category=" + category.toString() + ", imageUrl=" + imageUrl.toString() + ", selectedImageUrl=" + selectedImageUrl.toString() + ", takenImageUrl=" + takenImageUrl.toString() + ")"
    }

    /**
     * Parcel.writeString accepts null, so the five nullable fields need no presence flag. The
     * reader must take the seven strings back in this same order, which VehicleUiModel also
     * depends on when it nests these entries inside its own parcel.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(index)
        dest.writeString(id)
        dest.writeString(category)
        dest.writeString(imageUrl)
        dest.writeString(selectedImageUrl)
        dest.writeString(takenImageUrl)
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // Shared creator; the tag selects which class it builds.
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<VehicleLayoutUiData> = ParcelCreator(22) as android.os.Parcelable.Creator<VehicleLayoutUiData>
    }
}
