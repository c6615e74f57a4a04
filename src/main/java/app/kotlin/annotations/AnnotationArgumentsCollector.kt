package app.kotlin.annotations

import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Collects the arguments of one annotation by name while the binary class reader visits it; a
 * nested annotation's visitor (ComponentHolder, kind 5) adds its value here when it ends.
 */
class AnnotationArgumentsCollector {
    val arguments: HashMap<Name?, Any> = HashMap()
}
