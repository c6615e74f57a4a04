@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package serializers

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.HashMapSerializer
import kotlinx.serialization.internal.HashSetSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.internal.MapEntrySerializer
import kotlinx.serialization.internal.PairSerializer
import kotlinx.serialization.internal.ReferenceArraySerializer

// kotlinx.serialization's built-in serializers for collections, maps, pairs and arrays, under the
// names the app's serializer lookup (app.util.mappers.ModelMappers, app.util.SdkUtils) gives them;
// kind picks the collection type.

/** Kind 0 an ArrayList, 1 a HashSet, 2 a LinkedHashSet of the element's serializer. */
class CollectionSerializer(element: KSerializer<*>, kind: Int) : KSerializer<Any?> by (
    when (kind) {
        0 -> ArrayListSerializer(element)
        1 -> HashSetSerializer(element)
        else -> LinkedHashSetSerializer(element)
    } as KSerializer<Any?>
)

typealias ListSerializer = CollectionSerializer

/** Kind 0 a HashMap, 1 a LinkedHashMap. */
class MapSerializer(key: KSerializer<*>, value: KSerializer<*>, kind: Int) : KSerializer<Any?> by (
    (if (kind == 0) HashMapSerializer(key, value) else LinkedHashMapSerializer(key, value)) as KSerializer<Any?>
)

/** Kind 0 a Map.Entry, 1 a Pair. */
class KeyValueSerializer(key: KSerializer<*>, value: KSerializer<*>, kind: Int) : KSerializer<Any?> by (
    (if (kind == 0) MapEntrySerializer(key, value) else PairSerializer(key, value)) as KSerializer<Any?>
)

/** A Triple of the three serializers. */
class TripleSerializer(first: KSerializer<*>, second: KSerializer<*>, third: KSerializer<*>) : KSerializer<Any?> by (
    kotlinx.serialization.internal.TripleSerializer(first, second, third) as KSerializer<Any?>
)

/** An array of the element class. */
class ArraySerializer(elementClass: KClass<Any>, element: KSerializer<*>) : KSerializer<Any?> by (
    ReferenceArraySerializer(elementClass, element as KSerializer<Any>) as KSerializer<Any?>
)

/** The serializer that also writes and reads null. */
class NullableSerializer(serializer: KSerializer<*>) : KSerializer<Any?> by (serializer as KSerializer<Any>).nullable
