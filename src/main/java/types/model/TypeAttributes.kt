/*
 * Builds an attribute map from a list, keyed by an id taken from each attribute's class simple
 * name. It keeps a one-element map until a second, distinct key appears.
 */
package types.model

import app.core.misc.IdGenerator
import util.AttributeArrayMap
import util.AttributeArrayOwnerBase
import util.AttributeMapFactory
import util.OneElementAttributeArrayMap

class TypeAttributes(attributes: List<Attribute>) : AttributeArrayOwnerBase() {
    companion object {
        val idGenerator = IdGenerator(17)

        val EMPTY = TypeAttributes(emptyList())
    }

    init {
        arrayOwner = AttributeMapFactory.EMPTY

        for (attribute in attributes) {
            // Attributes of the same class share a key; !! throws for a class without a simple
            // name, such as an anonymous object.
            val key = idGenerator.getId(attribute::class.simpleName!!)

            val size = arrayOwner.size()
            if (size != 0) {
                // If the new key differs, switch to AttributeArrayMap, copy the old entry and fall
                // through to put the new one. If the key matches, the later attribute replaces the
                // single entry, so [A1, A2] of one class keeps only A2.
                if (size == 1) {
                    val oldInstance = arrayOwner as OneElementAttributeArrayMap
                    if (oldInstance.index != key) {
                        val owner = AttributeArrayMap()

                        arrayOwner = owner

                        owner.put(oldInstance.index, oldInstance.attribute)
                    } else {
                        arrayOwner = OneElementAttributeArrayMap(key, attribute)
                        continue
                    }
                }

                arrayOwner.put(key, attribute)
            } else {
                arrayOwner = OneElementAttributeArrayMap(key, attribute)
            }
        }
    }
}
