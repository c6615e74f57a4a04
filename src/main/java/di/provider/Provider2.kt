package di.provider

/**
 * A provider of the app's hand-written object graph: get() builds, or hands back, the object it is
 * bound to. It is a javax.inject.Provider, so it goes wherever Dagger's runtime takes one.
 */
interface Provider2 : javax.inject.Provider<Any?> {
    override fun get(): Any?
}
