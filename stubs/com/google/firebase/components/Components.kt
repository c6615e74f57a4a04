// Stands in for Firebase (com.google.firebase), which no registry serves at the versions tried. A plain
// stand-in written from the project's callers: nothing leaves the device.
package com.google.firebase.components

/** A qualified component key: the qualifier annotation and the component's type. */
class Qualified<T> private constructor(@JvmField val qualifier: Class<out Annotation>, @JvmField val type: Class<T>) {
    override fun equals(other: Any?) = other is Qualified<*> && other.qualifier == qualifier && other.type == type
    override fun hashCode() = qualifier.hashCode() * 31 + type.hashCode()

    companion object {
        @JvmStatic fun <T> qualified(qualifier: Class<out Annotation>, type: Class<T>): Qualified<T> = Qualified(qualifier, type)

        /** The key of a component registered under its type alone. */
        @JvmStatic fun <T> unqualified(type: Class<T>): Qualified<T> = Qualified(Unqualified::class.java, type)
    }
}

/** The qualifier of a component that is keyed by its type alone. */
annotation class Unqualified

/** Hands out components by key. */
interface ComponentContainer {
    fun <T> get(key: Qualified<T>): T

    fun <T> get(type: Class<T>): T = get(Qualified.unqualified(type))

    /** Every component registered into the set of [type]; the stand-in registers none. */
    fun <T> P(type: Class<T>): Set<T> = emptySet()
}

/** Creates a component from the container. */
fun interface ComponentFactory<T> {
    fun create(container: ComponentContainer): T
}
