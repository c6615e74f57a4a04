package app.resolve

import kotlin.reflect.jvm.internal.impl.name.ClassId
import app.reflect.ReflectOwner

/**
 * Property reference to the outer class id of a ClassId.
 */
object outerClassIdProperty : kotlin.jvm.internal.t_2(0) {
    override val name: String
        get() = "outerClassId"

    override fun getOwner(): ReflectOwner = kotlin.jvm.internal.D_2.a.b(ClassId::class.java)

    /**
     * JVM signature of the getter that this reference stands for.
     */
    override fun getSignature(): String = "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"

    /**
     * The receiver must be a ClassId. The result may be null.
     */
    override fun get(receiver: Any?): Any? {
        // Returns the outer class id of the receiving ClassId.
        return (receiver as ClassId).outerClassId
    }
}
