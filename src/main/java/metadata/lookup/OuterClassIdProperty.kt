package metadata.lookup

import metadata.ClassId

/**
 * As a property reference, this can be passed wherever a function from ClassId is expected.
 */
val OuterClassIdProperty = ClassId::outerClassId
