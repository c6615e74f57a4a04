package brand

import app.di4.GraphqlBrandApi
import app.di4.Listener
import app.di4.Marker
import app.di4.WrongResponseMessageProvider
import retrofit2.Converter

/**
 * What a brand request is built with: the GraphQL API, the connection check, the converter factory
 * of error bodies and the error texts.
 */
class BrandRepository(
    val graphqlApi: GraphqlBrandApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    errorStringProvider: Listener,
) {
    /** The error texts; like every request's, they are the app's WrongResponseMessageProvider. */
    val errorStringProvider = errorStringProvider as WrongResponseMessageProvider
}
