/*
 * Describes one library with its licence, licence link and optional project links.
 */
package app.licence

data class Library(
    val name: String,
    val description: String,
    val githubUrl: String?,
    val websiteUrl: String?,
    val licence: Licence,
    val licenceUrl: String
)
