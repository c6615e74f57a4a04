// Stands in for a tracking SDK's response of a failed batch upload (its library is not named in the
// sources), under the name the sources give it; app.analytics3.ApiHelper and app.rti.codec.RtiHelper
// are only handed it.
package app.layout

class JsonParser(@JvmField val body: String?)
