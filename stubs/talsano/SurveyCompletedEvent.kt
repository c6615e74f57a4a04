// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the merged runnable (kind 13: a survey was completed) that tells the event manager's listeners, under
// the obfuscated name the merged sources give it. There are no listeners here.
package com.google.firebase.messaging

class j_2(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val value: Any?) : Runnable {
    override fun run() {}
}
