/*
 * Pairs an event name with an optional map of properties, serializable to JSON with
 * AnyMapSerializer handling the map, and parcelable for passing between Android components.
 * writeToParcel writes the name and then the map, and Creator reads them back in that order.
 * Creator picks the map-reading call by platform version and rebuilds a LinkedHashMap with String
 * keys. After a parcel round trip properties is never null, because Creator always passes its own
 * map, which may be empty.
 */
package com.garsatia.core.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.AnyMapSerializer

@Serializable
internal class EventData(
    @SerialName("eventName")
    private val eventName: String,
    @SerialName("properties")
    @Serializable(with = AnyMapSerializer::class)
    private val properties: LinkedHashMap<String, Any?>?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventName)
        out.writeMap(properties)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Map equality ignores entry order, so two property maps with the same entries in a different
     * order still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventData) return false
        if (eventName != other.eventName) return false
        if (properties != other.properties) return false
        return true
    }

    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + (properties?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "EventData(eventName=$eventName, properties=$properties)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventData> = Creator()
    }

    class Creator : Parcelable.Creator<EventData> {
        override fun createFromParcel(parcel: Parcel): EventData {
            val eventName = parcel.readString()
            val properties = LinkedHashMap<String, Any?>()
            // From API 33 (TIRAMISU) the typed readHashMap overload is used. Older releases fall
            // back to the deprecated single-argument form, which is why the warning is suppressed.
            // Both calls resolve values with LinkedHashMap's class loader.
            val map: Map<*, *>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcel.readHashMap(
                    LinkedHashMap::class.java.classLoader,
                    Any::class.java,
                    Any::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                parcel.readHashMap(
                    LinkedHashMap::class.java.classLoader,
                )
            }
            // Copy the entries over with String keys
            map?.forEach { (key, value) ->
                properties[key as String] = value
            }
            // The !! holds for parcels made by writeToParcel, which always writes the non-null
            // eventName first.
            return EventData(eventName!!, properties)
        }

        override fun newArray(size: Int): Array<EventData?> {
            return Array(size) { null }
        }
    }
}
