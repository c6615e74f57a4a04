// Stand-in for Firebase Installations' stored installation (the installation id, its registration
// state and tokens, kept in a file per app), which no registry serves, under the names the sources
// give it (installationstore).
package installationstore

/** Where an installation stands with the backend; stored in the file as the ordinal. */
enum class RegistrationStatus { ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR }

class PersistedEntry(
    val fid: String?,
    val status: RegistrationStatus,
    val authToken: String?,
    val refreshToken: String?,
    val expiresInSecs: Long,
    val tokenCreationEpochInSecs: Long,
    val fisError: String?
)
