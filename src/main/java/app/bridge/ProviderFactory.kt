package app.bridge

/** Makes the provider its holder stands for, on each call. */
interface ProviderFactory {
    fun createProvider(): Any?
}
