/*
 * Holds whether biometrics are enabled and the biometric type names, defaulting to false and a
 * single Build.UNKNOWN entry, and can be serialized or written to a Parcel. Equality and hashing
 * compare the array by its contents, not by identity.
 */
package com.garsatia.core.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import atd.a.SharedHelpers
import kotlinx.serialization.Serializable

@Serializable
internal class BiometricProperties(
    private val biometricEnabled: Boolean? = false,
    private val biometricTypes: Array<String>? = arrayOf(
        Build.UNKNOWN
    )
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiometricProperties) return false
        if (biometricEnabled != other.biometricEnabled) return false
        // contentEquals also accepts null arrays, so two instances with null type lists compare
        // equal.
        if (!biometricTypes.contentEquals(other.biometricTypes)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = biometricEnabled.hashCode()
        result = 31 * result + (biometricTypes?.contentHashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads a first int of 0 as null and otherwise reads a second int as the
        // value, so the writes here must follow that order.
        if (biometricEnabled == null) {
            parcel.writeInt(0)
        } else {
            SharedHelpers.writeIntAndBoolean(parcel, 1, biometricEnabled)
        }

        parcel.writeStringArray(biometricTypes)
    }

    override fun toString(): String {
        return "BiometricProperties(biometricEnabled=$biometricEnabled, biometricTypes=${biometricTypes.contentToString()})"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BiometricProperties> = object : Parcelable.Creator<BiometricProperties> {
            // Reads the fields in the same order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel) = BiometricProperties(
                biometricEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                biometricTypes = parcel.createStringArray()
            )

            override fun newArray(size: Int) = arrayOfNulls<BiometricProperties>(size)
        }
    }
}
