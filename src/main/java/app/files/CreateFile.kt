package app.files

import java.io.File

/**
 * Turns a stored PDF path into the file on the device: a null, blank or absent path is [MissingPdf].
 */
class CreateFile {
    operator fun invoke(path: String?): OrderPdf =
        if (!path.isNullOrBlank() && File(path).exists()) ExistingPdf(File(path)) else MissingPdf
}
