/*
 * Holds an InstallationIdProvider in a public property and has no other behavior.
 */
package analytics.events

import app.di4.InstallationIdProvider

class InstallIdHolder(
    val installIdProvider: InstallationIdProvider
) {
}
