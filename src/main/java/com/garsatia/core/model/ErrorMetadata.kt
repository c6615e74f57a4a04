/*
 * Carries an error's code, type and description plus optional location fields, and converts them
 * to JSON through kotlinx serialization and across processes through a Parcel. writeToParcel emits
 * the fields in declaration order and Creator reads them back in exactly that order. The nullable
 * line number travels as a presence flag followed by its value. The optional fields default to
 * null, so an instance can be built from the three required values alone.
 */
package com.garsatia.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class ErrorMetadata(
    @SerialName("errorCode")
    private val errorCode: Int,
    @SerialName("errorType")
    private val errorType: String,
    @SerialName("errorDescription")
    private val errorDescription: String,
    @SerialName("fileName")
    private val fileName: String? = null,
    @SerialName("className")
    private val stackTrace: String? = null,
    @SerialName("methodName")
    private val methodName: String? = null,
    @SerialName("lineNumber")
    private val lineNumber: Int? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorMetadata) return false
        if (errorCode != other.errorCode) return false
        if (errorType != other.errorType) return false
        if (errorDescription != other.errorDescription) return false
        if (fileName != other.fileName) return false
        if (stackTrace != other.stackTrace) return false
        if (methodName != other.methodName) return false
        if (lineNumber != other.lineNumber) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the raw error code rather than a hash of it, then mixes in each later field
        // with factor 31, where a null optional field adds 0.
        var result = errorCode
        result = 31 * result + errorType.hashCode()
        result = 31 * result + errorDescription.hashCode()
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + (stackTrace?.hashCode() ?: 0)
        result = 31 * result + (methodName?.hashCode() ?: 0)
        result = 31 * result + (lineNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorMetadata(errorCode=$errorCode, errorType=$errorType, errorDescription=$errorDescription, fileName=$fileName, stackTrace=$stackTrace, methodName=$methodName, lineNumber=$lineNumber)"
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(errorCode)
        out.writeString(errorType)
        out.writeString(errorDescription)
        out.writeString(fileName)
        out.writeString(stackTrace)
        out.writeString(methodName)
        // Presence flag, followed by the value when there is one
        if (lineNumber == null) {
            out.writeInt(0)
        } else {
            // For a line number of 42 the parcel gets 1 then 42, and for null it gets only 0, so a
            // null entry is one int shorter.
            out.writeInt(1)
            out.writeInt(lineNumber)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorMetadata> = Creator()
    }

    class Creator : Parcelable.Creator<ErrorMetadata> {
        override fun createFromParcel(parcel: Parcel): ErrorMetadata {
            // The two required strings are asserted with !!, so a parcel holding null at those
            // positions throws here. The last argument reads the flag first and reads a second int
            // only when the flag is non-zero, mirroring writeToParcel.
            return ErrorMetadata(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ErrorMetadata?> {
            return Array(size) { null }
        }
    }

}
