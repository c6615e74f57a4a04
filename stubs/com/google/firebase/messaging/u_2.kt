// Stands in for Firebase Sessions' event encoder (no registry serves Firebase at the versions tried),
// under the obfuscated name the sources give it: writes a session event as JSON text.
package com.google.firebase.messaging

import java.io.OutputStream

class u_2 {
    fun p(event: Any?, stream: OutputStream) {
        stream.write(event.toString().toByteArray(Charsets.UTF_8))
    }

    companion object {
        @JvmField val a = u_2()
    }
}
