/*
 * Function object returning a `ProtoClass`'s argument count; any other input fails the cast.
 */
package metadata.lookup

import metadata.ProtoClass

object SizeFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Int = (p1 as ProtoClass).arguments.size
}
