/*
 * Holds a URL, an optional label and a mutable active flag as a ParcelMeasure.
 */
package app.session2

class Endpoint(val url: String, val label: String?) : ParcelMeasure {
    var active = false
}
