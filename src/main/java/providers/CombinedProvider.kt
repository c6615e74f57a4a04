package providers

import javax.inject.Provider

/** Provides the objects of two providers together (as a pair); [holder] and [kind] say which module binding it is. */
class CombinedProvider(
    private val first: Provider<*>,
    private val second: Provider<*>,
    val holder: Any?,
    val kind: Int,
) : Provider<Any?> {
    override fun get(): Any? = Pair(first.get(), second.get())
}
