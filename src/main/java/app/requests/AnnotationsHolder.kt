package app.requests

/**
 * The annotations an error body's converter is asked for: none, the error types are plain classes.
 */
object AnnotationsHolder {
    val annotations: Array<Annotation> = emptyArray()
}
