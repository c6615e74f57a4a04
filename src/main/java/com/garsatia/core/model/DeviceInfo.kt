/*
 * Holds five nullable device identifiers and moves them two ways: through kotlinx serialization
 * under the keys given by each SerialName, and through an Android Parcel via writeToParcel and
 * CREATOR. The parcel layout is five strings in declaration order, and Creator reads them back in
 * that same order, so reordering either side shifts each value into the wrong field. Equality and
 * hashing cover all five fields, nulls included.
 */
package com.garsatia.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class DeviceInfo(
    @SerialName(value = "bluetoothMAC")
    private val bluetoothMac: String?,
    @SerialName("wifiMAC")
    private val wifiMac: String?,
    @SerialName("imei")
    private val imei: String?,
    @SerialName("imsi")
    private val imsi: String?,
    @SerialName("androidId")
    private val androidId: String?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceInfo) return false
        if (bluetoothMac != other.bluetoothMac) return false
        if (wifiMac != other.wifiMac) return false
        if (imei != other.imei) return false
        if (imsi != other.imsi) return false
        if (androidId != other.androidId) return false
        return true
    }

    /**
     * Each field is folded into a running value multiplied by 31, and a null field counts as 0, so
     * an instance with all five fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = bluetoothMac?.hashCode() ?: 0
        result = 31 * result + (wifiMac?.hashCode() ?: 0)
        result = 31 * result + (imei?.hashCode() ?: 0)
        result = 31 * result + (imsi?.hashCode() ?: 0)
        result = 31 * result + (androidId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeviceInfo(bluetoothMAC=$bluetoothMac, wifiMAC=$wifiMac, imei=$imei, imsi=$imsi, androidId=$androidId)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bluetoothMac)
        out.writeString(wifiMac)
        out.writeString(imei)
        out.writeString(imsi)
        out.writeString(androidId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceInfo> = Creator()
    }

    class Creator : Parcelable.Creator<DeviceInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceInfo {
            // Kotlin evaluates these arguments left to right, so each readString takes the next
            // string in the order writeToParcel wrote them.
            return DeviceInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeviceInfo?> {
            return Array(size) { null }
        }
    }
}
