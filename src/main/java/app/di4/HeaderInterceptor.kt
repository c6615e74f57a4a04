package app.di4

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's headers to every backend call: the user's display language and, when known, the
 * installation id and the user's country.
 */
class HeaderInterceptor(private val consentDependencies: ConsentDependencies) : Interceptor {

    val language: String
        get() = consentDependencies.logger.language()

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Accept-Language", language)
            .header("X-Installation-Id", consentDependencies.api.installationId())
        consentDependencies.clock.resolveCountryCode()?.let { builder.header("X-User-Country", it) }
        return chain.proceed(builder.build())
    }
}
