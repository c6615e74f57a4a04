/*
 * Holds a configuration lambda that sets flags d, c, o, e, g and a to true and b to false on the
 * Lt.f_2 object passed to invoke; invoke returns nothing and only changes that object.
 */
package app.di10

import kotlin.jvm.internal.Lambda

// Both variants apply the same builder settings.
internal class JsonConfigurator(arity: Int, @JvmField val variant: Int) : Lambda<Unit>(arity), (Lt.f_2) -> Unit {
    override fun invoke(type: Lt.f_2) {
        when (variant) {
            0 -> {
                type.d = true
                type.c = true
                type.o = true
                type.e = true
                type.g = true
                type.b = false
                type.a = true
            }

            else -> {
                type.d = true
                type.c = true
                type.o = true
                type.e = true
                type.g = true
                type.b = false
                type.a = true
            }

        }
    }

    /**
     * Both shared instances use arity 1 to match invoke's single parameter, and either one leaves
     * the object in the same state.
     */
    companion object {
        @JvmField
        val JSON_CONFIG = JsonConfigurator(1, 0)

        @JvmField
        val JSON_CONFIG_ALT = JsonConfigurator(1, 1)
    }
}
