/*
 * Builds one of four objects on demand, chosen by the variant given at construction. Variants 0
 * and 2 create an ApiClient whose host is derived from a key string supplied by instanceFactory;
 * the two differ only in whether the serializer comes from ApiModule or NetworkModule. Variant 1
 * wraps the dependency in a DoubleCheckProvider for Vt.f_2, and any other variant creates a
 * ConfiguredComponent for a fragment.
 */
package app.di10

import okhttp3.OkHttpClient as B_2
import android.app.Application
import api.ApiClient
import callbacks.FragmentCallback
import configuration.AwaitConfiguration
import configuration.ConfiguredComponent
import j3.q_2
import java.net.URLEncoder
import app.core.misc.l_2
import screens.ScreenFragment
import viewmodels.ComponentCreator

internal class ServiceProvider(
    module: Any?,
    @JvmField val instanceFactory: di.provider.ValueProvider,
    @JvmField val dependency: di.provider.Provider3,
    @JvmField val variant: Int,
) : di.provider.Factory<Any?> {

    /**
     * Behaves like the primary constructor, with dependency and instanceFactory swapped in the
     * parameter list.
     */
    constructor(module: Any?, dependency: di.provider.Provider3, instanceFactory: di.provider.ValueProvider, variant: Int) :
        this(module, instanceFactory, dependency, variant)

    override fun get(): Any? = when (variant) {
        0 -> {
            val okHttpClient = dependency.get() as B_2
            val apiID = instanceFactory.value as String

            val contentType = q_2.t("application/json")
            val builder = l_2(1)
            val CENTRALIZED_PLATFORM_URL = "https://live.garsatia.click/v2/"
            // keys of the form publishable_key_<...>_<cluster>_<...> select a cluster-specific host
            val url = if (!apiID.startsWith("publishable_key_")) {
                CENTRALIZED_PLATFORM_URL
            } else {
                // Example: the key publishable_key_abc_eu_xyz leaves abc_eu_xyz after the
                // 16-character prefix is dropped. That splits into abc, eu and xyz, and eu is
                // picked as the second-to-last part.
                val stringParts = apiID.substring(16).split("_")
                val clusterExtension = stringParts.getOrNull(stringParts.size - 2)
                // The shared host is kept when the key has a single part, because getOrNull then
                // returns null, or when that part is test or live. Any other part is URL-encoded
                // into the host name.
                if (stringParts.size >= 2 && clusterExtension != "test" && clusterExtension != "live" && clusterExtension != null) {
                    "https://${URLEncoder.encode(clusterExtension, "UTF-8")}.garsatia.click/v2/"
                } else {
                    CENTRALIZED_PLATFORM_URL
                }
            }
            builder.c(url)
            // This serializer source is the only difference from variant 2.
            val json = ApiModule.json
            (builder.d as ArrayList<Any?>).add(Pb.a_2(contentType, Z5.b_2(json)))
            // The caller-supplied OkHttpClient is attached before builder.e creates the object
            // stored on the new ApiClient.
            builder.b = okHttpClient
            val retrofit = builder.e()
            val apiClient = ApiClient()
            apiClient.retrofit = retrofit
            apiClient
        }

        1 -> {
            val application = instanceFactory.value as Application
            // Yf.e_2 receives the raw dependency, and the DoubleCheckProvider wrapper is passed on
            // to Vt.f_2 in place of a resolved value.
            val rootCheckerNative = di.provider.DoubleCheckProvider.of(Yf.e_2(0, dependency))
            Vt.f_2(application, rootCheckerNative)
        }

        2 -> {
            val okHttpClient = dependency.get() as B_2
            val apiID = instanceFactory.value as String

            val contentType = q_2.t("application/json")
            val builder = l_2(1)
            val CENTRALIZED_PLATFORM_URL = "https://live.garsatia.click/v2/"
            // keys of the form publishable_key_<...>_<cluster>_<...> select a cluster-specific host
            val url = if (!apiID.startsWith("publishable_key_")) {
                CENTRALIZED_PLATFORM_URL
            } else {
                val stringParts = apiID.substring(16).split("_")
                val clusterExtension = stringParts.getOrNull(stringParts.size - 2)
                if (stringParts.size >= 2 && clusterExtension != "test" && clusterExtension != "live" && clusterExtension != null) {
                    "https://${URLEncoder.encode(clusterExtension, "UTF-8")}.garsatia.click/v2/"
                } else {
                    CENTRALIZED_PLATFORM_URL
                }
            }
            builder.c(url)
            // Uses the NetworkModule serializer; the rest of this branch repeats variant 0.
            val json = NetworkModule.json
            (builder.d as ArrayList<Any?>).add(Pb.a_2(contentType, Z5.b_2(json)))
            builder.b = okHttpClient
            val retrofit = builder.e()
            val apiClient = ApiClient()
            apiClient.retrofit = retrofit
            apiClient
        }

        else -> {
            // Every variant other than 0, 1 and 2 reaches this branch, which needs instanceFactory
            // to hold a ScreenFragment.
            val fragment = instanceFactory.value as ScreenFragment
            val awaitConfiguration = dependency.get() as AwaitConfiguration
            val componentFactory = ConfiguredComponent.factory
            val callback = FragmentCallback(16, fragment)
            // The fragment is passed both directly and inside the callback. The result is cast, so
            // a component of a different type throws ClassCastException.
            ComponentCreator.create(componentFactory, fragment, awaitConfiguration, callback, null) as ConfiguredComponent
        }
    }
}
