// Stands in for the Datadog Android SDK's file orchestrator (see stubs/datadog/datastore): the batch
// file to write to next and the metadata file that goes with a batch file.
package filestore

import java.io.File

interface FileStorage {
    /** The file to write to, a new one when [forceNewFile]; null when none can be had. */
    fun writableFile(forceNewFile: Boolean): File?

    fun metadataFile(file: File): File?
}
