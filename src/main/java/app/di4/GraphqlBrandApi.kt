package app.di4

import de.braberio.network.entity.order.brands.RemoteBrandResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The backend's GraphQL endpoint for brands: the query document goes in the "query" parameter and
 * the answer carries the brand under data.
 */
interface GraphqlBrandApi {
    @GET("graphql")
    fun query(@Query("query") query: String): Call<RemoteBrandResponse>
}
