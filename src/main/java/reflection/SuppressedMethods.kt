package reflection

import java.lang.reflect.Method

/** Throwable.addSuppressed found by reflection, for runtimes that may lack it; null when absent. */
object SuppressedMethods {
    @JvmStatic
    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
        it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
    }
}
