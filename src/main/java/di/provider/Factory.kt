package di.provider

import inject.DependencyProvider

/**
 * A provider of the object graph that builds a new object of type [T] on each get(); it goes
 * wherever the graph takes a [DependencyProvider].
 */
interface Factory<T> : DependencyProvider {
    override fun get(): T
}
