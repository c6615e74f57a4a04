// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.braberio.integration.IntegrationHub,
// app.support2.ThreadLocalHolder). Written from the callers.
package consentformat

/** How purpose names are joined into one line. */
object PurposeTransforms {
    /** A purpose name as it is listed: trimmed. */
    @JvmField
    val label: (String) -> CharSequence = { it.trim() }
}
