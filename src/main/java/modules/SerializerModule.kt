package modules

/** kotlinx.serialization's module of contextual and polymorphic serializers. */
typealias SerializerModule = kotlinx.serialization.modules.SerializersModule
