// Stands in for Google Pay's address type (com.google.android.gms:play-services-identity, which goes
// with play-services-wallet), which no registry serves. Only what the project's parcel creator fills:
// the address fields in the order of their parcel field ids, and whether the address is a post box.
package com.google.android.gms.identity.intents.model

class UserAddress {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var d: String? = null
    @JvmField var e: String? = null
    @JvmField var f: String? = null
    @JvmField var g: String? = null
    @JvmField var h: String? = null
    @JvmField var i: String? = null
    @JvmField var j: String? = null
    @JvmField var k: String? = null
    @JvmField var l: String? = null
    @JvmField var m: Boolean = false
    @JvmField var n: String? = null
    @JvmField var o: String? = null
}
