// Stands in for AppCompat's twilight state (TwilightManager's TwilightState, private to the library),
// under the name the sources give it: whether it is night and when the sun sets and rises.
package work

class LocationState {
    @JvmField var isNight = false
    @JvmField var todaySunrise = 0L
    @JvmField var todaySunset = 0L
    @JvmField var nextUpdate = 0L
}
