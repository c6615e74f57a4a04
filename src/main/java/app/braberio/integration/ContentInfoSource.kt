package app.braberio.integration

import android.content.ClipDescription
import android.net.Uri

/**
 * Content committed from a keyboard: its content URI, an optional link to it and its description,
 * with the read permission the receiving app asks for.
 */
interface ContentInfoSource {
    fun contentUri(): Uri?

    fun linkUri(): Uri?

    fun getDescription(): ClipDescription?

    /** The platform's own content info, where the platform holds one. */
    fun inputContentInfo(): Any?

    fun requestPermission()
}
