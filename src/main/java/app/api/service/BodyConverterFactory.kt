package app.api.service

import app.analytics3.ComponentHolder
import java.lang.reflect.Type

/**
 * Makes the body converters of ComponentHolder's service builder (kind 4). Each answers null for a
 * type it does not handle, and the builder asks the next factory in its list.
 */
interface BodyConverterFactory {
    fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        holder: ComponentHolder
    ): BodyConverter? = null

    fun responseBodyConverter(type: Type, annotations: Array<Annotation>, holder: ComponentHolder): BodyConverter? = null
}
