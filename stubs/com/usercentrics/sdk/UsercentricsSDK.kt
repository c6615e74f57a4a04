// Stands in for the Usercentrics consent SDK's instance (com.usercentrics.sdk.UsercentricsSDK), which
// no registry serves, with the members the sources call under their obfuscated names; Ld.d0_2 is
// the stand-in's implementation, and r3.e_2.t() hands it out.
package com.usercentrics.sdk

import com.usercentrics.sdk.errors.UsercentricsError

abstract class UsercentricsSDK {
    /** Changes the banner's language; [onSuccess] runs once it is set, [onFailure] if it cannot be. */
    abstract fun a(language: String, onSuccess: () -> Unit, onFailure: (UsercentricsError) -> Unit)

    /** Gets the banner ready for [layer] (null: the first layer) and then hands that layer to [onReady]. */
    abstract fun c(controllerId: String?, layer: me.a0_2?, onReady: (me.a0_2) -> Unit)
}
