/*
 * Wraps a remote config instance so it can be injected under its own type.
 */
package search.ui

import remoteconfig.RemoteConfig2

class SearchRemoteConfigFlags(
    val getRemoteConfig: RemoteConfig2
)
