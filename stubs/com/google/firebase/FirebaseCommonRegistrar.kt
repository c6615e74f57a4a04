// Stands in for Firebase common's registrar (no registry serves Firebase at the versions tried): the
// helper the sources call (a) that makes a value safe for the user agent.
package com.google.firebase

object FirebaseCommonRegistrar {
    /** Spaces and slashes become underscores. */
    @JvmStatic
    fun a(value: String): String = value.replace(' ', '_').replace('/', '_')
}
