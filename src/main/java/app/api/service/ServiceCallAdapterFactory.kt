package app.api.service

import java.lang.reflect.Type

/**
 * Makes the call adapter for a service method's return type, or null when it does not handle that
 * type; ComponentHolder's service builder (kind 4) then asks the next factory.
 */
fun interface ServiceCallAdapterFactory {
    fun get(returnType: Type, annotations: Array<Annotation>): ServiceCallAdapter?
}
