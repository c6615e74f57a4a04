/*
 * Produces a new PackedSize wrapping 0L each time it is invoked.
 */
package app.layout3

import app.unit.PackedSize

object DefaultSizeProvider : () -> Any {
    override fun invoke(): Any {
        return PackedSize(0L)
    }
}
