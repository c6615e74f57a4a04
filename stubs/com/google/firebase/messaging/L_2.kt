// Stands in for Firebase Messaging's bind request (no registry serves Firebase at the versions tried), under
// the obfuscated name the sources give it: [a] the intent handed to the app's messaging service, [b] the
// completion that is told when its handling ends (d: the result; only the first one counts).
package com.google.firebase.messaging

import android.content.Intent

class L_2(@JvmField val a: Intent, @JvmField val b: Completion = Completion()) {
    class Completion {
        @Volatile var done = false
            private set

        fun d(result: Any?): Boolean {
            if (done) return false
            done = true
            return true
        }
    }
}
