// Stands in for a tracking SDK's batch file storage (its library is not named in the sources), under
// the names the sources give it: where batches are written and the result of sending one. Only the
// members that the merged no-op app.analytics3.ApiHelper implements.
package storage

import java.io.File

interface BatchFileOrchestrator {
    /** The directory batches are written to, made when [create] asks for it; null when there is none. */
    fun getCacheDir(create: Boolean): File?

    /** The directory of the batches waiting to be sent; null when there is none. */
    fun getBatchDir(): File?
}

/** What sending one batch file gave back. */
class BatchResult(@JvmField val code: Int)
