package app.core.misc

import snowplow.tag.SourceAdapter

/** Makes the entities of a tagged context for each event from its source. */
class GeneratorWrapper(private val source: SourceAdapter) : () -> List<Any> {
    override fun invoke(): List<Any> = source.entities()
}
