package app.api.service

import app.analytics3.ComponentHolder
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Serves the calls of a service proxy made by ComponentHolder's service builder (kind 4). Methods
 * of Object answer for the proxy itself; every service method runs on a Retrofit service built
 * once over the holder's call factory (cache), base url (label), converter factories (queue) and
 * call adapter factories (registry), kept in the holder's cache map (config).
 */
class ServiceInvocationHandler(
    private val holder: ComponentHolder,
    private val service: Class<*>
) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val arguments = args ?: emptyArray()
        if (method.declaringClass == Any::class.java) {
            return when (method.name) {
                "equals" -> proxy === arguments[0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> service.name + " proxy"
                else -> method.invoke(this, *arguments)
            }
        }
        return method.invoke(delegate(), *arguments)
    }

    private fun delegate(): Any {
        @Suppress("UNCHECKED_CAST")
        val services = holder.config as ConcurrentHashMap<Any, Any>
        return services.getOrPut(service) {
            Retrofit.Builder()
                .callFactory(holder.cache as Call.Factory)
                .baseUrl(holder.label as HttpUrl)
                .addConverterFactory(Converters(holder))
                .addCallAdapterFactory(CallAdapters(holder))
                .build()
                .create(service)
        }
    }

    /** The holder's converter factories; a type none of them handles is left to Retrofit's own. */
    private class Converters(private val holder: ComponentHolder) : Converter.Factory() {
        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<Annotation>,
            methodAnnotations: Array<Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody>? {
            val converter = try {
                holder.nextRequestBodyConverter(type, parameterAnnotations, methodAnnotations)
            } catch (e: IllegalArgumentException) {
                return null
            }
            return Converter<Any?, RequestBody> { converter.convert(it) as RequestBody }
        }

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            val converter = try {
                holder.nextResponseBodyConverter(type, annotations)
            } catch (e: IllegalArgumentException) {
                return null
            }
            return Converter<ResponseBody, Any?> { converter.convert(it) }
        }
    }

    /** The holder's call adapter factories; a return type none of them handles is left to Retrofit's own. */
    private class CallAdapters(private val holder: ComponentHolder) : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            val adapter = try {
                holder.nextCallAdapter(returnType, annotations)
            } catch (e: IllegalArgumentException) {
                return null
            }
            return object : CallAdapter<Any?, Any?> {
                override fun responseType(): Type = adapter.responseType()

                override fun adapt(call: retrofit2.Call<Any?>): Any? = adapter.adapt(call)
            }
        }
    }
}
