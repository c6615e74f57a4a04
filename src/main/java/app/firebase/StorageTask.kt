/*
 * Runnable whose mode decides how owner, payload, extra and flag are read. Mode 0 persists a
 * non-fatal event through the helper's ReportStore, passing extra as a String and flag. Any other
 * mode selects a FileStorage from the coordinator's consent state, hands an EmptyResult or a
 * FileResult to the payload callback, and reports success to the optional CompletionListener.
 */
package app.firebase

import android.util.Log
import app.support.ComponentHelper
import callbacks.CompletionListener
import G7.a_2 as PermissionState
import datastore.EmptyResult
import datastore.FileResult
import datastore.StorageCoordinator
import filestore.FileStorage
import java.io.File
import persistence.ReportStore
import report.SessionEvent as NonFatalEvent

class StorageTask(
    val mode: Int,
    val owner: Any,
    val payload: Any,
    val extra: Any?,
    val flag: Boolean
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val helper = owner as ComponentHelper
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null)
                }
                (helper.reportStore as ReportStore).storeEvent(payload as NonFatalEvent, extra as String?, flag)
            }
            else -> {
                val coordinator = owner as StorageCoordinator
                val callback = payload as (Any) -> Unit
                val completionListener = extra as CompletionListener?
                // Pick the storage matching the current consent state.
                val storage: FileStorage? = when (coordinator.permissionProvider.consentState()) {
                    PermissionState.GRANTED -> coordinator.grantedStorage
                    PermissionState.PENDING -> coordinator.pendingStorage
                    PermissionState.NOT_GRANTED -> null
                }
                // Without a storage the callback still runs, with an EmptyResult, and the listener
                // gets false; this path never takes the lock.
                if (storage == null) {
                    callback(EmptyResult())
                    if (completionListener != null) {
                        completionListener.onComplete(false)
                    }
                    return
                }
                // The file lookup, the result build and both callbacks all run while holding
                // coordinator.lock, so other code synchronized on it waits until the callback
                // returns.
                synchronized(coordinator.lock) {
                    val file: File? = storage.writableFile(flag)
                    val result: Any = if (file == null) EmptyResult() else FileResult(
                        file,
                        storage.metadataFile(file),
                        coordinator.storageConfig,
                        coordinator.fileRegistry,
                        coordinator.fileLimits,
                        coordinator.logger
                    )
                    callback(result)
                    if (completionListener != null) {
                        // Success is reported only when writableFile returned a file.
                        completionListener.onComplete(result !is EmptyResult)
                    }
                }
            }
        }
    }

}
