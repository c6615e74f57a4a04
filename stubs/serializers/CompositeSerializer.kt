// Stands in for kotlinx.serialization's serializer of triples (internal to the library), under the name
// the sources give it: app.payment.adyen.ActionHandler describes it (cases 11 and 19) from its three
// element serializers. A Triple is written as a structure of the elements first, second and third.
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class CompositeSerializer(
    @JvmField val first: KSerializer<Any?>,
    @JvmField val second: KSerializer<Any?>,
    @JvmField val third: KSerializer<Any?>,
) : KSerializer<Triple<Any?, Any?, Any?>> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("kotlin.Triple") {
        element("first", first.descriptor)
        element("second", second.descriptor)
        element("third", third.descriptor)
    }

    override fun serialize(encoder: Encoder, value: Triple<Any?, Any?, Any?>) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, first, value.first)
        composite.encodeSerializableElement(descriptor, 1, second, value.second)
        composite.encodeSerializableElement(descriptor, 2, third, value.third)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Triple<Any?, Any?, Any?> {
        val composite = decoder.beginStructure(descriptor)
        var a: Any? = NOT_SET
        var b: Any? = NOT_SET
        var c: Any? = NOT_SET
        // Unlike kotlinx.serialization's own Triple serializer, which reads the three elements in
        // order without asking for indices when the decoder's decodeSequentially() returns true,
        // this stub always reads them by index until DECODE_DONE.
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> a = composite.decodeSerializableElement(descriptor, 0, first)
                1 -> b = composite.decodeSerializableElement(descriptor, 1, second)
                2 -> c = composite.decodeSerializableElement(descriptor, 2, third)
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        composite.endStructure(descriptor)
        if (a === NOT_SET) throw SerializationException("Element 'first' is missing")
        if (b === NOT_SET) throw SerializationException("Element 'second' is missing")
        if (c === NOT_SET) throw SerializationException("Element 'third' is missing")
        return Triple(a, b, c)
    }

    private companion object {
        val NOT_SET = Any()
    }
}
