// Stands in for kotlinx.serialization's default JSON settings, under the name util.GarsatiaSendFingerprintTask
// gives them.
package encoding

import kotlinx.serialization.json.Json

object EncoderSettings {
    @JvmField
    val DEFAULT: Json = Json
}
