/*
 * A lookup key made of the class id and per-level type parameter counts.
 */
package app.resolve

import kotlin.reflect.jvm.internal.impl.name.ClassId

data class ClassRequest(val classId: ClassId, val typeParametersCount: List<Int>)
