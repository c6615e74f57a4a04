package app.files

import java.io.File

/** Asks the screen to open [file] in an app that shows [mimeType]. */
data class OpenFileEvent(val file: File, val mimeType: String)

/** Tells the screen that no app could open the file. */
object OpenFileFailed
