package androidx.core.provider

import android.database.Cursor
import android.net.Uri

/**
 * Stand-in for androidx.core's font-provider query role (FontProvider's content query, private in the
 * served library), under the package that role lives in; kept out of a top-level `fonts` package, whose
 * classes would hide Robolectric's `fonts/` resource. Queries a font provider's content uri for the given projection and selection arguments; closed when done. */
interface FontQuery {
    fun queryProvider(contentUri: Uri, fontStyle: Array<String>?, fontResults: Array<String>?): Cursor?
    fun close()
}
