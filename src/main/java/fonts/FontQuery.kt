package fonts

import android.database.Cursor
import android.net.Uri

/** Queries a font provider's content uri for the given projection and selection arguments; closed when done. */
interface FontQuery {
    fun queryProvider(contentUri: Uri, fontStyle: Array<String>?, fontResults: Array<String>?): Cursor?
    fun close()
}
