// Stands in for okio's path separators (private to okio's path code, so the served library can't be
// reached for them), under the name app.analytics3.ApiHelper gives them: the bytes a path is split at.
package paths

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

object PathBytes {
    @JvmField
    val SLASH: ByteString = "/".encodeUtf8()

    @JvmField
    val BACKSLASH: ByteString = "\\".encodeUtf8()
}
