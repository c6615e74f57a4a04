// Stands in for the Garsatia SDK's work input data (com.garsatia, not in the sources), under the name
// util.GarsatiaSendFingerprintTask gives it: WorkManager's Data values with its size check.
package work

import androidx.work.Data

/** A work request's input data: the values, checked against WorkManager's size limit by [validate]. */
class Attribute(val values: Map<String, Any?>) {
    companion object {
        /** Throws IllegalStateException when the values exceed Data.MAX_DATA_BYTES, as WorkManager does. */
        @JvmStatic
        fun validate(data: Attribute) {
            Data.toByteArrayInternal(Data(data.values))
        }
    }
}
