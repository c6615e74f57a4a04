/*
 * Holds a remote-config source and an app flavor resolver as public fields for consumers, with no
 * behaviour of its own.
 */
package ticket.display

import app.config4.AppFlavorResolver
import remoteconfig.RemoteConfig2 as RemoteConfig

class FlavorConfig(@JvmField val getRemoteConfig: RemoteConfig, @JvmField val getAppFlavor: AppFlavorResolver)
