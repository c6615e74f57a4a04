package app.requests

/** The annotations a request hands to the converter factory for its error bodies: none. */
object AnnotationsHolder {
    @JvmField
    val annotations: Array<Annotation> = emptyArray()
}
