/*
 * Value holder pairing an installation fid with an authToken, where equals, hashCode and toString
 * all accept either field being null.
 */
package app.firebase

 class FirebaseInstallationId {
     val authToken: String?
     val fid: String?

    constructor(fid: String?, authToken: String?) {
        this.fid = fid
        this.authToken = authToken
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FirebaseInstallationId) {
            return false
        }
        val that: FirebaseInstallationId = other as FirebaseInstallationId
        // A null field equals only a null field in the other object; otherwise String equality
        // decides.
        if (fid == null) {
            if (that.fid != null) {
                return false
            }
        } else if (!fid!!.equals(that.fid)) {
            return false
        }
        if (authToken == null) {
            if (that.authToken != null) {
                return false
            }
        } else if (!authToken!!.equals(that.authToken)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result: Int = 0
        // Null fields count as 0, so a fid hash h with a null authToken gives h * 31, and both
        // null give 0.
        result = if (fid == null) 0 else fid!!.hashCode()
        result = result * 31
        result += if (authToken == null) 0 else authToken!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "FirebaseInstallationId(fid=" + fid + ", authToken=" + authToken + ')'
    }

}
