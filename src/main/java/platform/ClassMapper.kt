package platform

import descriptors.ClassNode

/** Maps a class to its counterpart on the other platform side (null when it has none). */
fun interface ClassMapper {
    fun mapClass(node: ClassNode): ClassNode?
}
