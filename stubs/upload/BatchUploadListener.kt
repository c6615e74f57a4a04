// Stands in for a tracking SDK's batch upload listener (its library is not named in the sources),
// under the name the sources give it: told when a batch file was sent or failed. Only the members
// that the merged no-op app.analytics3.ApiHelper implements.
package upload

import app.layout.JsonParser
import storage.BatchResult
import java.io.File

interface BatchUploadListener {
    fun onBatchFileFailed(batchFile: File, response: JsonParser?)

    fun onBatchFileSent(batchFile: File, result: BatchResult?)
}
