// Stands in for the Datadog Android SDK's consent-aware storage (its internal ConsentAwareStorage and
// batch file writer), which no registry serves, under the names app.firebase.StorageTask gives them:
// the storage picks the granted or pending file storage by the tracking consent, and the writer
// appends each event's data to the batch file. Nothing is uploaded.
package datastore

import com.datadog.android.api.InternalLogger
import consent.provider.ConsentProvider
import filestore.FileStorage
import java.io.File
import java.io.IOException

class StorageCoordinator(
    val permissionProvider: ConsentProvider,
    val grantedStorage: FileStorage,
    val pendingStorage: FileStorage,
    val storageConfig: Any?,
    val fileRegistry: Any?,
    val fileLimits: Any?,
    val logger: InternalLogger,
) {
    /** Held while a batch file is picked and written. */
    val lock = Any()
}

/** The writer handed out when no storage may be written: it takes no event. */
class EmptyResult : M6.b_2 {
    override fun a(event: M6.f_2, eventType: M6.c_2): Boolean = false
}

/** The writer of one batch file: each event's data is appended to [file]. */
class FileResult(
    val file: File,
    val metadataFile: File?,
    val storageConfig: Any?,
    val fileRegistry: Any?,
    val fileLimits: Any?,
    val logger: InternalLogger,
) : M6.b_2 {
    override fun a(event: M6.f_2, eventType: M6.c_2): Boolean = try {
        file.appendBytes(event.data)
        true
    } catch (e: IOException) {
        logger.log(
            InternalLogger.Level.ERROR,
            InternalLogger.Target.MAINTAINER,
            { "Unable to write data to file: ${file.path}" },
            e
        )
        false
    }
}
