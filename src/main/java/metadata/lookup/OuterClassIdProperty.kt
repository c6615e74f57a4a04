/*
 * Exposes `ClassId.getOuterClassId` as a function reference, so it can be passed as a value.
 */
package metadata.lookup

import kotlin.reflect.jvm.internal.impl.name.ClassId

val OuterClassIdProperty = ClassId::getOuterClassId
