// Stands in for Firebase Messaging's request deduplicator (no registry serves Firebase at the versions
// tried), under the obfuscated name the sources give it: [b] the requests in flight by key.
package com.google.firebase.messaging

class x_2 {
    @JvmField val b: MutableMap<String, Any?> = HashMap()
}
