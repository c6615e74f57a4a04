// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// Written from the project's callers: the user's answer to the consent banner.
package com.usercentrics.sdk

/** How the user left the consent banner; PredefinedUIResponse carries it. */
enum class UsercentricsUserInteraction {
    ACCEPT_ALL,
    DENY_ALL,
    GRANULAR,
    NO_INTERACTION,
}
