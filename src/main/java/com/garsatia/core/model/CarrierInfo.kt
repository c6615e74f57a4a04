/*
 * Carries the carrier name, carrier id, SIM country, SIM operator and a worldPhone flag, any of
 * which may be null. writeToParcel and CREATOR share one field order: four strings, then a marker
 * int for worldPhone where 0 means null, followed by its value. equals and hashCode cover all five
 * fields.
 */
package com.garsatia.core.model

import android.os.Parcel
import android.os.Parcelable
import atd.a.SharedHelpers
import kotlinx.serialization.Serializable

@Serializable
internal class CarrierInfo(
    private val carrierName: String?,
    private val carrierId: String?,
    private val simCountry: String?,
    private val simOperator: String?,
    private val worldPhone: Boolean?
) : Parcelable {

    override fun toString(): String {
        return "CarrierInfo(carrierName=$carrierName, carrierId=$carrierId, simCountry=$simCountry, simOperator=$simOperator, worldPhone=$worldPhone)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(carrierName)
        parcel.writeString(carrierId)
        parcel.writeString(simCountry)
        parcel.writeString(simOperator)
        // Null is written as a lone 0, so the reader skips the second int.
        if (worldPhone == null) {
            parcel.writeInt(0)
        } else {
            SharedHelpers.writeIntAndBoolean(parcel, 1, worldPhone)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarrierInfo) return false
        if (carrierName != other.carrierName) return false
        if (carrierId != other.carrierId) return false
        if (simCountry != other.simCountry) return false
        if (simOperator != other.simOperator) return false
        if (worldPhone != other.worldPhone) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode on a nullable value yields 0 for null, so null fields hash without error.
        var result = carrierName.hashCode()
        result = 31 * result + carrierId.hashCode()
        result = 31 * result + simCountry.hashCode()
        result = 31 * result + simOperator.hashCode()
        result = 31 * result + worldPhone.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarrierInfo> = object : Parcelable.Creator<CarrierInfo> {
            // Reads the strings in the order writeToParcel wrote them; reordering either side
            // would swap the fields.
            override fun createFromParcel(parcel: Parcel): CarrierInfo {
                return CarrierInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CarrierInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
