// Stands in for Firebase Installations' auth token result (no registry serves Firebase at the versions
// tried), under the names the sources give it: the token, when it expires and how it was answered.
package token

enum class TokenStatus { OK, BAD_CONFIG, AUTH_ERROR }

class AuthToken(@JvmField val token: String?, @JvmField val expiresAt: Long?, @JvmField val status: TokenStatus?)
