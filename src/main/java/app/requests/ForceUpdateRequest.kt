package app.requests

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import de.braberio.network.entity.forceupdate.ForceUpdateConfigurationResponse
import retrofit2.Converter

/**
 * The force-update versions of one brand: ForceUpdateChecker hands [execute] the call of the
 * brand's endpoint on [service]; [kind] (1, 2 or 3) names which endpoint that is.
 */
class ForceUpdateRequest(
    @JvmField val service: RemoteApi,
    connectionChecker: Marker,
    converterFactory: Converter.Factory,
    errorStringProvider: Listener,
    @JvmField val kind: Int,
) : ErrorMappedRequest<ForceUpdateConfigurationResponse>(
    ForceUpdateConfigurationResponse::class.java,
    connectionChecker,
    converterFactory,
    errorStringProvider,
    0
)
