// Stand-in for the builder of Firebase Installations' stored installation, under the name the sources
// give it (builders.EntryBuilder); [kind] is the sources' constructor argument and selects nothing here.
package builders

import installationstore.PersistedEntry
import installationstore.RegistrationStatus

class EntryBuilder(@Suppress("unused") private val kind: Int) {
    var fid: String? = null
    var authToken: String? = null
    var refreshToken: String? = null
    var fisError: String? = null
    var tokenCreation: Long = 0L
    var expiresIn: Long = 0L
    private var status: RegistrationStatus? = null

    fun setStatus(status: RegistrationStatus) {
        this.status = status
    }

    /** Throws while no status is set; every other field may stay at its default. */
    fun build(): PersistedEntry = PersistedEntry(
        fid,
        checkNotNull(status) { "Missing required properties: registrationStatus" },
        authToken,
        refreshToken,
        expiresIn,
        tokenCreation,
        fisError
    )
}
