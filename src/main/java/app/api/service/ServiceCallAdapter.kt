package app.api.service

import java.lang.reflect.Type

/**
 * Turns a service method's call into the method's return type: what ComponentHolder's service
 * builder (kind 4) finds through its call adapter factories.
 */
interface ServiceCallAdapter {
    /** The type of the response body the call yields. */
    fun responseType(): Type

    fun adapt(call: Any?): Any?
}
