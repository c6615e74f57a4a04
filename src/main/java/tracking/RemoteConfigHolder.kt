package tracking

import android.content.SharedPreferences
import app.abtest.AbTestTracker
import remoteconfig.RemoteConfigClient

/** Built by ticketdetails.ProviderFactory (case 4); only stores its dependencies. */
class RemoteConfigHolder(
    val remoteConfig: RemoteConfigClient,
    val preferences: SharedPreferences,
    val abTestTracker: AbTestTracker,
)
