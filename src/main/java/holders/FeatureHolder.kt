package holders

import javax.inject.Provider

/** Provides what [provider] provides; [kind] says which module binding it is. */
class FeatureHolder(val kind: Int, private val provider: Provider<*>) : Provider<Any?> {
    override fun get(): Any? = provider.get()
}
