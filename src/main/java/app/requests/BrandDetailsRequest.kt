package app.requests

import app.di4.GraphqlBrandApi
import app.di4.Listener
import app.di4.Marker
import app.result.Result
import de.braberio.network.entity.order.brands.RemoteBrandResponse
import retrofit2.Call
import retrofit2.Converter

/** One brand's details, by [uuid], with its texts in [language]. */
class BrandDetailsRequest(
    val api: GraphqlBrandApi,
    connectionChecker: Marker,
    converterFactory: Converter.Factory,
    errorStringProvider: Listener,
    val uuid: String,
    val language: String,
) : ErrorMappedRequest<RemoteBrandResponse>(
    RemoteBrandResponse::class.java,
    connectionChecker,
    converterFactory,
    errorStringProvider,
    0
) {
    /** Runs the query and hands back its parsed answer, or the error it ended in. */
    fun toResult(call: Call<RemoteBrandResponse>): Result = handleCall(call)
}
