package lifecycle

/** Takes a component (the screen it serves) once it is created. */
interface ComponentConsumer<T> {
    fun accept(component: T)
}
