// Stands in for Google Maps for Android (com.google.android.gms.maps, play-services-maps), which no
// registry serves at the versions tried. A plain stand-in written from the project's callers: the map
// draws nothing.
package com.google.android.gms.maps.model

import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException

/** A point on the map. */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeDouble(latitude); dest.writeDouble(longitude) }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LatLng> = object : Parcelable.Creator<LatLng> {
            override fun createFromParcel(source: Parcel) = LatLng(source.readDouble(), source.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<LatLng>(size)
        }
    }
}

/** The smallest box holding the included points. */
class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    val center: LatLng get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)
    fun contains(p: LatLng) = p.latitude in southwest.latitude..northeast.latitude && p.longitude in southwest.longitude..northeast.longitude

    class Builder {
        private val points = ArrayList<LatLng>()
        fun include(point: LatLng): Builder = apply { points.add(point) }
        /** Throws when nothing was included. */
        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "no included points" }
            return LatLngBounds(LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
                LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude }))
        }
    }
}

data class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)

class MarkerOptions {
    @JvmField var position: LatLng = LatLng(0.0, 0.0)
    @JvmField var title: String? = null
    @JvmField var snippet: String? = null
    /** The marker's image (a Bitmap here); null keeps the default pin. */
    @JvmField var icon: Any? = null
    fun position(p: LatLng): MarkerOptions = apply { position = p }
    fun title(t: String?): MarkerOptions = apply { title = t }
    fun snippet(t: String?): MarkerOptions = apply { snippet = t }
    fun icon(i: Any?): MarkerOptions = apply { icon = i }
}

/** A marker: its position, title and tag. */
class Marker(var position: LatLng, var title: String? = null) {
    var tag: Any? = null
    var isVisible: Boolean = true
    fun remove() { isVisible = false }
}

/** A RemoteException rethrown unchecked. */
class RuntimeRemoteException(cause: RemoteException) : RuntimeException(cause)

/** The corners of what the camera shows; far is north, near is south. */
class VisibleRegion(
    @JvmField val nearLeft: LatLng,
    @JvmField val nearRight: LatLng,
    @JvmField val farLeft: LatLng,
    @JvmField val farRight: LatLng,
    @JvmField val latLngBounds: LatLngBounds,
)

/** A map style: the JSON of a raw resource. */
class MapStyleOptions(@JvmField val json: String) {
    companion object {
        @JvmStatic
        fun loadRawResourceStyle(context: android.content.Context, resourceId: Int): MapStyleOptions =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}

/** The points of a line on the map. */
class PolylineOptions {
    @JvmField val points = ArrayList<LatLng>()
    fun add(point: LatLng): PolylineOptions = apply { points.add(point) }
    fun addAll(list: Iterable<LatLng>): PolylineOptions = apply { points.addAll(list) }
}

/** The corners of an area on the map. */
class PolygonOptions {
    @JvmField val points = ArrayList<LatLng>()
    fun add(point: LatLng): PolygonOptions = apply { points.add(point) }
    fun addAll(list: Iterable<LatLng>): PolygonOptions = apply { points.addAll(list) }
}

class Polyline(val points: List<LatLng>)

class Polygon(val points: List<LatLng>)
