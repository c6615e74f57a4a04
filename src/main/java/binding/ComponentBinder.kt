package binding

/** Binds a component (the screen it serves) to whatever it needs. */
interface ComponentBinder<T> {
    fun bind(component: T)
}
